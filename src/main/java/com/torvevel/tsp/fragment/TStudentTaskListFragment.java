/*
 * Shows a paged list of one subject's student tasks in a two-column staggered grid, fetched by
 * POST from a remote endpoint. initBundle reads the subject id, status and type from the arguments
 * and closes the screen when the subject id is empty. requestData sends the login token, the page
 * number, a fixed page size, the subject id and the status, and reuses the single callback built
 * in onCreate. That callback parses the JSON reply into a ResultBean and passes the list to the
 * base class. Tapping an item opens an objective or a subjective detail screen, chosen by the type
 * argument.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TStutentTaskTAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.TTaskStudent;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.TObjectiveStudentTaskDetailActivity;
import com.torvevel.tsp.ui.TSubjectiveStudentTaskDetailActivityTest;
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
 * 描述 学生任务列表
 */
public class TStudentTaskListFragment extends BaseRecyclerViewFragment<TTaskStudent> {
    private static final String mUrl = "https://api.school.example/Api/Book/exercises_task_stu_list";


    private String mSubjectId;
    /**
     * Sent as the status filter on every page request; it is 1 when the argument is absent.
     */
    private int mStatus;
    /**
     * Only chooses which detail screen a tap opens: 1, 2 or 3 opens the objective screen, and any
     * other value, including the default 0, opens the subjective one.
     */
    private int mType;

    /**
     * Kept as a field because both the callback and onItemClick read items and state from the same
     * adapter that getRecyclerAdapter returns.
     */
    private TStutentTaskTAdapter mAdapter;
    private Callback<ResultBean<List<TTaskStudent>>> mCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once and shared by every page request, so requestData depends on onCreate having
        // already run.
        mCallBack = new Callback<ResultBean<List<TTaskStudent>>>() {
            @Override
            public ResultBean<List<TTaskStudent>> parseNetworkResponse(Response response, int id) throws Exception{
                // Reads the whole response body as a string and converts it with the generic type
                // from getType, so the list element type survives erasure.
                return AppContext.createGson().fromJson(response.body().string(), getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mRefreshLayout.onComplete();
                // Sets the adapter's footer state whenever a request fails, before the error page
                // check below.
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) { //如果第一页就出错就显示错误页面
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<TTaskStudent>> response, int id) {
                // A successful reply always ends with setListData and onRequestFinish, but
                // onRequestSuccess is only reported when the data is non-null.
                if (response != null && response.isSuccess()) {
                    if(response.getData() != null) {
                        onRequestSuccess(1);
                    }
                    setListData(response.getData());
                    onRequestFinish();
                } else if (response != null && response.getCode() == -6) {
                    //被踢了
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // Any other failure, including a null response, goes through the same error
                    // path as a network error, with no call or exception passed in.
                    onError(null, null, id);
                }
            }
        };
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mSubjectId = bundle.getString("BUNDLE_KEY_SUBJECT_ID");
        mStatus = bundle.getInt("BUNDLE_KEY_STATUS", 1);
        mType = bundle.getInt("BUNDLE_KEY_SUBJECT_TYPE", 0);
        // An empty or missing subject id shows a toast and finishes the host activity, but
        // super.initBundle still runs afterwards.
        if (TextUtils.isEmpty(mSubjectId)) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected BaseRecyclerAdapter<TTaskStudent> getRecyclerAdapter() {
        mAdapter = new TStutentTaskTAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<TTaskStudent>>>(){}.getType();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns stacked vertically, so tasks of different heights are laid out in two
        // staggered lanes.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无数据!");
    }


    @Override
    protected void requestData(int pageNum) {
        // The base class handles its page bookkeeping first; the request is only built and sent
        // afterwards.
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        // Fixed page size of 40 items per request.
        params.put("pagesize", String.valueOf(40));
        params.put("subject_id", mSubjectId);
        params.put("status", String.valueOf(mStatus));
        OkHttpUtils.post().params(params).url(mUrl).build().execute(mCallBack);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // The null check guards the case where the adapter returns no item for the tapped
        // position.
        TTaskStudent bean = mAdapter.getItem(position);
        if(bean != null) {
            if(mType == 1 || mType == 2 || mType == 3) {
                TObjectiveStudentTaskDetailActivity.show(mContext, bean);
            } else {
                TSubjectiveStudentTaskDetailActivityTest.show(mContext, bean);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views after the base class has inflated the layout; onDestroyView
        // releases them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
