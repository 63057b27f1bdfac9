/*
 * Shows the logged-in student's paged list of marked-task scores for one class, and opens a
 * score's detail screen on tap. The class id comes from the fragment arguments. requestData posts
 * it with the login token, uid and page number. One callback, built in onCreate, parses every
 * reply and passes it to the base list fragment or to its error views. getRecyclerAdapter
 * registers this fragment as the header callback, so the list's header row comes from
 * onCreateHeaderHolder.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.student.STaskScoreListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.STaskScore;
import com.torvevel.tsp.ui.scoremanage.SMaskScoreDetailActivity;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 批改作业成绩 列表
 */
public class SMaskScoreListFragment extends  BaseRecyclerViewFragment<STaskScore> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{

    private String mClassId;

    private STaskScoreListAdapter mAdapter;

    /**
     * Every page request reuses this one callback, so requestData relies on onCreate having built
     * it.
     */
    private Callback<ResultBean<List<STaskScore>>> mCallBack;

    private String mUrl = "https://api.scoreapp.example/Api/Achievement/stu_mark_achievement_list";

    @Override
    protected BaseRecyclerAdapter<STaskScore> getRecyclerAdapter() {
        // The adapter is kept in mAdapter so that the callback and onItemClick can set states on
        // the list the base class shows and read its rows.
        mAdapter = new STaskScoreListAdapter(getActivity());
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallBack = new Callback<ResultBean<List<STaskScore>>>() {
            @Override
            public ResultBean<List<STaskScore>> parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = AppContext.createGson();
                return gson.fromJson(response.body().string(), getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mRefreshLayout.onComplete();
                // 7: network error state of the adapter
                mAdapter.setState(7, true);
                // A count of exactly 1 is taken to mean no score rows are shown, so the full error
                // layout covers the list; otherwise only the adapter state changes.
                if(mAdapter.getItemCount() == 1){
                    // 1: network error type of the error layout
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<STaskScore>> listResultBean, int i) {
                // Success with null data skips onRequestSuccess but still passes null to
                // setListData and then finishes the request.
                if(listResultBean != null && listResultBean.isSuccess() ){
                    if(listResultBean.getData() != null){
                        onRequestSuccess(1);
                    }
                    setListData(listResultBean.getData());
                    onRequestFinish();
                } else if(listResultBean != null && listResultBean.getCode() == -6){
                    UIHelper.showLoginActivity(mContext);
                } else {
                    if(listResultBean != null){
                        AppContext.showToast(listResultBean.getMsg());
                    }
                    // onError uses neither the call nor the exception, so null arguments work
                    // here; any server message has already been shown as a toast.
                    onError(null,null,i);
                }
            }
        };
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Every request sends this id as class_id; when it is missing the screen shows a toast and
        // closes its host activity.
        mClassId = bundle.getString("BUNDLE_KEY_CLASSID");
        if(StringUtils.isEmpty(mClassId)){
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无记录!");
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<STaskScore>>>() {}.getType();
    }

    @Override
    protected void requestData(int offsize) {
        super.requestData(offsize);
        Map<String,String> requestParams = new HashMap<>();
        requestParams.put("token", AppContext.getInstance().getLoginToken());
        // The page value is the base class's offset argument as given, with a fixed page size of
        // 40 rows.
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
        return new StudentSignHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_s_task_score_head,viewGroup,false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        STaskScore taskScore = mAdapter.getItem(position);
        // A null item opens nothing; otherwise the row's task id, mark id and type go to the
        // detail activity.
        if(taskScore != null){
            SMaskScoreDetailActivity.show(mContext,taskScore.getTask_id(),taskScore.getMark_id(),taskScore.getType());
        }
    }

    public static final class StudentSignHeadViewHolder extends RecyclerView.ViewHolder {
        public StudentSignHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
