/*
 * Shows, in a two-column staggered grid, a paged list of the students' answers to one answer item,
 * and opens a student's own answer when tapped. The AnswerDetail is read in initBundle, and
 * onCreate builds the response callback that every page load shares. requestData posts the token,
 * page, page size, answer id and answer name to get_answer_stu_list and passes the reply to that
 * callback. A successful reply fills the list through setListData; code -6 opens the login screen,
 * and every other failure goes to the callback's onError.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.AnswerStudentAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.AnswerDetail;
import com.torvevel.tsp.bean.StudentAnswer;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.TPersonalAnswerActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class StudentAnswerListFragment extends BaseRecyclerViewFragment<StudentAnswer> {

    private static final String mUrl = "https://api.campus.example/Api/Answer/get_answer_stu_list";
    private AnswerStudentAdapter mAdapter;
    private Callback<ResultBean<List<StudentAnswer>>> mCallBack;
    /**
     * Set in initBundle; its id and name are sent with every page request.
     */
    private AnswerDetail mAnswerDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate does not read the arguments here; they are read in initBundle.
        mCallBack = new Callback<ResultBean<List<StudentAnswer>>>() {
            @Override
            public ResultBean<List<StudentAnswer>> parseNetworkResponse(Response response, int i) throws Exception {
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                // Gson parses the body string with the generic type returned by getType().
                return gson.fromJson(json, getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mRefreshLayout.onComplete();
                // Stops the refresh indicator and sets the adapter to state 7; the error layout
                // changes only when the adapter reports exactly one item.
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<StudentAnswer>> listResultBean, int i) {
                if (listResultBean != null && listResultBean.isSuccess()) {
                    // onRequestSuccess(1) runs only for non-null data, while setListData and
                    // onRequestFinish run for every successful result.
                    if (listResultBean.getData() != null) {
                        onRequestSuccess(1);
                    }
                    setListData(listResultBean.getData());
                    onRequestFinish();
                } else {
                    // Code -6 opens the login screen; a null result or any other failing code goes
                    // through onError with null arguments.
                    if (listResultBean != null && listResultBean.getCode() == -6) {
                        UIHelper.showLoginActivity(mContext);
                    } else {
                        onError(null, null, i);
                    }
                }
            }
        };
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The detail is read before super.initBundle; if it is missing, the bundle_null string is
        // shown and the activity finishes, but super.initBundle still runs.
        mAnswerDetail = (AnswerDetail) bundle.getSerializable("BUNDLE_KEY_ANSWER_DETAIL");
        if (mAnswerDetail == null) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected BaseRecyclerAdapter<StudentAnswer> getRecyclerAdapter() {
        mAdapter = new AnswerStudentAdapter(getActivity());
        // Only item clicks are registered; this adapter gets no header callback.
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected java.lang.reflect.Type getType() {
        return new TypeToken<ResultBean<List<StudentAnswer>>>() {
        }.getType();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无数据!");
    }

    @Override
    protected void requestData(int pageIndex) {
        super.requestData(pageIndex);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppContext.getInstance().getLoginToken());
        map.put("page", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(40));
        // Each request carries both the answer's id and its name; for example, pageIndex 1 posts
        // page "1" and pagesize "40" with them.
        map.put("answer_id", mAnswerDetail.getAnswer_id());
        map.put("answer_name", mAnswerDetail.getAnswer_name());
        OkHttpUtils.post().params(map).url(mUrl).build().execute(mCallBack);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        StudentAnswer studentAnswer = mAdapter.getItem(position);
        // When getItem returns null for the tapped position, nothing opens.
        if (studentAnswer != null) {
            TPersonalAnswerActivity.show(mContext, studentAnswer);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound each time the view is created and unbound in onDestroyView.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns that scroll vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }
}
