/*
 * Shows the logged-in student's paged sign-in records for one class. The class id comes from the
 * fragment arguments, and requestData posts it with the token, uid and page number. A single
 * callback built in onCreate parses each reply and passes it to the base list fragment or its
 * error views. The adapter is created in getRecyclerAdapter with this fragment as its header
 * callback, so a static header row comes from onCreateHeaderHolder.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TStudentSignListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.PersonalSign;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SSignScoreListFragment extends BaseRecyclerViewFragment<PersonalSign> implements  BaseRecyclerAdapter.OnLoadingHeaderCallBack{

    private String mClassId;

    private TStudentSignListAdapter mAdapter;

    /**
     * Every page request reuses this one callback, so requestData relies on onCreate having built
     * it.
     */
    private Callback<ResultBean<List<PersonalSign>>> mCallBack;
    private String mUrl = "https://api.scoreapp.example/Api/Achievement/stu_sign_achievement";

    @Override
    protected BaseRecyclerAdapter<PersonalSign> getRecyclerAdapter() {
        mAdapter = new TStudentSignListAdapter(getActivity());
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallBack = new Callback<ResultBean<List<PersonalSign>>>() {
            @Override
            public ResultBean<List<PersonalSign>> parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = AppContext.createGson();
                return gson.fromJson(response.body().string(), getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mRefreshLayout.onComplete();
                // 7: network error state of the adapter
                mAdapter.setState(7, true);
                // A count of exactly 1 is taken to mean no sign-in rows are shown, so the full
                // error layout covers the list.
                if(mAdapter.getItemCount() == 1){
                    // 1: network error type of the error layout
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<PersonalSign>> listResultBean, int i) {
                // Success with null data skips onRequestSuccess but still passes null to
                // setListData before finishing the request.
                if(listResultBean != null && listResultBean.isSuccess() ){
                    if(listResultBean.getData() != null){
                        onRequestSuccess(1);
                    }
                    setListData(listResultBean.getData());
                    onRequestFinish();
                } else if(listResultBean != null && listResultBean.getCode() == -6){
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // Other failures show no server message; onError ignores its arguments, so
                    // nulls work.
                    onError(null,null,i);
                }
            }
        };
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClassId = bundle.getString("BUNDLE_KEY_CLASSID");
        // A missing class id closes the host activity, and requestData also checks it.
        if(TextUtils.isEmpty(mClassId)){
            getActivity().finish();
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无签到记录!");
    }


    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<PersonalSign>>>() {}.getType();
    }

    @Override
    protected void requestData(int offsize) {
        // With no class id, the method returns before super.requestData, so no page request is
        // made or sent.
        if(TextUtils.isEmpty(mClassId)){
            return;
        }
        super.requestData(offsize);
        Map<String,String> requestParams = new HashMap<>();
        requestParams.put("token", AppContext.getInstance().getLoginToken());
        // The page is the base class's offset as given, with a fixed page size of 40 rows.
        requestParams.put("page", String.valueOf(offsize));
        requestParams.put("pagesize", String.valueOf(40));
        requestParams.put("uid", AppContext.getInstance().getLoginUid());
        requestParams.put("class_id", mClassId);
        OkHttpUtils.post()
                .params(requestParams)
                .url(mUrl)
                .build()
                .execute(mCallBack);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup viewGroup) {
        return new StudentSignHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_t_student_sign_list,viewGroup,false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }


    public static final class StudentSignHeadViewHolder extends RecyclerView.ViewHolder {
        public StudentSignHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
