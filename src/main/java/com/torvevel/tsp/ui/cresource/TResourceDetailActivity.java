/*
 * Shows one chapter content item in a WebView. show passes a ChapterContent and an int type, and
 * initBundle rejects a missing content with a toast. initWidget loads the content's src URL; for
 * every type except 7 it first sets up the WebView with UIHelper.initWebView and a chrome client.
 * The action bar title comes from the content's name. onPause and onResume forward the activity's
 * pause and resume to the WebView and record the state in isOnPause.
 */
package com.torvevel.tsp.ui.cresource;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.ChapterContent;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.UIHelper;

/**
 * 课程详细资源界面
 */
public class TResourceDetailActivity extends BaseActivity {
    public final static String BUNDLE_KEY_CONTENT = "BUNDLE_KEY_CONTENT";
    public final static String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    private ChapterContent mContent;
    private int mType; //章节内容类型

    @Bind(R.id.webview)
    WebView mWebView;
    /**
     * True after onPause has paused a bound WebView, and false again after onResume resumes it.
     */
    boolean isOnPause;

    public static void show(Context context, ChapterContent c, int type) {
        Intent intent = new Intent(context, TResourceDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_CONTENT, c);
        intent.putExtra(BUNDLE_KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_resource_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mContent = (ChapterContent) getIntent().getSerializableExtra(BUNDLE_KEY_CONTENT);
        // An absent type becomes -1, which takes the else branch in initWidget like any type other
        // than 7.
        mType = getIntent().getIntExtra(BUNDLE_KEY_TYPE, -1);
        // Only the content is required; a missing type does not stop the screen.
        if (mContent == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // 类型 7 直接加载，不做 WebView 初始化
        if (mType == 7) {
            // This branch skips UIHelper.initWebView and the chrome client, so whatever that
            // helper applies is not applied for type 7.
            mWebView.loadUrl(mContent.getSrc());
        } else {
            UIHelper.initWebView(mWebView);
            // The chrome client only passes onShowCustomView on to the default behavior.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                }
            });
            mWebView.loadUrl(mContent.getSrc());
        }
    }

    /**
     * Keeps link navigation inside the WebView; page start and finish only call the default
     * behavior.
     */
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
            // Loading the URL in the same view and returning true tells the WebView that the app
            // has handled this navigation itself.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected String getActionBarTitle() {
        return mContent.getName();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A failure while pausing the WebView is caught and printed, so the activity's own onPause
        // still completes.
        try {
            // The check skips the WebView call when the field is not bound.
            if (mWebView != null) {
                mWebView.onPause();
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same handling as onPause: a failure while resuming is only printed, and isOnPause is
        // cleared only if the resume call succeeds.
        try {
            if (mWebView != null) {
                mWebView.onResume();
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
