/*
 * Lists the entries under one task category, fetched page by page with a POST to the task-subject
 * endpoint and shown in a single-column list with a header row. The category passed in the
 * arguments supplies the exercise id and type for each request. The callback built in onCreate
 * parses the JSON and feeds the base fragment's setListData and paging hooks. The adapter gets its
 * header from this fragment through OnLoadingHeaderCallBack, and tapping an entry opens its
 * objective detail screen by task id and type.
 */
package com.torvevel.tsp.fragment.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.student.STaskCategorySingleListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.STaskCategory;
import com.torvevel.tsp.bean.student.STaskCategorySingle;
import com.torvevel.tsp.ui.student.SObjectiveDetailActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class STaskCategorySingleListFragment extends BaseRecyclerViewFragment<STaskCategorySingle> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Each page request is posted here with the exercise id and type taken from mSCategory.
     */
    private final String mUrl = "https://api.tsp.example/Api/Book/task_subject_list";
    private Callback<ResultBean<List<STaskCategorySingle>>> mCallBack;
    private STaskCategorySingleListAdapter mAdapter;

    /**
     * Set from the Serializable argument BUNDLE_KEY_Category; requestData dereferences it without
     * a null check, so the argument must be present before the first page loads.
     */
    private STaskCategory mSCategory;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        mSCategory = (STaskCategory) bundle.getSerializable("BUNDLE_KEY_Category");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCallBack = new Callback<ResultBean<List<STaskCategorySingle>>>() {
            @Override
            public ResultBean<List<STaskCategorySingle>> parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = AppContext.createGson();

                // Parses with the type token from getType, so the callback and the base class
                // agree on the response shape.
                return gson.fromJson(response.body().string(), getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Stops the refresh animation first, then marks the adapter state.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);

                // Only an adapter reporting exactly one item switches the error layout, so rows
                // from earlier pages remain visible after a failed request.
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<STaskCategorySingle>> response, int i) {
                if (response != null && response.isSuccess()) {
                    // onRequestSuccess is skipped for a null list, but setListData and
                    // onRequestFinish still run for any successful response.
                    if (response.getData() != null) {
                        onRequestSuccess(1);
                    }
                    setListData(response.getData());
                    onRequestFinish();
                } else if(response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // Other failures go through onError, which ignores the null call and exception
                    // it receives.
                    onError(null, null, i);
                }
            }
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Empty-state text for the error layout.
        mErrorLayout.setNoDataContent("暂无内容");
    }

    @Override
    protected BaseRecyclerAdapter<STaskCategorySingle> getRecyclerAdapter() {
        mAdapter = new STaskCategorySingleListAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        // Registers this fragment as the header provider, so the adapter obtains its header
        // through onCreateHeaderHolder and onBindHeaderHolder.
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<STaskCategorySingle>>>() {}.getType();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);

        STaskCategorySingle category = mAdapter.getItem(position);
        if (null != category) {
            // Passes the entry's task id and type to the detail screen.
            SObjectiveDetailActivity.show(mContext, category.getTask_id(), category.getType());
        }
    }

    @Override
    protected void requestData(int pageIndex) {
        super.requestData(pageIndex);

        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", pageIndex+"");
        params.put("pagesize", 40 + "");
        params.put("uid", AppContext.getInstance().getLoginUid() + "");
        // Both values come from the category passed in the arguments; type is turned into a string
        // by concatenation.
        params.put("exercises_id", mSCategory.getExercises_id());
        params.put("type", mSCategory.getType() + "");

        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // A one-column staggered grid, giving a plain vertical list.
        return new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Inflates the header layout with attachToRoot false, since the RecyclerView attaches the
        // view itself.
        return new SignStudentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_my_task_single_head, parent, false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateHeaderHolder here returns a SignStudentViewHolder;
        // nothing is bound to the header.
        SignStudentViewHolder headerHolder = (SignStudentViewHolder) holder;

    }

    /**
     * A bare holder that only wraps the inflated header view and keeps no view references.
     */
    public static final class SignStudentViewHolder extends RecyclerView.ViewHolder {

        public SignStudentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
