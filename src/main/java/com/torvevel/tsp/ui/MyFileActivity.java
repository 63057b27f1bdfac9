/*
 * Hosts a file list fragment for a given file type. show puts the type into the launching intent,
 * and initBundle reads it back, showing a toast and returning false when it is empty. initWidget
 * then hands the same type to a new MyFileListFragment placed in the fragment container.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.fragment.MyFileListFragment;
import com.torvevel.tsp.util.StringUtils;

public class MyFileActivity extends BaseActivity {
    //文件类型
    public static final String BUNDLE_KEY_FILE_TYPE = "BUNDLE_KEY_FILE_TYPE";
    //文件类型
    private String mFileType;

    /**
     * The type is stored under BUNDLE_KEY_FILE_TYPE, the same key initBundle reads and the
     * fragment's arguments reuse.
     */
    public static void show(Context context, String type) {
        Intent intent = new Intent(context, MyFileActivity.class);
        intent.putExtra(BUNDLE_KEY_FILE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_myfile;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.my_file);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Reads the type from the intent rather than from the bundle argument, so only an intent
        // that carries this extra, such as one built by show, supplies it.
        mFileType = getIntent().getStringExtra(BUNDLE_KEY_FILE_TYPE);
        if (StringUtils.isEmpty(mFileType)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        } else {
            return super.initBundle(bundle);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The fragment gets the type through its arguments under the same key, so mFileType must
        // already be set by initBundle before this runs.
        MyFileListFragment fragment = new MyFileListFragment();
        Bundle arg = new Bundle();
        arg.putString(BUNDLE_KEY_FILE_TYPE, mFileType);
        fragment.setArguments(arg);
        // commitAllowingStateLoss lets the replace go ahead even after the activity's state was
        // saved, without throwing. The tag DownLoadFile identifies the fragment in the manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "DownLoadFile").commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
