/*
 * Shows one student's profile: portrait, name, phone, sex, school, class, birthday and number. The
 * data comes from the StudentInfo passed to show(), and the class name can be overridden by the
 * caller.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.StudentInfo;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 学生资料
 */
public class StudentInfoActivity extends BaseActivity {

    private static final String BUNDLE_KEY_STUDENT = "BUNDLE_KEY_STUDENT";
    private static final String BUNDLE_KEY_CLASS_NAME = "BUNDLE_KEY_CLASS_NAME";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvSex;
    TextView mTvSchool;
    TextView mTvClass;
    TextView mTvBirthday;
    TextView mTvNo;

    private StudentInfo mStudent;
    private String mClassName;

    public static void show(Context context, StudentInfo student, String className) {
        Intent intent = new Intent(context, StudentInfoActivity.class);
        intent.putExtra(BUNDLE_KEY_STUDENT, student);
        intent.putExtra(BUNDLE_KEY_CLASS_NAME, className);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_info;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mStudent = (StudentInfo) getIntent().getSerializableExtra(BUNDLE_KEY_STUDENT);
        mClassName = getIntent().getStringExtra(BUNDLE_KEY_CLASS_NAME);
        // Only the student is required; the class name may be missing and is handled in
        // initWidget.
        if (mStudent == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.student_info));
        showPortrait(mIvPortrait, mStudent.getPic());
        mTvName.setText(mStudent.getUsername());
        mTvPhone.setText(mStudent.getMobile());
        mTvSex.setText(mStudent.getSex());
        mTvSchool.setText(mStudent.getSchool());
        // A non-empty class name from the caller wins over the class stored on the student record.
        mTvClass.setText(TextUtils.isEmpty(mClassName) ? mStudent.getClassname() : mClassName);
        mTvBirthday.setText(mStudent.getBirthday());
        mTvNo.setText(mStudent.getNumber());
    }
}
