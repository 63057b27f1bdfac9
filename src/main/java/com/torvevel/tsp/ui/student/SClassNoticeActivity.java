/*
 * Opens the notice list of one class: show puts the class id string into the Intent, initBundle
 * reads it and stops with a toast when StringUtils.isEmpty reports it empty, and initWidget mounts
 * an SClassNoticeListFragment handed that id under the same key. The back button and title come
 * from BaseActivity hooks overridden here.
 */
package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.fragment.student.SClassNoticeListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.StringUtils;

/**
 * Description: 班级通告
 */
public class SClassNoticeActivity extends BaseActivity {

    public static final String BUNDLE_KEY_CLASS_ID = "BUNDLE_KEY_CLASS_ID";
    private String mClassId;

    public static void show(Context context, String classId) {
        Intent intent = new Intent(context, SClassNoticeActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS_ID, classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_class_notice;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASS_ID);
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.class_notice);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        SClassNoticeListFragment sClassNoticeListFragment = new SClassNoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CLASS_ID, mClassId);
        sClassNoticeListFragment.setArguments(bundle);
        // replace drops any fragment already in the container, and commitAllowingStateLoss lets
        // the transaction run even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, sClassNoticeListFragment).commitAllowingStateLoss();
    }
}
