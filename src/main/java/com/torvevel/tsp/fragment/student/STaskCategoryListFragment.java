/*
 * Lists the task categories of one exercise, fetched page by page with a POST to the task-type
 * endpoint and shown in a single-column list. The base fragment drives paging through requestData.
 * The callback built in onCreate parses the JSON and passes the list to setListData. The summed
 * category totals go to the host activity's header, and tapping a category opens the single-answer
 * screen for it.
 */
package com.torvevel.tsp.fragment.student;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.adapter.student.STaskCategoryListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.STaskCategory;
import com.torvevel.tsp.ui.student.SStartAnswerActivity;
import com.torvevel.tsp.ui.student.SStartAnswerSingleActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class STaskCategoryListFragment extends BaseRecyclerViewFragment<STaskCategory> {

    /**
     * Each page request is posted to this endpoint with the parameters built in requestData.
     */
    private final String mUrl = "https://api.tsp.example/Api/Book/task_type_list";
    /**
     * Built once in onCreate and reused for each page request.
     */
    private Callback<ResultBean<List<STaskCategory>>> mCallBack;
    /**
     * Exercise id read from the arguments under BUNDLE_KEY_ID and sent as exercises_id; it is null
     * if the key is absent.
     */
    private String mExerciseId;
    /**
     * Kept so the callback and the click handler can reach the same adapter that
     * getRecyclerAdapter hands to the base class.
     */
    private STaskCategoryListAdapter mAdapter;
    private SStartAnswerActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an SStartAnswerActivity; any other host makes attach
        // throw ClassCastException.
        mActivity = (SStartAnswerActivity) context;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        mExerciseId = bundle.getString("BUNDLE_KEY_ID");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCallBack = new Callback<ResultBean<List<STaskCategory>>>() {
            @Override
            public ResultBean<List<STaskCategory>> parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = AppContext.createGson();

                // Uses the same type token as getType, so the parsed object matches the shape the
                // base class expects.
                return gson.fromJson(response.body().string(), getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Ends the refresh animation before the adapter state is changed.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);

                // The error layout is switched only when the adapter reports exactly one item;
                // with more items the rows already loaded stay on screen.
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<STaskCategory>> response, int i) {
                if (response != null && response.isSuccess()) {
                    // onRequestSuccess runs only for a non-null list, while setListData and
                    // onRequestFinish below run for any successful response.
                    if (response.getData() != null) {
                        onRequestSuccess(1);
                    }

                    // Sums the per-category totals for the header, e.g. categories with totals 3
                    // and 5 give 8; an empty or null list leaves the header untouched.
                    int totalCount = 0;
                    if (response.getData() != null && response.getData().size() > 0) {
                        for (STaskCategory category : response.getData()) {
                            totalCount += category.getTotal();
                        }

                        // mActivity is only assigned in onAttach, so this guards a response that
                        // arrives before the fragment is attached.
                        if (null != mActivity) {
                            mActivity.showHead(totalCount);
                        }
                    }

                    setListData(response.getData());
                    onRequestFinish();
                } else if(response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // Other failures reuse onError; passing null is harmless because onError reads
                    // neither the call nor the exception.
                    onError(null, null, i);
                }
            }
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Text the error layout shows when the list has no data.
        mErrorLayout.setNoDataContent("暂无内容");
    }

    @Override
    protected BaseRecyclerAdapter<STaskCategory> getRecyclerAdapter() {
        // Stored in the field as well as returned, because the callback and onItemClick read it
        // from mAdapter.
        mAdapter = new STaskCategoryListAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected Type getType() {
        // Full generic type for Gson, needed because a plain class literal would lose the List
        // element type.
        return new TypeToken<ResultBean<List<STaskCategory>>>() {}.getType();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);

        // A null item at the tapped position is ignored rather than opening the answer screen.
        STaskCategory category = mAdapter.getItem(position);
        if (null != category) {
            SStartAnswerSingleActivity.show(mContext, category);
        }
    }

    @Override
    protected void requestData(int pageIndex) {
        super.requestData(pageIndex);

        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        // page comes from the base class's paging, and pagesize is fixed at 40 items per request.
        params.put("page", pageIndex+"");
        params.put("pagesize", 40 + "");
        params.put("uid", AppContext.getInstance().getLoginUid() + "");
        params.put("exercises_id", mExerciseId);

        // The request runs asynchronously, and its result arrives through mCallBack.
        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // A one-column staggered grid, so items stack as a plain vertical list.
        return new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
    }
}
