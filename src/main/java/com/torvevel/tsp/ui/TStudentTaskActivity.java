/*
 * Shows how students did on one question. Three rings give the right, wrong and unanswered counts
 * as shares of everyone counted, and below them a TStudentTaskListFragment lists the students in
 * the selected group. The group code (1 right, 2 wrong, 3 unanswered) comes from the launching
 * screen and changes when a ring is tapped, and each change swaps in a new fragment.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.SubjectDetail;
import com.torvevel.tsp.fragment.TStudentTaskListFragment;
import com.torvevel.tsp.widget.RoundPersonCountProgressBar;

/**
 * [教师]一道题答对、答错、未答的学生，点击圆环切换分组
 */
public class TStudentTaskActivity extends BaseActivity {

    private static final String BUNDLE_KEY_SUBJECT = "BUNDLE_KEY_SUBJECT";
    private static final String BUNDLE_KEY_STATUS = "BUNDLE_KEY_STATUS";

    Toolbar mToolBar;
    RoundPersonCountProgressBar mProgressRight;
    RoundPersonCountProgressBar mProgressWrong;
    RoundPersonCountProgressBar mProgressUnanswer;

    private SubjectDetail mSubjectDetail;
    /**
     * The group currently shown; it mirrors the last value given to showGroup.
     */
    private int mStatus;

    /**
     * @param status 1 答对，2 答错，3 未答
     */
    public static void show(Context context, SubjectDetail subjectDetail, int status) {
        Intent intent = new Intent(context, TStudentTaskActivity.class);
        intent.putExtra(BUNDLE_KEY_SUBJECT, subjectDetail);
        intent.putExtra(BUNDLE_KEY_STATUS, status);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_student_task;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mSubjectDetail = (SubjectDetail) getIntent().getSerializableExtra(BUNDLE_KEY_SUBJECT);
        // A missing status falls back to 1, the right-answer group; only the subject is required.
        mStatus = getIntent().getIntExtra(BUNDLE_KEY_STATUS, 1);
        if (mSubjectDetail == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.task_detail));
        // All rings share one maximum, the total of the three counts, so each ring shows its
        // group's share. For example, 6 right, 3 wrong and 1 unanswered give a maximum of 10 and
        // fills of 6/10, 3/10 and 1/10.
        int count = mSubjectDetail.getRight_num() + mSubjectDetail.getError_num() + mSubjectDetail.getNot_num();
        RoundPersonCountProgressBar[] rings = {mProgressRight, mProgressWrong, mProgressUnanswer};
        // nums is in the same order as rings, and that order is what pairs each count with its
        // ring.
        int[] nums = {mSubjectDetail.getRight_num(), mSubjectDetail.getError_num(), mSubjectDetail.getNot_num()};
        for (int i = 0; i < rings.length; i++) {
            rings[i].setMax(count);
            rings[i].setProgress(nums[i]);
        }
        showGroup(mStatus);
    }

    private void showGroup(int status) {
        mStatus = status;
        TStudentTaskListFragment fragment = new TStudentTaskListFragment();
        Bundle args = new Bundle();
        // Subject id and type reuse the argument keys of TObjectiveSubjectDetailActivity, while
        // the status uses this class's own key.
        args.putString(TObjectiveSubjectDetailActivity.BUNDLE_KEY_SUBJECT_ID, mSubjectDetail.getSubject_id());
        args.putInt(BUNDLE_KEY_STATUS, status);
        args.putInt(TObjectiveSubjectDetailActivity.BUNDLE_KEY_SUBJECT_TYPE, mSubjectDetail.getType());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.progress_right:
                // Tapping a ring rebuilds the list for that group, using the same codes as show.
                showGroup(1);
                break;
            case R.id.progress_wrong:
                showGroup(2);
                break;
            case R.id.progress_unanswer:
                showGroup(3);
                break;
            default:
                break;
        }
    }
}
