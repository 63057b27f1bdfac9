package com.torvevel.tsp.ui;

import android.view.View;

import com.torvevel.tsp.R;

/**
 * 主观题打卷的另一版界面，只留其视图绑定所需的字段；学生作答由 TSubjectiveStudentTaskDetailActivity 显示
 */
public class TSubjectiveStudentTaskDetailActivityTest extends BaseActivity {

    View mToolBar;
    View mIvPortrait;
    View mTvName;
    View mTvPraxisType;
    View mIvScoreTip;
    View mLineCreateTask;
    View mIvPortrait1;
    View mIvPortrait2;
    View mIvPortrait3;
    View mLayoutTab;
    View mViewPager;
    View mTvName1;
    View mTvName2;
    View mTvName3;
    View mTvScore1;
    View mTvScore2;
    View mTvScore3;
    View mLiner1;
    View mLiner2;
    View mLiner3;
    View mWebViewTitle;
    View mRelMarkers;
    View layoutCoordinator;

    @Override
    protected int getContentView() {
        return R.layout.activity_t_subjective_student_task_detail_test;
    }
}
