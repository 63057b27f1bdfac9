/*
 * Screen that starts answering an exercise for a class. show() packs the exercise id and class
 * into an Intent, and initBundle reads them back and rejects an empty id. initWidget sets up the
 * toolbar, hosts a category list fragment that receives the id, and fills the class and course
 * labels. showHead lets the count label be filled in later with a question total.
 */
package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.fragment.student.STaskCategoryListFragment;
import com.torvevel.tsp.ui.BaseActivity;

public class SStartAnswerActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_sum)
    TextView mTvSum;
    @Bind(R.id.tv_course_name)
    TextView mTvCourseName;
    @Bind(R.id.tv_class_name)
    TextView mTvClassName;

    private String mExerciseId;
    private MyClass mClass;
    public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    public static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";

    /**
     * The class travels as an extra that initBundle reads with getSerializableExtra, so MyClass
     * must be Serializable for the round trip to work.
     */
    public static void show(Context context, String exerciseid, MyClass myClass) {
        Intent intent = new Intent(context, SStartAnswerActivity.class);
        intent.putExtra(BUNDLE_KEY_ID, exerciseid);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_start_answer;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mExerciseId = getIntent().getStringExtra(BUNDLE_KEY_ID);
        mClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        // An empty or null id shows a toast and returns false instead of deferring to the base
        // class.
        if (!TextUtils.isEmpty(mExerciseId)) {
            return super.initBundle(bundle);
        } else {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setTitle(R.string.start_answer);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The fragment gets only the exercise id, under the same key as the Intent extra. replace
        // swaps out any fragment already in the container, and commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        STaskCategoryListFragment categoryListFragment = new STaskCategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ID, mExerciseId);
        categoryListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, categoryListFragment).commitAllowingStateLoss();

        mTvClassName.setText(mClass.getClassname());
        // With no course name, the label shows only the prefix rather than appending null.
        if (TextUtils.isEmpty(mClass.getCoursename())) {
            mTvCourseName.setText("课程名称: ");
        } else {
            mTvCourseName.setText("课程名称: " + mClass.getCoursename());
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Writes the total followed by a counting suffix; for example, 12 shows as 12道.
     */
    public void showHead(int total) {
        mTvSum.setText(total + "道");
    }

}
