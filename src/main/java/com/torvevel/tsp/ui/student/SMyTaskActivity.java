/*
 * Shows a class's homework list for the logged-in student. show packs a MyClass into the intent,
 * and initBundle reads it back and rejects a missing one. initWidget then sets up the toolbar and
 * user header before placing SMyTaskListFragment in fragment_container with the same class.
 * initWidget uses the bound view fields, so it depends on them having been assigned first.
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
import com.torvevel.tsp.fragment.student.SMyTaskListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的作业
 */
@SuppressWarnings("deprecation")
public class SMyTaskActivity extends BaseActivity {

    public static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";


    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.civ_portrait)
    CircleImageView mCivPortrait;
    @Bind(R.id.tv_class_name)
    TextView mTvName;
    /**
     * 班级
     */
    private MyClass mClass;

    @Override
    protected int getContentView() {
        return R.layout.activity_s_my_task;
    }


    public static void show(Context context, MyClass myClass) {
        Intent intent = new Intent(context, SMyTaskActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        context.startActivity(intent);
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // getSerializableExtra pairs with putExtra in show, so MyClass must travel as a
        // Serializable. A null result shows a toast and returns false without calling super.
        mClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        if (mClass == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mToolBar.setTitle(R.string.my_task);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        // The navigation arrow only finishes the activity; there is no other back handling here.
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // TextUtils.isEmpty treats both null and an empty string as no picture, and either case
        // shows the ic_portrait resource. Otherwise the picture is loaded with ic_portrait as its
        // fallback image.
        if (TextUtils.isEmpty(AppContext.getInstance().getLoginUser().getPic())) {
            mCivPortrait.setImageResource(R.mipmap.ic_portrait);
        } else {
            ImageLoader.loadImage(getImageLoader(), mCivPortrait, AppContext.getInstance().getLoginUser().getPic(), R.mipmap.ic_portrait);
        }
        // The view bound from tv_class_name shows the user's username here, not a class name.
        mTvName.setText(AppContext.getInstance().getLoginUser().getUsername());
        SMyTaskListFragment fragment = new SMyTaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_CLASS, mClass);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
