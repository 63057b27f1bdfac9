/*
 * Screen for one pending answer session of a class. Callers start it through show, which packs the
 * class, answer id, timestamp and countdown into intent extras. initBundle reads those extras back
 * from the intent and checks that the class and answer id are present. initWidget then titles the
 * toolbar with the class name, makes its back arrow close the screen, and embeds a
 * TAnsweringListFragment that is given only the answer id.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.fragment.TAnsweringListFragment;
import com.torvevel.tsp.service.SignCountTimer;
import com.torvevel.tsp.util.StringUtils;

/**
 * 待答题详情页
 */
public class AnsweringDetailActivity extends BaseActivity {

    public static final String BUNDLE_KEY_ANSWERING = "BUNDLE_KEY_ANSWERING";
    public static final String BUNDLE_KEY_ANSWERID = "BUNDLE_KEY_ANSWERID";
    public static final String BUNDLE_KEY_TIMESTAMP = "BUNDLE_KEY_TIMESTAMP";
    public static final String BUNDLE_KEY_COUNTDOWN = "BUNDLE_KEY_COUNTDOWN";

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    private String mUrl = "https://api.classroom.example/Api/Answer/class_answer_load";
    private String mAnswerId;
    private String mTimestamp;

    private MyClass mMyClass;

    private SignCountTimer mSignCountTimer;

    /**
     * The class must be Serializable, since initBundle reads it back with getSerializableExtra
     * under the same key.
     */
    public static void show(Context context, MyClass myClass, String answerId, String timestamp,
                            int countDown) {
        Intent intent = new Intent(context, AnsweringDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ANSWERING, myClass);
        intent.putExtra(BUNDLE_KEY_ANSWERID, answerId);
        intent.putExtra(BUNDLE_KEY_TIMESTAMP, timestamp);
        intent.putExtra(BUNDLE_KEY_COUNTDOWN, countDown);
        context.startActivity(intent);
    }

    private int mCountDown;

    @Override
    protected int getContentView() {
        return R.layout.activity_t_answering_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Values come from getIntent() rather than the bundle parameter, because show puts them on
        // the intent as extras.
        mMyClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_ANSWERING);
        mAnswerId = getIntent().getStringExtra(BUNDLE_KEY_ANSWERID);
        mTimestamp = getIntent().getStringExtra(BUNDLE_KEY_TIMESTAMP);
        // Falls back to 300 when the caller supplied no countdown extra.
        mCountDown = getIntent().getIntExtra(BUNDLE_KEY_COUNTDOWN, 300);
        // Without a class or a non-empty answer id the screen shows a toast and finishes.
        if (mMyClass == null || StringUtils.isEmpty(mAnswerId)) {
            AppContext.showToast(R.string.bundle_null);
            this.finish();
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setTitle(mMyClass.getClassname());
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnsweringDetailActivity.this.finish();
            }
        });
        // The fragment receives only the answer id, stored under the same key the activity uses.
        TAnsweringListFragment fragment = new TAnsweringListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ANSWERID, mAnswerId);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // but then the change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
