/*
 * Shows how one automatically marked answer was scored: the question type badge, a right or wrong
 * icon, and the question page in a WebView. initBundle takes the task id, and initData starts
 * getSubjectDetail, which posts the id with the login token and parses the reply into a
 * STaskScoreDetail. On success, injectedSubject fills the bound views, and the same data goes to
 * the host activity when that host is a STaskScoreDetailActivity. ButterKnife binds the fields in
 * onCreateView and unbinds them in onDestroyView.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.STaskScoreDetail;
import com.torvevel.tsp.ui.scoremanage.STaskScoreDetailActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 自动批改 答题详情
 */
public class SObjectiveScoreDetailFragment extends BaseFragment {

    @Bind(R.id.tv_praxis_type)
    TextView mTvPraxisType;
    @Bind(R.id.line_create_task)
    View mLineCreateTask;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right_tip)
    ImageView mIvRightTip;
    @Bind(R.id.webview)
    WebView mWebView;

    private String mTaskId;
    private final String mUrl = "https://api.scoreapp.example/Api/Achievement/stu_task_achievement_info";

    /**
     * Null unless onAttach found an STaskScoreDetailActivity host; getSubjectDetail checks it
     * before forwarding data.
     */
    private STaskScoreDetailActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Also hosted by SMaskScoreDetailActivity, which takes no task data back.
        if (context instanceof STaskScoreDetailActivity) {
            mActivity = (STaskScoreDetailActivity) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_objective_subject_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The id is read before super.initBundle; an empty id finishes the host activity, and
        // getSubjectDetail later sends no request.
        mTaskId = bundle.getString("BUNDLE_KEY_ID");
        if (TextUtils.isEmpty(mTaskId)) {
            getActivity().finish();
        }
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    protected void initData() {
        super.initData();
        getSubjectDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the root view the base class returns, and injectedSubject relies on
        // them when the asynchronous reply arrives.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the fields are null, which is why onResponse checks getView first.
        ButterKnife.unbind(this);
    }

    /**
     * 得到答题记录详情
     */
    public void getSubjectDetail() {
        if (!TextUtils.isEmpty(mTaskId)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("task_id", mTaskId);
            OkHttpUtils.post()
                    .url(mUrl)
                    .params(params)
                    .build()
                    .execute(new Callback<ResultBean<STaskScoreDetail>>() {
                        @Override
                        public ResultBean<STaskScoreDetail> parseNetworkResponse(Response response, int i) throws Exception {
                            Type type = new TypeToken<ResultBean<STaskScoreDetail>>() {}.getType();
                            Gson gson = AppContext.createGson();
                            return gson.fromJson(response.body().string(), type);
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Appends the exception message to the localized HTTP error text; no
                            // other error state is shown.
                            AppContext.showToast(AppContext.getInstance().getString(R.string.http_exception_error) + e.getMessage());
                        }

                        @Override
                        public void onResponse(ResultBean<STaskScoreDetail> response, int i) {
                            if (getView() == null) return;      // 界面已销毁
                            // A null reply, a failure, or null data leaves the screen as inflated,
                            // without a toast.
                            if (null != response) {
                                if (response.isSuccess()) {
                                    if(response.getData() != null){
                                        injectedSubject(response.getData());
                                        if(mActivity != null){
                                            mActivity.injectActivityData(response.getData());
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 加载答题详情
     */
    public void injectedSubject(STaskScoreDetail bean) {
        if (bean != null) {
            // Types 1, 2 and 3 each set a label and colour the badge and the divider line alike;
            // type 4 and unknown types keep the layout's defaults.
            switch (bean.getType()) {
                case 1:
                    mTvPraxisType.setText("单选题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color2));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color2));
                    break;
                case 2:
                    mTvPraxisType.setText("多选题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color3));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color3));
                    break;
                case 3:
                    mTvPraxisType.setText("判断题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color4));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color4));
                    break;
                case 4:
                default:
                    break;
            }
            // Only status 1 counts as correct; any other value shows the wrong-answer icon.
            if (bean.getStatus() == 1) {
                mIvRightTip.setImageResource(R.mipmap.ic_answer_right);
            } else {
                mIvRightTip.setImageResource(R.mipmap.ic_answer_wrong);
            }
            // The WebView is set up before content_html is loaded, and that value is loaded as a
            // URL, not as inline HTML.
            UIHelper.initWebView(mWebView);
            mWebView.loadUrl(bean.getContent_html());
        }
    }
}
