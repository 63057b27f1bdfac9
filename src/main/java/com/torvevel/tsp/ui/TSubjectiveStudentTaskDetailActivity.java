/*
 * Shows one student's subjective-question task (titled 主观题打卷) with a toolbar, the student's
 * portrait and name, and hands the detailed content to a fragment placed in fragment_container.
 * Callers start it through show, which stores a TTaskStudent in the launching intent. initBundle
 * reads that object back and rejects the launch when it is missing. initWidget dereferences
 * mTaskStudent, so it depends on initBundle having set it. The previous and next buttons are bound
 * to onClick through the view binder.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.TTaskStudent;
import com.torvevel.tsp.fragment.TSubjectiveStudentDetailFragment;
import com.torvevel.tsp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 主观题打卷
 */

public class TSubjectiveStudentTaskDetailActivity extends BaseActivity {

    /**
     * The same key names the intent extra and the fragment's argument, so the fragment reads the
     * student under this string.
     */
    public static final String BUNDLE_KEY_TASK_STUDENT = "BUNDLE_KEY_TASK_STUDENT";

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @Bind(R.id.tv_name)
    TextView mTvName;

    /**
     * Set only in initBundle from the intent extra; non-null whenever initBundle returned the base
     * result.
     */
    private TTaskStudent mTaskStudent;

    /**
     * A null data still starts the activity, but initBundle then finds no extra, shows bundle_null
     * and returns false.
     */
    public static void show(Context context, TTaskStudent data) {
        Intent intent = new Intent(context, TSubjectiveStudentTaskDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_TASK_STUDENT, data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_subjective_student_task_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Reads the launching intent, not the bundle parameter, so the student always comes from
        // the original launch.
        mTaskStudent = (TTaskStudent) getIntent().getSerializableExtra(BUNDLE_KEY_TASK_STUDENT);
        if (mTaskStudent == null) {
            AppContext.showToast(R.string.bundle_null);
            // Returns false here instead of deferring to the base implementation.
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
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty pic shows the default portrait; otherwise the loader fetches the URL
        // with the same default as its fallback image.
        if (TextUtils.isEmpty(mTaskStudent.getPic()))
            mIvPortrait.setImageResource(R.mipmap.ic_portrait);
        else
            ImageLoader.loadImage(getImageLoader(), mIvPortrait, mTaskStudent.getPic(), R.mipmap.ic_portrait);
        mTvName.setText(mTaskStudent.getUsername());

        // The fragment receives the student through its arguments under BUNDLE_KEY_TASK_STUDENT.
        TSubjectiveStudentDetailFragment fragment = new TSubjectiveStudentDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_TASK_STUDENT, mTaskStudent);
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the replace run even after state has been saved, at the
        // cost of the change being lost if the activity is restored from that state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.bt_previous, R.id.bt_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_previous:
                break;
            case R.id.bt_next:
                break;
        }
    }
}
