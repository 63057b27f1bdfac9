/*
 * Shows the score detail of one task and lets the student step to the previous or next task. show
 * passes a task id and a type in the intent, and initBundle reads them and rejects an empty id.
 * initWidget fills the header from the logged-in user and calls initFragment, which picks the
 * detail fragment by type and hands it the current task id. injectActivityData stores a loaded
 * detail whose previous and next fields drive the two buttons.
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
import com.torvevel.tsp.bean.student.STaskScoreDetail;
import com.torvevel.tsp.fragment.scoremanage.SObjectiveScoreDetailFragment;
import com.torvevel.tsp.fragment.scoremanage.SSubjectiveScoreDetailFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class STaskScoreDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @Bind(R.id.tv_name)
    TextView mTvName;

    public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";

    /**
     * mType only chooses the first fragment; later steps take their type from mDetail instead.
     */
    private int mType;
    /**
     * This is the current task id. initFragment reads it, so onClick must update it before
     * swapping fragments.
     */
    private String mTaskId;
    private STaskScoreDetail mDetail;

    public static void show(Context context, String id, int type) {
        Intent intent = new Intent(context, STaskScoreDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ID, id);
        intent.putExtra(BUNDLE_KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_task_score_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        boolean result;
        mTaskId = getIntent().getStringExtra(BUNDLE_KEY_ID);
        // A missing type extra becomes 0, which initFragment maps to the subjective fragment.
        mType = getIntent().getIntExtra(BUNDLE_KEY_TYPE, 0);
        if (TextUtils.isEmpty(mTaskId)) {
            result = false;
            AppContext.showToast(R.string.bundle_null);
        } else {
            result = super.initBundle(bundle);
        }
        return result;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        User user = AppContext.getInstance().getLoginUser();
        mToolBar.setTitle(R.string.select_score);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (TextUtils.isEmpty(user.getPic()))
            mIvPortrait.setImageResource(R.mipmap.ic_portrait);
        else
            ImageLoader.loadImage(getImageLoader(), mIvPortrait, user.getPic(), R.mipmap.ic_portrait);
        mTvName.setText(user.getUsername());

        initFragment(mType);
    }

    public void initFragment(int type) {
        Fragment fragment;
        // Types 1, 2 and 3 share the objective fragment; every other value, including 0 and
        // negatives, gets the subjective one. For example, type 2 with task id t7 puts an
        // objective fragment holding t7 in the container.
        switch (type) {
            case 1:
            case 2:
            case 3:
                fragment = new SObjectiveScoreDetailFragment();
                break;
            default:
                fragment = new SSubjectiveScoreDetailFragment();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ID, mTaskId);
        fragment.setArguments(bundle);
        // replace removes whatever fragment is already in the container, so each step leaves one
        // detail fragment showing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Until this is called, mDetail is null and both buttons only show a toast. A step does not
     * clear it, so the buttons keep using the old detail until a new one is injected.
     */
    public void injectActivityData(STaskScoreDetail detail) {
        this.mDetail = detail;
    }

    @OnClick({R.id.bt_previous, R.id.bt_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_previous:
                // A null detail and an empty previous id are treated alike: the toast is shown and
                // the current task stays in place.
                if (mDetail == null || TextUtils.isEmpty(mDetail.getBefore_task())) {
                    AppContext.showToast("没有上一道题");
                } else {
                    mTaskId = mDetail.getBefore_task();
                    initFragment(mDetail.getBefore_task_type());
                }
                break;
            case R.id.bt_next:
                if (mDetail == null || TextUtils.isEmpty(mDetail.getNext_task())) {
                    AppContext.showToast("没有下一道题");
                } else {
                    mTaskId = mDetail.getNext_task();
                    initFragment(mDetail.getNext_task_type());
                }
                break;
        }
    }
}
