package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.R;
import com.torvevel.tsp.contract.DownLoadManageContract;
import com.torvevel.tsp.fragment.DownLoadListFragment;
import com.torvevel.tsp.ui.dialog.ClearDownloadDialog;

/**
 * 我的下载：下载记录列表，长按或“编辑”进入选择删除，“清空”删除全部记录
 */
public class DownLoadActivity extends BaseActivity implements DownLoadManageContract.Operator {

    private DownLoadListFragment mFragment;
    private View mButtons;
    private TextView mBtEdit;
    private TextView mBtClear;
    private boolean mEditing;

    public static void show(Context context) {
        context.startActivity(new Intent(context, DownLoadActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_download;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.my_download);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mButtons = findViewById(R.id.ll_button);
        mBtEdit = (TextView) findViewById(R.id.bt_edit);
        mBtClear = (TextView) findViewById(R.id.bt_clear);
        mBtEdit.setOnClickListener(this);
        mBtClear.setOnClickListener(this);
        mFragment = new DownLoadListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
    }

    @Override
    public void showHideButton(boolean isShow) {
        mButtons.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            showEditState(false);
        }
    }

    @Override
    public void showEditState(boolean isShow) {
        mEditing = isShow;
        mFragment.showEditState(isShow);
        mBtEdit.setText(isShow ? R.string.cancel : R.string.edit);
        mBtClear.setText(isShow ? R.string.delete_selected : R.string.clear_all);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_edit) {
            showEditState(!mEditing);
        } else if (mEditing) {
            mFragment.deleteDownloads();
            showEditState(false);
        } else {
            ClearDownloadDialog dialog = new ClearDownloadDialog(this);
            dialog.setTitle(R.string.clear_all);
            dialog.setPositiveButton(R.string.ok, new ClearAll());
            dialog.show();
        }
    }

    private final class ClearAll implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mFragment.clearAll();
        }
    }
}
