/*
 * Template for the app's screens. onCreate asks initBundle whether to continue, then sets the
 * layout from getContentView, binds views, configures the action bar and calls initWidget before
 * initData. Subclasses override these hooks instead of onCreate. Shared helpers set up an embedded
 * Toolbar, load portraits through a lazily created Glide RequestManager, and close the screen from
 * the home or navigation arrow.
 */
package com.torvevel.tsp.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torvevel.tsp.R;
import com.torvevel.tsp.util.ImageLoader;

import butterknife.ButterKnife;

/**
 * 界面基类：initBundle 拿到 Intent 的 extras，返回 false 时关闭界面；
 * 否则设置布局、绑定视图，再依次调用 initWidget 与 initData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created on the first getImageLoader call and reused afterwards.
     */
    private RequestManager mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also stops if a subclass already called finish inside initBundle; the layout is never
        // set in that case, so none of the later hooks run.
        if (!initBundle(getIntent().getExtras()) || isFinishing()) {
            finish();
            return;
        }
        setContentView(getContentView());
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            String title = getActionBarTitle();
            if (title != null) {
                actionBar.setTitle(title);
            }
            // hasBackButton returns true by default, so the up arrow shows unless a subclass
            // overrides it.
            actionBar.setDisplayHomeAsUpEnabled(hasBackButton());
        }
        // initWidget runs before initData so adapters and views exist when data arrives.
        initWidget();
        initData();
    }

    protected abstract int getContentView();

    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    protected String getActionBarTitle() {
        return null;
    }

    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 布局自带 Toolbar 的界面：白色标题，返回箭头关闭界面
     */
    protected void initToolBar(Toolbar toolBar, CharSequence title) {
        toolBar.setTitle(title);
        toolBar.setTitleTextColor(getResources().getColor(R.color.white));
        toolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolBar.setNavigationOnClickListener(new BackClick());
    }

    private final class BackClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * 显示头像，没有头像时显示默认头像
     */
    protected void showPortrait(ImageView view, String pic) {
        // A null or empty pic shows the placeholder directly without starting a load.
        if (TextUtils.isEmpty(pic)) {
            view.setImageResource(R.mipmap.ic_portrait);
        } else {
            ImageLoader.loadImage(getImageLoader(), view, pic, R.mipmap.ic_portrait);
        }
    }

    /**
     * Synchronized so concurrent first calls still create a single RequestManager;
     * Glide.with(this) ties it to this activity's lifecycle.
     */
    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(this);
        }
        return mImageLoader;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home arrow closes the screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty default so subclasses only override it when their layout routes clicks here.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
