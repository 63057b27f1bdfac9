/*
 * Lists the finished answer sessions of a class for a teacher, page by page, under a fixed header
 * row, and opens a session's detail on tap. onCreate reads the MyClass from the arguments and
 * closes the host activity when it is missing. Unlike the student list fragments, requestData
 * creates a fresh Callback for each call. That callback parses the reply with getType's type and
 * then fills the list, sends the user to login on code -6, or runs onError. Clicking a row passes
 * the class plus the item's answer id, start time and countdown to AnsweringDetailActivity.
 */
package com.torvevel.tsp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.TAnsweredAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.AnswerItem;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.ui.AnsweringDetailActivity;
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
 * 教师应答结束列表
 */
public class TAnsweredListFragment extends BaseRecyclerViewFragment<AnswerItem> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Set in onCreate and read by both requestData and onItemClick, so both depend on it being
     * non-null.
     */
    private MyClass mMyClass;
    private String mUrl = "https://api.school-app.example/Api/Answer/class_answer_list";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // Left null when the key is absent, which triggers the toast and finish below.
            mMyClass = (MyClass) b.getSerializable("BUNDLE_KEY_CLASS");
        }
        if (mMyClass == null) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
    }

    @Override
    protected BaseRecyclerAdapter<AnswerItem> getRecyclerAdapter() {
        // Not kept in a field here; onItemClick and the callbacks reach the adapter through the
        // inherited mAdapter.
        TAnsweredAdapter adapter = new TAnsweredAdapter(getActivity());
        // Registering this fragment as the click listener routes row taps to onItemClick below.
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadingHeaderCallBack(this);
        return adapter;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // getItem may give null for the position, so the detail screen opens only for a real item.
        AnswerItem answerItem = mAdapter.getItem(position);
        if (answerItem != null) {
            // The detail screen gets the whole MyClass plus three values from the tapped item.
            AnsweringDetailActivity.show(mContext, mMyClass, answerItem.getAnswer_id(), answerItem.getStart_time(), answerItem.getCount_down());
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<AnswerItem>>>() {
        }.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new AnsweredViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_answered_head, parent, false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Shown by the error layout when the class has no finished answer sessions.
        mErrorLayout.setNoDataContent("暂无应答数据, 请发起应答!");
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        // Pages hold at most 40 sessions; pageNum comes from the base class.
        params.put("pagesize", String.valueOf(40));
        // Only class_id narrows the query here; no student id is sent.
        params.put("class_id", mMyClass.getClass_id());
        OkHttpUtils
                .post()
                .params(params)
                .url(mUrl)
                .build()
                .execute(new Callback<ResultBean<List<AnswerItem>>>(){

                    @Override
                    public ResultBean<List<AnswerItem>> parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = AppContext.createGson();
                        // The body is read once into a string and cannot be read again.
                        String res = response.body().string();
                        Type type = getType();
                        return gson.fromJson(res, type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRefreshLayout.onComplete();
                        mAdapter.setState(7, true);
                        // Passes state 7 and true to the adapter; error type 1 is shown only when
                        // the adapter holds no items, a count of 0.
                        if (mAdapter.getItemCount() == 0) mErrorLayout.setErrorType(1);
                    }

                    @Override
                    public void onResponse(ResultBean<List<AnswerItem>> response, int id) {
                        if (response == null || !response.isSuccess()) {
                            // -6: login token is no longer valid
                            if (response != null && response.getCode() == -6) {
                                UIHelper.showLoginActivity(mContext);
                            } else {
                                // Failed or null results other than -6 reuse onError with null
                                // arguments, so onError must never read them.
                                onError(null, null, id);
                            }
                        } else {
                            if (response.getData() != null) {
                                // onRequestSuccess(1) needs a non-null list; setListData and
                                // onRequestFinish run for every successful result.
                                onRequestSuccess(1);
                            }
                            setListData(response.getData());
                            onRequestFinish();
                        }
                    }
                });
    }

    public static final class AnsweredViewHolder extends RecyclerView.ViewHolder{
        public AnsweredViewHolder(View itemView) {
            super(itemView);
            // Binds any ButterKnife-annotated fields of this holder to the inflated header view.
            ButterKnife.bind(this, itemView);
        }
    }

}
