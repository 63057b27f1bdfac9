/*
 * Shows the user agreement screen from a fixed layout, with a toolbar titled by the agreement
 * string.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.Toolbar;

import com.torvevel.tsp.R;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

    Toolbar mToolBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.agreement));
    }
}
