/*
 * Shows one student's sign-in history for a class. The SignStudent passed in the intent fills the
 * header with a portrait and name, and the same object is handed to a TStudentSignListFragment
 * that lists the records.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.SignStudent;
import com.torvevel.tsp.fragment.TStudentSignListFragment;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [教师]一名学生在班级的签到记录（与 StudentSignListActivity 同一界面，由 TStudentSignListFragment 列出）
 */
public class TStudentSignListActivity extends BaseActivity {

    /**
     * Shared key for the intent extra and the fragment argument.
     */
    private static final String BUNDLE_KEY_SIGN_LIST = "BUNDLE_KEY_SIGN_LIST";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;

    private SignStudent mSignStudent;

    public static void show(Context context, SignStudent signStudent) {
        Intent intent = new Intent(context, TStudentSignListActivity.class);
        intent.putExtra(BUNDLE_KEY_SIGN_LIST, signStudent);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_sign_list;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mSignStudent = (SignStudent) getIntent().getSerializableExtra(BUNDLE_KEY_SIGN_LIST);
        // Without the student there is nothing to show or request, so the launch is refused with a
        // toast.
        if (mSignStudent == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.sign_history_list));
        showPortrait(mIvPortrait, mSignStudent.getPic());
        mTvName.setText(mSignStudent.getUsername());
        TStudentSignListFragment fragment = new TStudentSignListFragment();
        Bundle args = new Bundle();
        // The fragment gets the whole serialized student rather than an id, under the same key as
        // the intent extra.
        args.putSerializable(BUNDLE_KEY_SIGN_LIST, mSignStudent);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
