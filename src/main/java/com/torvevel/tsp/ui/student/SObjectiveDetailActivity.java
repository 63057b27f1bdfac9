package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.student.STaskObjectiveDetail;
import com.torvevel.tsp.fragment.student.SObjectiveDetailFragment;
import com.torvevel.tsp.ui.BaseActivity;

/**
 * [学生]作答一道题：客观题（单选、多选、判断）选择答案提交，主观题上传照片；可切换上一题、下一题
 */
public class SObjectiveDetailActivity extends BaseActivity {

    private static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    private static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    private static final String[] TYPES = {"填空题", "单选题", "多选题", "判断题", "解答题", "实操题", "综合题"};
    private static final String NO_TASK = "noTask";

    Toolbar mToolBar;
    TextView mTvCourseName;
    TextView mTvRank;
    TextView mTvStatus;
    TextView mTvSum;
    TextView mTvType;

    private STaskObjectiveDetail mDetail;
    private Fragment mFragment;

    public static void show(Context context, String taskId, int type) {
        Intent intent = new Intent(context, SObjectiveDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ID, taskId);
        intent.putExtra(BUNDLE_KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_objective_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (TextUtils.isEmpty(getIntent().getStringExtra(BUNDLE_KEY_ID))) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.start_answer));
        setSupportActionBar(mToolBar);
        showTask(getIntent().getStringExtra(BUNDLE_KEY_ID), getIntent().getIntExtra(BUNDLE_KEY_TYPE, -1));
    }

    /**
     * 单选、多选、判断题用客观题页，其余题型用主观题页
     */
    private void showTask(String taskId, int type) {
        mDetail = null;
        mFragment = type == 1 || type == 2 || type == 3 ? new SObjectiveDetailFragment() : new SSubjectiveDetailFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_ID, taskId);
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commitAllowingStateLoss();
        supportInvalidateOptionsMenu();
    }

    /**
     * 题目加载后显示课程、题号、题型与作答状态
     */
    public void showHead(STaskObjectiveDetail detail) {
        mDetail = detail;
        mTvCourseName.setText(detail.getCoursename());
        mTvRank.setText(getString(R.string.task_rank, detail.getTask_number()));
        mTvType.setText(detail.getType() >= 0 && detail.getType() < TYPES.length ? TYPES[detail.getType()] : "");
        mTvStatus.setText(detail.getStatus() == 1 ? "未作答" : "已作答");
        mTvSum.setText(detail.getState() == 1 ? "进行中" : "已结束");
        supportInvalidateOptionsMenu();
    }

    /**
     * 提交后进入下一题，没有下一题时结束
     */
    public void next() {
        if (mDetail == null || TextUtils.isEmpty(mDetail.getNext_task()) || NO_TASK.equals(mDetail.getNext_task())) {
            AppContext.showToast("已是最后一题");
            finish();
        } else {
            showTask(mDetail.getNext_task(), mDetail.getNext_task_type());
        }
    }

    @Override
    public void onClick(View v) {
        if (mDetail == null) {
            return;
        }
        boolean previous = v.getId() == R.id.bt_previous;
        String task = previous ? mDetail.getBefore_task() : mDetail.getNext_task();
        if (TextUtils.isEmpty(task) || NO_TASK.equals(task)) {
            AppContext.showToast(previous ? "没有上一道题" : "没有下一道题");
        } else {
            showTask(task, previous ? mDetail.getBefore_task_type() : mDetail.getNext_task_type());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mFragment instanceof SObjectiveDetailFragment && mDetail != null && mDetail.getStatus() == 1 && mDetail.getState() == 1) {
            getMenuInflater().inflate(R.menu.answer_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.answer) {
            chooseAnswer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 客观题作答：单选、判断选一项，多选可选多项，确定后由客观题页提交
     */
    private void chooseAnswer() {
        final String[] items = mDetail.getType() == 3 ? new String[]{"对", "错"} : mDetail.getOptions().split("\\|");
        final boolean[] checked = new boolean[items.length];
        final SObjectiveDetailFragment fragment = (SObjectiveDetailFragment) mFragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.answer);
        if (mDetail.getType() == 2) {
            builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            }).setPositiveButton(R.string.commit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StringBuilder answer = new StringBuilder();
                    for (int i = 0; i < items.length; i++) {
                        if (checked[i]) {
                            answer.append(items[i].charAt(0));
                        }
                    }
                    fragment.commit(answer.toString());
                }
            });
        } else {
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.commit(mDetail.getType() == 3 ? items[which] : String.valueOf(items[which].charAt(0)));
                }
            });
        }
        builder.show();
    }
}
