/*
 * Shows the notice list for one class. The class id arrives as an intent extra and is checked in
 * initBundle. initWidget passes it to a TClassNoticeListFragment placed in the fragment container.
 * A menu item opens TPublishNoticeActivity with the same id, and when that screen returns
 * RESULT_OK for request 99, the fragment kept in mFragment is asked to refresh.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.fragment.TClassNoticeListFragment;
import com.torvevel.tsp.util.StringUtils;

public class TClassNoticeActivity extends BaseActivity {

    /**
     * One key names the class id in three places: the intent built by show, the fragment arguments
     * and the publish screen's intent.
     */
    public static final String BUNDLE_KEY_CLASS_ID = "BUNDLE_KEY_CLASS_ID";

    private String mClassId;

    private TClassNoticeListFragment mFragment;

    /**
     * Entry point for other screens; a null or empty cid is not rejected here but in initBundle.
     */
    public static void show(Context context,String cid){
        final Intent intent = new Intent(context, TClassNoticeActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS_ID,cid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_class_notice;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // If StringUtils.isEmpty reports the id null or empty, a toast is shown and false is
        // returned. Otherwise the base class's answer is returned.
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
        mFragment = new TClassNoticeListFragment();
        final Bundle bundle = new Bundle();
        // The fragment gets the id as set by initBundle, so initWidget relies on mClassId already
        // being filled.
        bundle.putString(BUNDLE_KEY_CLASS_ID,mClassId);
        mFragment.setArguments(bundle);
        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the commit go through even after state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,mFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notice_class_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.notice_class:
                Intent intent = new Intent(this,TPublishNoticeActivity.class);
                intent.putExtra(BUNDLE_KEY_CLASS_ID,mClassId);
                // Request code 99 must match the check in onActivityResult, or a published notice
                // will not refresh the list.
                startActivityForResult(intent,99);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from request 99 reloads. mFragment is null-checked because it
        // is assigned only in initWidget.
        if(resultCode == RESULT_OK && requestCode == 99){
            if(mFragment != null){
                mFragment.onRefreshing();
            }
        }
    }

}
