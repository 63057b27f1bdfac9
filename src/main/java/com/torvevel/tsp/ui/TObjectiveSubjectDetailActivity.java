/*
 * Shows one assignment question, with a bar for each answer outcome and previous/next stepping.
 * show starts the screen with a subject id and a type. initBundle reads them, initWidget sets up
 * the toolbar and loads a fragment chosen by type, and showHead stores the loaded SubjectDetail
 * and fills the bars. onClick uses that stored detail either to swap in the neighbouring
 * question's fragment or to open the student list for one outcome.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.SubjectDetail;
import com.torvevel.tsp.contract.SubjectDetailContract;
import com.torvevel.tsp.fragment.TObjectiveSubjectDetailFragment;
import com.torvevel.tsp.fragment.TSubjectiveDetailFragment;
import com.torvevel.tsp.widget.RoundPersonCountProgressBar;

public class TObjectiveSubjectDetailActivity extends BaseActivity implements SubjectDetailContract.Operator {


    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.progress_right)
    RoundPersonCountProgressBar mProgressRight;

    @Bind(R.id.progress_unanswer)
    RoundPersonCountProgressBar mProgressUnanswer;

    @Bind(R.id.progress_wrong)
    RoundPersonCountProgressBar mProgressWrong;


    /**
     * Id of the question now shown. onClick overwrites it before initFragment reads it into the
     * fragment arguments.
     */
    private String mSubjectId;
    /**
     * Stays null until showHead receives a detail, and while it is null onClick does nothing.
     */
    private SubjectDetail mSubjectDetail;
    /**
     * Type from the launch intent, or -1 when the extra is absent. Only the first fragment uses
     * it; stepping passes the neighbour's type directly.
     */
    private int mType;
    /**
     * Also the argument key under which each fragment receives the subject id.
     */
    public static final String BUNDLE_KEY_SUBJECT_ID = "BUNDLE_KEY_SUBJECT_ID";
    public static final String BUNDLE_KEY_SUBJECT_TYPE = "BUNDLE_KEY_SUBJECT_TYPE";

    public static void show(Context context, String subjectId,int type) {
        Intent intent = new Intent(context, TObjectiveSubjectDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_SUBJECT_ID,subjectId);
        intent.putExtra(BUNDLE_KEY_SUBJECT_TYPE,type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_objective_subject_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mSubjectId = getIntent().getStringExtra(BUNDLE_KEY_SUBJECT_ID);
        mType = getIntent().getIntExtra(BUNDLE_KEY_SUBJECT_TYPE, -1);
        // A missing or empty id shows a toast and returns false, but a missing type is not
        // rejected here.
        if(TextUtils.isEmpty(mSubjectId)){
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setTitle(R.string.task_detail);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initFragment(mType);
    }

    public void initFragment(int type){
        BaseFragment fragment;
        // Types 1, 2 and 3 get the objective fragment. Any other value, including the -1 default,
        // gets TSubjectiveDetailFragment; for example, type 4 gives the subjective one.
        if (type == 1 || type == 2 || type == 3){
            fragment = new TObjectiveSubjectDetailFragment();
        }else{
            fragment = new TSubjectiveDetailFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SUBJECT_ID, mSubjectId);
        fragment.setArguments(bundle);
        // replace removes the previous question's fragment from the container.
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved,
        // at the cost that this swap may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.bt_previous,R.id.bt_next,R.id.progress_right,R.id.progress_wrong,R.id.progress_unanswer})
    @Override
    public void onClick(View view) {
        // Before the question has loaded there is nothing to step from or open, so a click does nothing.
        if (mSubjectDetail != null) switch (view.getId()){
            case R.id.bt_previous:
                // Both an empty id and the value "noTask" mean there is no neighbour, and in that
                // case only the toast is shown.
                if(!TextUtils.isEmpty(mSubjectDetail.getBefore_task()) && !"noTask".equals(mSubjectDetail.getBefore_task())){
                    // The field must be set first, because initFragment reads mSubjectId rather
                    // than taking the id as a parameter.
                    mSubjectId = mSubjectDetail.getBefore_task();
                    initFragment(mSubjectDetail.getBefore_task_type());
                }else{
                    AppContext.showToast("没有上一道题");

                }
                break;
            case R.id.bt_next:
                if(!TextUtils.isEmpty(mSubjectDetail.getNext_task()) && !"noTask".equals(mSubjectDetail.getNext_task())){
                    mSubjectId = mSubjectDetail.getNext_task();
                    initFragment(mSubjectDetail.getNext_task_type());
                }else
                    AppContext.showToast("没有下一道题");

                break;
            case R.id.progress_right:
                // Codes 1, 2 and 3 match the right, wrong and unanswered bars.
                TStudentTaskActivity.show(this,mSubjectDetail,1);
                break;
            case R.id.progress_wrong:
                TStudentTaskActivity.show(this,mSubjectDetail,2);
                break;
            case R.id.progress_unanswer:
                TStudentTaskActivity.show(this,mSubjectDetail,3);
                break;
        }
    }

    @Override
    public void showHead(SubjectDetail subjectDetail) {
        // The detail is stored even when it is null, so a null detail turns the click handling off
        // again.
        mSubjectDetail = subjectDetail;
        if(subjectDetail != null){
            // The three counts added together give each bar's max. For example, right 3, wrong 2
            // and unanswered 5 give a max of 10, with the bars at 3, 2 and 5 of 10.
            int count = subjectDetail.getError_num() + subjectDetail.getNot_num() + subjectDetail.getRight_num();
            mProgressRight.setProgress(subjectDetail.getRight_num());
            mProgressRight.setMax(count);
            mProgressUnanswer.setMax(count);
            mProgressUnanswer.setProgress(subjectDetail.getNot_num());
            mProgressWrong.setProgress(subjectDetail.getError_num());
            mProgressWrong.setMax(count);
        }
    }
}
