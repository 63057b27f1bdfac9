/*
 * Shows one subjective question. onAttach keeps the host activity as the operator that later
 * receives the header data, and initBundle reads the subject id. initData then posts the login
 * token and the id to the detail endpoint. A successful reply updates the header through the
 * operator, sets a type label and a divider color, and loads the question and the answer into two
 * web views. Replies that arrive after the view is gone are ignored.
 */
package com.torvevel.tsp.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.SubjectDetail;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.contract.SubjectDetailContract;
import com.torvevel.tsp.ui.TObjectiveSubjectDetailActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @function 主观题主页
 */
public class TSubjectiveDetailFragment extends BaseFragment{

    private final String mUrl = "https://api.school.example/Api/Book/exercises_subject_info";

    @Bind(R.id.webview)
    WebView mWebView;

    @Bind(R.id.webview_title)
    WebView mWebViewTitle;

    @Bind(R.id.tv_praxis_type)
    TextView mTvPraxisType;

    @Bind(R.id.line_create_task)
    View mLineCreateTask;


    private String mSubjectId;

    private SubjectDetailContract.Operator mOperator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a TObjectiveSubjectDetailActivity; attaching this fragment to any other
        // activity throws a ClassCastException here.
        mOperator = (TObjectiveSubjectDetailActivity)context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subjective_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mSubjectId = bundle.getString("BUNDLE_KEY_SUBJECT_ID");
        // An empty or missing id only asks the activity to finish; the method returns normally, so
        // the rest of the setup can still run.
        if(TextUtils.isEmpty(mSubjectId)) {
            getActivity().finish();
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Only the answer web view is set up here; the title web view is set up each time
        // injectedSubject runs.
        UIHelper.initWebView(mWebView);
        // Installs a client that keeps link navigation inside this web view.
        mWebView.setWebViewClient(new OWebClient());
    }

    @Override
    protected void initData() {
        super.initData();
        getSubjectDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 获取题目详情
     */
    public void getSubjectDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("subject_id", mSubjectId);
        OkHttpUtils.post().url(mUrl).params(params).build().execute(new Callback<ResultBean<SubjectDetail>>() {

            @Override
            public ResultBean<SubjectDetail> parseNetworkResponse(Response response, int id) throws Exception {
                Type type = new TypeToken<ResultBean<SubjectDetail>>(){}.getType();
                return AppContext.createGson().fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the views keep whatever they already
                // showed.
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override
            public void onResponse(ResultBean<SubjectDetail> response, int id) {
                if (getView() == null) return;      // 界面已销毁
                // A reply that failed or has no data is dropped without any message to the user.
                if(response != null && response.isSuccess() && response.getData() != null) {
                    if (mOperator != null) {
                        mOperator.showHead(response.getData());
                    }
                    injectedSubject(response.getData());
                }
            }
        });
    }

    /**
     * 匹配题目类型
     */
    public void injectedSubject(SubjectDetail data) {
        // Only types 0, 4, 5 and 6 set the label text and colors; any other type leaves the label
        // unchanged, but both web views below still load.
        switch (data.getType()) {
            case 0:
                mTvPraxisType.setText("填空题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                break;
            case 4:
                mTvPraxisType.setText("解答题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                break;
            case 5:
                mTvPraxisType.setText("实操题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                break;
            case 6:
                mTvPraxisType.setText("综合题");
                mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.lightblue));
                mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.lightblue));
                break;
        }
        UIHelper.initWebView(mWebViewTitle);
        // The content_html and answer values are loaded as URLs, not as inline HTML.
        mWebViewTitle.loadUrl(data.getContent_html());
        mWebView.loadUrl(data.getAnswer());
    }

    private static class OWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link here keeps every link inside the same web view
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
