/*
 * Shows score management for one class: show packs a MyClass into the launching Intent, initBundle
 * reads it back and refuses to go on when it is absent, and initWidget sets up the toolbar and
 * class name and mounts a TScoreManageListFragment given the class id. Score rows reach the
 * activity through setmDatas, and the export button writes whatever list was last set to a
 * spreadsheet through ExcelUtil.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.PersonalScore;
import com.torvevel.tsp.fragment.scoremanage.TScoreManageListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.ExcelUtil;

import java.util.List;

/**
 * Description: 班级成绩管理页面
 */
public class TScoreManageActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_class_name)
    TextView mTvClassName;

    public static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";
    private MyClass mClass;

    public static void show(Context context, MyClass mClass) {
        Intent intent = new Intent(context, TScoreManageActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS, mClass);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_score_manage;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // initWidget dereferences mClass without a null check, so it depends on this lookup having
        // found the extra.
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

        mToolBar.setTitle(R.string.score_manage);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TScoreManageActivity.this.finish();
            }
        });

        mTvClassName.setText(mClass.getClassname());

        TScoreManageListFragment scoreManageFragment = new TScoreManageListFragment();
        Bundle bundle = new Bundle();
        // The fragment receives only the class id string, stored under the same key the Intent
        // used for the whole MyClass object.
        bundle.putString(BUNDLE_KEY_CLASS, mClass.getClass_id());
        scoreManageFragment.setArguments(bundle);
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // lets the commit go ahead even after state has been saved, at the cost of the change
        // possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, scoreManageFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Assigned only through setmDatas; until that is called, export does nothing.
     */
    private List<PersonalScore> mDatas;

    public void setmDatas(List<PersonalScore> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    @OnClick({R.id.bt_export})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_export:
                // An unset or empty list returns without writing anything.
                if (mDatas == null || mDatas.size() == 0) {
                    return;
                }

                try {
                    ExcelUtil.writeExcel(this, mDatas, "成绩管理");
                } catch (Exception e) {
                    // Any exception thrown while writing is shown as a toast with its message
                    // instead of escaping the click handler.
                    AppContext.showToast(e.getMessage());
                }
                break;
        }
    }
}
