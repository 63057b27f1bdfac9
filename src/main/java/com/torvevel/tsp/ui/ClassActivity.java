/*
 * Class screen that runs in one of two modes, chosen by whether a Course arrives in the bundle.
 * With a course it shows CourseClassFragment for that course and takes its title from the course
 * name. Without one it shows ClassListFragment under a generic title. The options menu offers
 * class creation, which works only in course mode and passes the course on to the create-class
 * screen.
 */
package com.torvevel.tsp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.Course;
import com.torvevel.tsp.fragment.ClassListFragment;
import com.torvevel.tsp.fragment.CourseClassFragment;
import com.torvevel.tsp.util.UIHelper;

/**
 * 班级页
 */
public class ClassActivity extends BaseActivity {

    public static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";

    private Course mCourse = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_class;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle leaves mCourse null, which selects the general list mode.
        if (bundle != null) {
            mCourse = (Course) bundle.getSerializable(BUNDLE_KEY_CLASS);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        // For example, a course named 数学 gives the title 数学-班级.
        return mCourse == null ? "我的班级" : mCourse.getCoursename() + "-班级";
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Fragment fragment = null;
        if (mCourse != null) {
            fragment = new CourseClassFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_KEY_CLASS, mCourse);
            fragment.setArguments(bundle);
        } else {
            fragment = new ClassListFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_class_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.create_class:
                // A new class needs a course to belong to, so without one a toast is shown and the
                // action stops.
                if(mCourse == null){
                    AppContext.showToast("请先在课程下创建班级");
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_CREATE_CLASS", mCourse);
                UIHelper.showCreateClassActivity(this, bundle);
                break;
            default:
                break;
        }

        // Every item, handled here or not, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
