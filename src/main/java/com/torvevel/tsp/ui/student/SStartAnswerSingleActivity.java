/*
 * Screen for answering one question category. show() passes an STaskCategory as a Serializable
 * extra, and initBundle reads it back and refuses to continue when it is absent. initWidget fills
 * the total, type, completed and remaining labels from that object. It then hosts a list fragment
 * that receives the same category.
 */
package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.student.STaskCategory;
import com.torvevel.tsp.fragment.student.STaskCategorySingleListFragment;
import com.torvevel.tsp.ui.BaseActivity;

public class SStartAnswerSingleActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_sum)
    TextView mTvSum;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_finish)
    TextView mTvFinish;
    @Bind(R.id.tv_unfinish)
    TextView mTvUnfinish;
    public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    /**
     * Key under which the category travels, both in the launching Intent and in the fragment's
     * arguments.
     */
    public static final String BUNDLE_KEY_Category = "BUNDLE_KEY_Category";
    private STaskCategory mSCategory;

    public static void show(Context context, STaskCategory sCategory) {
        Intent intent = new Intent(context, SStartAnswerSingleActivity.class);
        intent.putExtra(BUNDLE_KEY_Category, sCategory);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_start_answer_single;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mSCategory = (STaskCategory) getIntent().getSerializableExtra(BUNDLE_KEY_Category);
        // A missing extra shows a toast and returns false rather than deferring to the base class.
        if (null == mSCategory) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        } else {
            return super.initBundle(bundle);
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

        mTvSum.setText(mSCategory.getTotal() + "道");
        // Maps the numeric type code to a label; for example, 1 picks the single-choice text.
        // Codes outside 0–6 match no case and leave the view with whatever text the layout already
        // gave it.
        switch (mSCategory.getType()) {
            case 0:
                mTvType.setText("填空题");
                break;
            case 1:
                mTvType.setText("单选题");
                break;
            case 2:
                mTvType.setText("多选题");
                break;
            case 3:
                mTvType.setText("判断题");
                break;
            case 4:
                mTvType.setText("解答题");
                break;
            case 5:
                mTvType.setText("实操题");
                break;
            case 6:
                mTvType.setText("综合题");
                break;
        }

        // Each count gets a prefix and a counting suffix; for example, 3 completed becomes 已完成3道.
        mTvFinish.setText("已完成" + mSCategory.getCompleted_num() + "道");
        mTvUnfinish.setText("未完成" + mSCategory.getNot_num() + "道");

        // Hands the fragment the whole category rather than an id. replace removes any fragment
        // already in the container, and commitAllowingStateLoss allows the commit after state has
        // been saved.
        STaskCategorySingleListFragment sTaskCategorySingleListFragment = new STaskCategorySingleListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_Category, mSCategory);
        sTaskCategorySingleListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, sTaskCategorySingleListFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
