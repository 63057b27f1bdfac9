/*
 * Lists the score records of one class with a header row, and opens a student's detail screen when
 * a row is tapped. The class id comes from the arguments under BUNDLE_KEY_CLASS. requestData posts
 * the token, the page index, a page size of 40 and that id, and every request is answered by the
 * single callback built in onCreate. That callback parses the reply with Gson into
 * ResultBean<List<PersonalScore>> and hands the list to the base class and to the hosting
 * TScoreManageActivity. It sends failures to the error state, or to the login screen for code -6.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.content.Context;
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
import com.torvevel.tsp.adapter.PersonalScoreAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.PersonalScore;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.scoremanage.TScoreDetailActivity;
import com.torvevel.tsp.ui.scoremanage.TScoreManageActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TScoreManageListFragment extends BaseRecyclerViewFragment<PersonalScore> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {


    private PersonalScoreAdapter mAdapter;
    private String mClassId;
    private TScoreManageActivity mActivity;
    private String mUrl = "https://api.school.example/Api/Achievement/teacher_achievement_list";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a TScoreManageActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (TScoreManageActivity) context;
    }

    @Override
    protected BaseRecyclerAdapter<PersonalScore> getRecyclerAdapter() {
        mAdapter = new PersonalScoreAdapter(getActivity());
        // The fragment itself supplies the adapter's header, through onCreateHeaderHolder and
        // onBindHeaderHolder.
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClassId = bundle.getString("BUNDLE_KEY_CLASS");
        // With no class id there is nothing to ask the server for, so the hosting activity is
        // closed.
        if (TextUtils.isEmpty(mClassId)) {
            getActivity().finish();
        }
    }

    private Callback<ResultBean<List<PersonalScore>>> mCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is created once here and passed to every requestData call, so all page
        // requests share it and its reach into the adapter and layouts.
        mCallBack = new Callback<ResultBean<List<PersonalScore>>>() {
            @Override
            public ResultBean<List<PersonalScore>> parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                // The target type comes from getType, the same type the base class is given.
                return gson.fromJson(response.body().string(), getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<PersonalScore>> response, int id) {
                if (response != null) {
                    if (response.isSuccess()) {
                        // A null list skips onRequestSuccess but is still passed to setListData
                        // and to the activity.
                        if (response.getData() != null) {
                            onRequestSuccess(1);
                        }
                        setListData(response.getData());
                        if (mActivity != null) {
                            mActivity.setmDatas(response.getData());
                        }
                        onRequestFinish();
                    } else {
                        // Code -6 opens the login screen instead of the error state. Any other
                        // failing code shows the server's message and then goes through onError,
                        // just like a network failure.
                        if (response.getCode() == -6){
                            UIHelper.showLoginActivity(mContext);
                            onRequestFinish();
                        }else {
                            AppContext.showToast(response.getMsg());
                            onError(null, null, id);
                        }
                    }
                } else {
                    // A reply that parsed to null is handled as a failure.
                    onError(null, null, id);
                }
            }
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无记录!");
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<PersonalScore>>>() {
        }.getType();
    }

    @Override
    protected void requestData(int pageIndex) {
        super.requestData(pageIndex);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageIndex));
        // Each page asks for at most 40 records.
        params.put("pagesize", String.valueOf(40));
        params.put("class_id", mClassId);
        OkHttpUtils.post()
                .params(params)
                .url(mUrl)
                .build()
                .execute(mCallBack);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        PersonalScore score = mAdapter.getItem(position);
        // A tap with no record at that position does nothing.
        if (score != null) {
            TScoreDetailActivity.show(mContext, score, mClassId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the holder's view itself.
        return new StudentSignHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_t_score_manage_list, parent, false));
    }

    /**
     * The header is a fixed layout, so nothing is bound to it.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds the header layout and keeps no view references of its own.
     */
    public static final class StudentSignHeadViewHolder extends RecyclerView.ViewHolder {
        public StudentSignHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

}
