/*
 * Shows one task's header (book name in the toolbar, creation date and time, and a status label)
 * and hands its exercises id to a TaskDetailListFragment that lists its questions.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.Task;
import com.torvevel.tsp.fragment.TaskDetailListFragment;

/**
 * [教师]任务详情：发布时间、状态与题目列表
 */
public class TaskDetailActivity extends BaseActivity {

    private static final String BUNDLE_KEY_TASK = "BUNDLE_KEY_TASK";
    /**
     * Indexed by the task's status code: code 0 has no label, and codes 1 to 4 map to in progress,
     * assigning markers, marking and marking finished.
     */
    private static final String[] STATUS = {"", "进行中", "分配阅卷", "阅卷中", "阅卷结束"};

    Toolbar mToolBar;
    TextView mTvCreatedTime;
    TextView mTvStatus;

    private Task mTask;

    public static void show(Context context, Task task) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_TASK, task);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mTask = (Task) getIntent().getSerializableExtra(BUNDLE_KEY_TASK);
        if (mTask == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, mTask.getBook_name());
        mTvCreatedTime.setText(mTask.getDate() + " " + mTask.getTime());
        // Codes outside 1 to 4 show an empty label instead of indexing past the array; status 3
        // shows "阅卷中", while status 0 or 7 shows nothing.
        mTvStatus.setText(mTask.getStatus() > 0 && mTask.getStatus() < STATUS.length ? STATUS[mTask.getStatus()] : "");
        TaskDetailListFragment fragment = new TaskDetailListFragment();
        Bundle args = new Bundle();
        // The fragment is keyed by the task's exercises id, not by a task id.
        args.putString("BUNDLE_KEY_TASKID", mTask.getExercises_id());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
