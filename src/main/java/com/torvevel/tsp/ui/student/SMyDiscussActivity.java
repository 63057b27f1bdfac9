/*
 * Opens the screen listing topics the student published for one class. show puts the class id into
 * the launch intent, initBundle reads and checks it, and initWidget hands it to
 * SMyDiscussListFragment inside fragment_container.
 */
package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.fragment.student.SMyDiscussListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.StringUtils;

/**
 * 我的讨论
 */
public class SMyDiscussActivity extends BaseActivity {

    public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    /**
     * 班级Id
     */
    private String mClassId;

    public static void show(Context context, String id) {
        Intent intent = new Intent(context, SMyDiscussActivity.class);
        intent.putExtra(BUNDLE_KEY_ID, id);
        context.startActivity(intent);
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // The id comes from getIntent(), not from the bundle argument. A missing or empty extra
        // shows a toast and returns false without calling super.
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_ID);
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_my_discuss;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "我发布的话题";
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        SMyDiscussListFragment fragment = new SMyDiscussListFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the id under the same BUNDLE_KEY_ID key, so renaming the constant
        // changes both ends.
        bundle.putString(BUNDLE_KEY_ID, mClassId);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, at the cost that this change may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
