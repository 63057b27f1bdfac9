/*
 * Shows the resource screen for one course. show packs a MyClass into the launch intent, and
 * initBundle reads it back and returns false with a toast if it is missing. initWidget then sets
 * up the toolbar, writes the course name and puts a chapter list fragment into the fragment
 * container, handing it the same MyClass under the same key. initWidget dereferences mClass, so it
 * depends on initBundle having run and succeeded first.
 */
package com.torvevel.tsp.ui.cresource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.fragment.cresource.TResourceChapterListFragment;
import com.torvevel.tsp.ui.BaseActivity;

/**
 * 课程资源
 */
public class TResourceActivity extends BaseActivity {
    /**
     * The same key names both the launch intent extra and the fragment argument, so the chapter
     * list fragment reads the course under this name too.
     */
    public final static String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";
    /**
     * 课程
     */
    private MyClass mClass;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_course_name)
    TextView mTvCourseName;

    public static void show(Context context, MyClass c) {
        Intent intent = new Intent(context, TResourceActivity.class);
        // The course travels as a Serializable extra, which matches the getSerializableExtra cast
        // in initBundle.
        intent.putExtra(BUNDLE_KEY_CLASS, c);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_resource;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        // Returning false here reports the missing course before initWidget can call getCoursename
        // on a null mClass.
        if (mClass == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setTitle(R.string.course_resource);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow simply closes this screen, returning to whatever launched
                // it.
                finish();
            }
        });

        mTvCourseName.setText(mClass.getCoursename());
        TResourceChapterListFragment fragment = new TResourceChapterListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_CLASS, mClass);
        fragment.setArguments(bundle);

        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the transaction not being restored if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }

}
