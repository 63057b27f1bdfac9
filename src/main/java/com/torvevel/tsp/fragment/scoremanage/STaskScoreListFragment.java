/*
 * Lists the student's task scores for one class in a paged RecyclerView with a static header, and
 * opens a score's detail screen on tap. The base BaseRecyclerViewFragment calls requestData for
 * each page. requestData posts the token, uid, class id and paging to the achievement-list
 * endpoint. A single callback built in onCreate parses every reply and feeds either setListData or
 * the error handling.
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
import com.torvevel.tsp.ui.scoremanage.STaskScoreDetailActivity;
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

public class STaskScoreListFragment extends BaseRecyclerViewFragment<STaskScore> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private String mClassId;
    private String mUrl = "https://api.edu-platform.example/Api/Achievement/stu_task_achievement_list";
    private STaskScoreListAdapter mAdapter;
    /**
     * Built once in onCreate and shared by every page request.
     */
    private Callback<ResultBean<List<STaskScore>>> mCallBack;

    @Override
    protected BaseRecyclerAdapter<STaskScore> getRecyclerAdapter() {
        mAdapter = new STaskScoreListAdapter(getActivity());
        // Registering this fragment lets the adapter call onCreateHeaderHolder and
        // onBindHeaderHolder for its header row.
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallBack = new Callback<ResultBean<List<STaskScore>>>() {
            @Override
            public ResultBean<List<STaskScore>> parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                // getType supplies the TypeToken for ResultBean<List<STaskScore>>, so Gson keeps
                // the element type of the list.
                Type type = getType();
                return gson.fromJson(json, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // This handler runs both for a failed request and when onResponse calls it with a
                // null call and exception, so it must not use those arguments.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }

            }

            @Override
            public void onResponse(ResultBean<List<STaskScore>> response, int id) {
                // A successful reply with data is marked as a success before the list is set; a
                // successful reply with null data still goes through setListData and
                // onRequestFinish.
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null) {
                        onRequestSuccess(1);
                    }
                    setListData(response.getData());
                    onRequestFinish();
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // A null reply skips the toast but still reaches the error handling below.
                    if (response != null) {
                        AppContext.showToast(response.getMsg());
                    }
                    onError(null, null, id);
                }
            }
        };
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClassId = bundle.getString("BUNDLE_KEY_CLASSID");
        // An empty class id shows the bundle_null message and closes the host activity.
        if (StringUtils.isEmpty(mClassId)) {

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
        return new TypeToken<ResultBean<List<STaskScore>>>() {
        }.getType();
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        // Each page asks for 40 rows; for example, pageNum 3 sends page=3 and pagesize=40.
        params.put("pagesize", String.valueOf(40));
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("class_id", mClassId);

        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new StudentSignHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_s_task_score_head, parent, false));
    }

    /**
     * The header layout is static, so nothing is bound for it at any position.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        STaskScore score = mAdapter.getItem(position);
        // A null item at the tapped position is ignored; otherwise the detail screen opens with
        // that score's task id and type.
        if (score!=null)
            STaskScoreDetailActivity.show(mContext,score.getTask_id(),score.getType());
    }

    /**
     * A plain holder for the inflated header row that keeps no view references.
     */
    public static final class StudentSignHeadViewHolder extends RecyclerView.ViewHolder {
        public StudentSignHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
