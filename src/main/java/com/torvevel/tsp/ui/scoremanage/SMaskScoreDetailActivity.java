/*
 * Detail screen for one marked task, opened through show with a task id, a mark id and a type.
 * initBundle requires both ids to be non-empty and then defers to BaseActivity. initWidget sets
 * the toolbar and the user header, and then initFragment uses the type to place an objective or a
 * subjective detail fragment in fragment_container, passing both ids on. The previous and next
 * buttons only show toasts. injectActivityData gives other code a place to store a loaded
 * SMarkScoreDetail.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.student.SMarkScoreDetail;
import com.torvevel.tsp.fragment.scoremanage.SMarkSubjectiveScoreDetailFragment;
import com.torvevel.tsp.fragment.scoremanage.SObjectiveScoreDetailFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class SMaskScoreDetailActivity extends BaseActivity {

    /**
     * These keys are also the argument keys for both detail fragments, so those fragments must
     * read these exact names.
     */
    public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";

    public static final String BUNDLE_KEY_MARK_ID = "BUNDLE_KEY_MARK_ID";

    public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";

    private SMarkScoreDetail mDetail;

    private String mTaskId;

    private String mMarkId;

    private int mType;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @Bind(R.id.tv_name)
    TextView mTvName;

    public static void show(Context context,String taskId,String markId,int type){
        Intent intent = new Intent(context,SMaskScoreDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ID,taskId);
        intent.putExtra(BUNDLE_KEY_TYPE,type);
        intent.putExtra(BUNDLE_KEY_MARK_ID,markId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_task_score_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        boolean isBundleSuccess = true;
        mTaskId = getIntent().getStringExtra(BUNDLE_KEY_ID);
        mMarkId = getIntent().getStringExtra(BUNDLE_KEY_MARK_ID);
        // A missing type extra reads as 0, which sends the screen to the subjective fragment.
        mType = getIntent().getIntExtra(BUNDLE_KEY_TYPE,0);

        // Only the two ids are checked; any type value is accepted.
        if (TextUtils.isEmpty(mTaskId) || TextUtils.isEmpty(mMarkId)){
            isBundleSuccess = false;
            AppContext.showToast(R.string.bundle_null);
        }else{
            isBundleSuccess = super.initBundle(bundle);
        }
        return isBundleSuccess;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The login user is read once here and used for both the picture and the name.
        User user= AppContext.getInstance().getLoginUser();
        mToolBar.setTitle(R.string.mark_score_detail);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (TextUtils.isEmpty(user.getPic())) {
            mIvPortrait.setImageResource(R.mipmap.ic_portrait);
        } else {
            ImageLoader.loadImage(getImageLoader(), mIvPortrait, user.getPic(),  R.mipmap.ic_portrait);
        }

        mTvName.setText(user.getUsername());

        initFragment(mType);
    }

    /**
     * Types 1, 2 and 3 pick the objective fragment, and every
     * other value, 0 included, picks the subjective one. Both fragments get the same two ids under
     * this class's keys.
     */
    public void initFragment(int type) {
        Fragment fragment;
        if (type ==1 || type == 2 || type ==3){
            fragment = new SObjectiveScoreDetailFragment();
        }else{
            fragment = new SMarkSubjectiveScoreDetailFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ID, mTaskId);
        bundle.putString(BUNDLE_KEY_MARK_ID,mMarkId);
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in the container. Calling this public method
        // again therefore shows the newly chosen fragment instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Keeps the given reference as it is and replaces any earlier detail.
     */
    public void injectActivityData(SMarkScoreDetail detail){
        mDetail = detail;
    }


    @OnClick({R.id.bt_previous, R.id.bt_next})
    @Override
    public void onClick(View view) {
        // Ids other than these two fall through and do nothing.
        switch (view.getId()) {
            case R.id.bt_previous:
                AppContext.showToast("没有上一道题");
                break;

            case R.id.bt_next:
                AppContext.showToast("没有下一道题");
                break;
        }
    }
}
