/*
 * Shows one student's task detail. A TTaskStudent passed as a serializable extra is checked in
 * initBundle. The same object fills the toolbar, portrait and name views and is handed to a
 * TObjectiveStudentDetailFragment under the same key. Fields marked @Bind are filled by
 * TObjectiveStudentTaskDetailActivity$$ViewBinder, and the previous and next buttons reach onClick
 * through it.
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
import com.torvevel.tsp.fragment.TObjectiveStudentDetailFragment;
import com.torvevel.tsp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class TObjectiveStudentTaskDetailActivity extends BaseActivity {

    /**
     * The same key names the student in the launching intent and in the fragment arguments.
     */
    public static final String BUNDLE_KEY_TASK_STUDENT = "BUNDLE_KEY_TASK_STUDENT";

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;

    @Bind(R.id.tv_name)
    TextView mTvName;

    private TTaskStudent mTaskStudent;

    public static void show(Context context,TTaskStudent taskStudent){
        final Intent intent = new Intent(context,TObjectiveStudentTaskDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_TASK_STUDENT,taskStudent);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_objective_student_task_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // getSerializableExtra returns null when the extra is absent. In that case a toast is
        // shown and false is returned instead of the base result.
        mTaskStudent = (TTaskStudent) getIntent().getSerializableExtra(BUNDLE_KEY_TASK_STUDENT);
        if (mTaskStudent == null) {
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
        // The navigation arrow simply finishes this activity.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty picture URL sets the default portrait directly. Otherwise ImageLoader is
        // called with the same default resource passed along.
        if(TextUtils.isEmpty(mTaskStudent.getPic())){
            mIvPortrait.setImageResource(R.mipmap.ic_portrait);
        }else{
            ImageLoader.loadImage(getImageLoader(),mIvPortrait,mTaskStudent.getPic(),R.mipmap.ic_portrait);
        }
        // initWidget dereferences mTaskStudent, so it depends on initBundle having stored a
        // non-null student.
        mTvName.setText(mTaskStudent.getUsername());

        TObjectiveStudentDetailFragment fragment = new TObjectiveStudentDetailFragment();

        final Bundle bundle = new Bundle();
        // The fragment reads the student from its arguments under BUNDLE_KEY_TASK_STUDENT, so this
        // key must match what it expects.
        bundle.putSerializable(BUNDLE_KEY_TASK_STUDENT,mTaskStudent);

        fragment.setArguments(bundle);

        // replace drops any fragment already in the container, and commitAllowingStateLoss still
        // commits after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    @OnClick({R.id.bt_previous,R.id.bt_next})
    public void onClick(View v) {
        // Both buttons arrive here, through @OnClick and the view binder, and are told apart by
        // view id.
        switch (v.getId()) {
            case R.id.bt_previous:

                break;
            case R.id.bt_next:

                break;
        }
    }
}
