/*
 * Shows one web page in a WebView, plus a row with the score when the score is not zero.
 * instantiate stores the URL and score in the fragment's arguments. initBundle reads them back and
 * makes relative paths absolute, then initWidget loads the page and sets up the score row. Link
 * taps inside the page stay in the same WebView through OWebClient.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.util.UIHelper;

public class SWebFragment extends BaseFragment {
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    public static final String BUNDLE_KEY_SCORE = "BUNDLE_KEY_SCORE";
    @Bind(R.id.tv_my_mark_score)
    TextView mTvMyMarkScore;
    @Bind(R.id.ll_mark_score)
    LinearLayout mLinerMarkScore;
    @Bind(R.id.webview)
    WebView mWebView;
    private String mUrl;
    private int mScore;

    /**
     * Values put in the arguments Bundle survive re-creation by the fragment manager, which plain
     * fields set after construction would not.
     */
    public static Fragment instantiate(String url, int score) {
        SWebFragment fragment = new SWebFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_URL, url);
        args.putInt(BUNDLE_KEY_SCORE, score);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s_webpage;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mUrl = bundle.getString(BUNDLE_KEY_URL);
        // relative paths are resolved against the API host
        if (mUrl != null && !mUrl.startsWith("http:") && !mUrl.startsWith("https:")) {
            // For example, a path such as "/a/b.html" becomes the host string followed by
            // "/a/b.html". A null URL stays null, and initWidget then loads nothing.
            mUrl = "http://api.edu-platform.example" + mUrl;
        }
        mScore = bundle.getInt(BUNDLE_KEY_SCORE);

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        UIHelper.initWebView(mWebView);
        // This is set after the shared WebView setup, so it replaces any client that setup
        // installs.
        mWebView.setWebViewClient(new OWebClient());
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }

        // A score of 0 hides the row, but the text below is still set, for example to "0分".
        if (mScore == 0) {
            mLinerMarkScore.setVisibility(View.GONE);
        } else {
            mLinerMarkScore.setVisibility(View.VISIBLE);
        }

        mTvMyMarkScore.setText(mScore + "分");


    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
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
            // Loading the URL here and returning true keeps link navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
