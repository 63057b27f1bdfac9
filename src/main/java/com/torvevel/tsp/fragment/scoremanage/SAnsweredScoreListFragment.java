/*
 * Shows a paged list of the student's answer-score records for one class. initBundle reads the
 * class id and closes the host activity when it is missing. requestData posts the token, page,
 * page size, uid and class id to mUrl, and the single callback built in onCreate parses the reply
 * with getType and feeds the base class's list, refresh and error state. The adapter also shows a
 * fixed header row, which it gets back from this fragment through the loading-header callback.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.StudentAnswerListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.Answer;
import com.torvevel.tsp.bean.base.ResultBean;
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

public class SAnsweredScoreListFragment extends BaseRecyclerViewFragment<Answer> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Endpoint that requestData posts every page request to.
     */
    private String mUrl = "https://api.campus.example/Api/Achievement/stu_answer_achievement";
    private String mClassId;
    /**
     * Assigned once in onCreate and handed to every request in requestData, so each page's reply
     * goes through the same parse and state handling.
     */
    private Callback<ResultBean<List<Answer>>> mCallBack;

    @Override
    protected BaseRecyclerAdapter<Answer> getRecyclerAdapter() {
        // Kept in mAdapter as well as returned, so the callback can set the adapter's state and
        // count its items; registering this fragment lets onCreateHeaderHolder supply the header
        // row.
        mAdapter = new StudentAnswerListAdapter(getActivity());
        mAdapter.setOnLoadingHeaderCallBack(this);
        return mAdapter;
    }

    private StudentAnswerListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallBack = new Callback<ResultBean<List<Answer>>>() {
            @Override
            public ResultBean<List<Answer>> parseNetworkResponse(Response response, int i) throws Exception {
                // Uses the app's Gson with getType so the full generic type
                // ResultBean<List<Answer>> is used for parsing instead of a raw type.
                return AppContext.createGson().fromJson(response.body().string(), getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Stops the refresh indicator and puts the adapter into state 7. The error layout
                // switches to type 1 only when the adapter holds a single item.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<Answer>> response, int i) {
                // A successful result calls onRequestSuccess(1) only when data is present, but
                // setListData and onRequestFinish run either way. Code -6 opens the login screen.
                // Any other outcome, including a null response, falls through to onError.
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null) {
                        onRequestSuccess(1);
                    }
                    setListData(response.getData());
                    onRequestFinish();
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // This onError ignores its call and exception arguments, so the nulls passed
                    // here are never read.
                    onError(null, null, i);
                }
            }
        };
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClassId = bundle.getString("BUNDLE_KEY_CLASSID");
        // A missing or empty class id shows a toast and finishes the host activity; mClassId is
        // still what requestData would send as class_id.
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Text the error layout shows when the list comes back empty.
        mErrorLayout.setNoDataContent("暂无应答记录!");
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the nested generic arguments that a plain class
        // literal would lose.
        return new TypeToken<ResultBean<List<Answer>>>() {
        }.getType();
    }

    @Override
    protected void requestData(int pageNo) {
        super.requestData(pageNo);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppContext.getInstance().getLoginToken());
        map.put("page", String.valueOf(pageNo));
        // Page size is fixed at 40; only the page number varies between calls.
        map.put("pagesize", String.valueOf(40));
        map.put("uid", AppContext.getInstance().getLoginUid());
        map.put("class_id",mClassId);
        // Sends the map as form parameters; the result arrives through mCallBack, either
        // onResponse or onError.
        OkHttpUtils.post().params(map).url(mUrl).build().execute(mCallBack);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the header view
        // itself.
        return new StudentSignHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_s_answer_list, parent, false));
    }

    /**
     * The header layout is static, so there is nothing to bind per position.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Plain holder with no fields; it only wraps the inflated header view for the adapter.
     */
    public static final class StudentSignHeadViewHolder extends RecyclerView.ViewHolder {

        public StudentSignHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
