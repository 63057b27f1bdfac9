package com.torvevel.tsp.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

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
        mToolBar.setTitle(R.string.agreement);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
