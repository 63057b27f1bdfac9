/*
 * Lists a teacher's published tasks for one class, filtered by the start and end dates shown in
 * two text views. The class id arrives as an intent extra. Each list build creates a fresh
 * TPublishedTaskListFragment that carries that id and the current text of both date views, and it
 * replaces the fragment in R.id.fragment_container. Picking a date rewrites one view and rebuilds
 * the list, while coming back to the screen only refreshes the fragment already held in mFragment.
 */
package com.torvevel.tsp.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.fragment.TPublishedTaskListFragment;
import com.torvevel.tsp.util.StringUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * [教师]已发布的任务：按开始、结束日期筛选，分配阅卷，布置新任务
 */
public class TPublishTaskActivity extends BaseActivity {

    /**
     * Key used both for the intent extra and for the fragment's argument bundle, so the class id
     * travels under one name.
     */
    private static final String BUNDLE_KEY_TASK_CLASSID = "BUNDLE_KEY_TASK_CLASSID";

    TextView mTvStartTime;
    TextView mTvEndTime;
    TextView mTvSelect;
    FrameLayout mContainer;

    private String mClassId;
    private TPublishedTaskListFragment mFragment;

    public static void show(Context context, String classId) {
        Intent intent = new Intent(context, TPublishTaskActivity.class);
        intent.putExtra(BUNDLE_KEY_TASK_CLASSID, classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_publish_task;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_TASK_CLASSID);
        // A missing or empty class id is refused here, because both the task list and the
        // create-task screen need it.
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.publish_task);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        showTasks();
    }

    /**
     * 按当前日期范围重新列出任务
     */
    private void showTasks() {
        // A new fragment is built rather than the old one being updated, so its arguments hold the
        // date texts as they read at this moment; replace drops the previous fragment.
        mFragment = new TPublishedTaskListFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TASK_CLASSID, mClassId);
        args.putString("BUNDLE_KEY_TASK_STARTTIME", mTvStartTime.getText().toString());
        args.putString("BUNDLE_KEY_TASK_ENDTIME", mTvEndTime.getText().toString());
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // mFragment is set by showTasks during initWidget, so a restart reloads the list with the
        // same filters instead of rebuilding it, for example after returning from the create-task
        // screen.
        mFragment.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                // Both date views share one picker, and the view that was tapped is the one that
                // receives the chosen date.
                pickDate((TextView) v);
                break;
            case R.id.tv_select:
                TCreateTaskActivity.show(this, mClassId);
                break;
            default:
                break;
        }
    }

    private void pickDate(final TextView target) {
        // The picker opens on today's date, not on the date already shown in the view.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months count from 0, hence month + 1, and zero padding gives
                // fixed-width text; for example, month 0 and day 5 become "-01-05" after the year.
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
                // The list is rebuilt at once so the new bound takes effect without any further
                // tap.
                showTasks();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
