/*
 * Opens a page address passed in the intent inside a WebView prepared by UIHelper, with the passed
 * title in the action bar.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;

/**
 * 网页
 */
public class WebPageActivity extends BaseActivity {

    private static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    private static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";

    WebView mWebView;

    private String mUrl;

    public static void show(Context context, String title, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(BUNDLE_KEY_TITLE, title);
        intent.putExtra(BUNDLE_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_resource_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mUrl = getIntent().getStringExtra(BUNDLE_KEY_URL);
        // Only the address is required, since an empty one would leave nothing to load.
        if (StringUtils.isEmpty(mUrl)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        // The title is read straight from the intent and is not checked, so a missing extra yields
        // null.
        return getIntent().getStringExtra(BUNDLE_KEY_TITLE);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        UIHelper.initWebView(mWebView);
        mWebView.loadUrl(mUrl);
    }
}
