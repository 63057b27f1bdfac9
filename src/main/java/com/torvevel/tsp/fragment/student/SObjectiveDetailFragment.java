/*
 * Shows one objective question of a task and submits the student's answer to it. initBundle reads
 * the task id, then initData calls getDetail, which fetches the question and passes it to
 * injectView for the type label, colours and web content, and to the host activity's showHead for
 * the header. commit is called later with an answer; it picks the single-choice, multiple-choice
 * or true/false endpoint from the mType saved by injectView and reads ids from mDetail, so a
 * detail must have loaded first. A successful submit calls the host activity's next.
 */
package com.torvevel.tsp.fragment.student;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.STaskObjectiveDetail;
import com.torvevel.tsp.ui.student.SObjectiveDetailActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：客观题详情
 *
 */
public class SObjectiveDetailFragment extends BaseFragment {

    /**
     * Set in onAttach by casting the context, so this fragment can only be attached to a
     * SObjectiveDetailActivity; any other host throws ClassCastException.
     */
    private SObjectiveDetailActivity mActivity;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_praxis_type)
    TextView mTvPraxisType;
    @Bind(R.id.line_create_task)
    View mLineCreateTask;
    @Bind(R.id.webview)
    WebView mWebView;

    private STaskObjectiveDetail mDetail;
    private String mAnswer;
    private final String mUrl = "https://api.school.example/Api/Book/task_subject_info";// 任务详情
    private final String mMutileUrl = "https://api.school.example/Api/Book/task_checkbox";// 多选答案接口
    private final String mSingleUrl = "https://api.school.example/Api/Book/task_radio";// 单选答案接口
    private final String mJudgeUrl = "https://api.school.example/Api/Book/task_judge";// 判断答案接口
    private String mTaskId;
    /**
     * Question type copied from the loaded detail: 1 single choice, 2 multiple choice, 3
     * true/false; it stays 0 until a detail arrives.
     */
    private int mType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (SObjectiveDetailActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s_objective_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Read without a default, so a missing key leaves mTaskId null for getDetail.
        mTaskId = bundle.getString("BUNDLE_KEY_ID");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    protected void initData() {
        super.initData();
        getDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class returns; onDestroyView unbinds them,
        // leaving them null afterwards.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("task_id", mTaskId);
        OkHttpUtils.post().url(mUrl).params(params).build().execute(new Callback<ResultBean<STaskObjectiveDetail>>() {
            @Override
            public ResultBean<STaskObjectiveDetail> parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<STaskObjectiveDetail>>() {
                }.getType();
                Gson gson = AppContext.createGson();
                String string = response.body().string();
                return gson.fromJson(string, type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(ResultBean<STaskObjectiveDetail> response, int id) {
                // A reply arriving after the view is gone is dropped, because injectView would
                // otherwise touch unbound views.
                if (getView() == null) return;      // 界面已销毁
                if (response != null && response.isSuccess()) {
                    injectView(response.getData());
                    // The header is only updated with non-null data, while injectView stores a
                    // null detail and does nothing else.
                    if (mActivity != null && response.getData() != null)
                        mActivity.showHead(response.getData());
                }
            }
        });
    }

    public void injectView(STaskObjectiveDetail detail) {
        mDetail = detail;
        if (detail != null) {
            mType = detail.getType();
            // Each known type sets its own label and one colour shared by the label background and
            // the divider line; other types keep the layout's defaults.
            switch (detail.getType()) {
                case 1: {
                    // 单选题
                    mTvPraxisType.setText("单选题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color2));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color2));
                }
                break;
                case 2: {
                    // 多选题
                    mTvPraxisType.setText("多选题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color3));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color3));
                }
                break;
                case 3: {
                    // 判断题
                    mTvPraxisType.setText("判断题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color4));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color4));
                }
                break;
                default:
                    break;
            }

            UIHelper.initWebView(mWebView);
            // content_html is handed to loadUrl, so it is loaded as an address once UIHelper has
            // set up the WebView.
            mWebView.loadUrl(detail.getContent_html());
        }
    }

    public void commit(String answer) {
        String url;
        // Any mType other than 1 or 2, including 0 before a detail loads, selects the true/false
        // endpoint.
        if (mType == 1) {
            url = mSingleUrl;
        } else if (mType == 2) {
            url = mMutileUrl;
        } else {
            url = mJudgeUrl;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("stu_answer", answer);
        // Task and subject ids come from the detail stored by injectView, so commit needs a loaded
        // question.
        params.put("task_id", mDetail.getTask_id());
        params.put("subject_id", mDetail.getSubject_id());
        OkHttpUtils.post().url(url).params(params).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                String string = response.body().string();
                return gson.fromJson(string, ResultBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                if (getView() == null) return;      // 界面已销毁
                if (response != null && response.isSuccess()) {
                    // Only a successful submit advances to the next question; a failure flag from
                    // the server is ignored, and network errors only show the toast.
                    if (mActivity != null)
                        mActivity.next();
                }
            }
        });
    }
}
