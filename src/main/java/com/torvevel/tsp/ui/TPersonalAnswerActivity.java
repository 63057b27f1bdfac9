/*
 * Shows one student's answer record in a class. The header holds the student's portrait and name
 * from the StudentAnswer passed to show(). A StudentAnsweredListFragment receives the same
 * StudentAnswer under the same key to list the records.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.StudentAnswer;
import com.torvevel.tsp.fragment.StudentAnsweredListFragment;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [教师]一名学生在班级的应答记录
 */
public class TPersonalAnswerActivity extends BaseActivity {

    private static final String BUNDLE_KEY_STUDENT = "BUNDLE_KEY_STUDENT";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;

    private StudentAnswer mStudentAnswer;

    public static void show(Context context, StudentAnswer studentAnswer) {
        Intent intent = new Intent(context, TPersonalAnswerActivity.class);
        intent.putExtra(BUNDLE_KEY_STUDENT, studentAnswer);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // This screen reuses the student sign-list layout for its header and fragment container.
        return R.layout.activity_student_sign_list;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mStudentAnswer = (StudentAnswer) getIntent().getSerializableExtra(BUNDLE_KEY_STUDENT);
        if (mStudentAnswer == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.answer_record));
        showPortrait(mIvPortrait, mStudentAnswer.getPic());
        mTvName.setText(mStudentAnswer.getUsername());
        StudentAnsweredListFragment fragment = new StudentAnsweredListFragment();
        Bundle args = new Bundle();
        // The fragment reads the StudentAnswer back under the key used for the Intent extra.
        args.putSerializable(BUNDLE_KEY_STUDENT, mStudentAnswer);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
