package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.Discuss;
import com.torvevel.tsp.fragment.student.SDiscussCommentListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.ui.PhotosActivity;
import com.torvevel.tsp.util.ImageLoader;

import java.util.List;

/**
 * [学生]讨论话题详情：内容、时间、图片（点击预览）与评论
 */
public class SDisdussDetailActivity extends BaseActivity {

    private static final String BUNDLE_KEY_DISCUSS = "BUNDLE_KEY_DISCUSS";

    FrameLayout mContainer;
    ImageView mIvMg01;
    ImageView mIvMg02;
    ImageView mIvMg03;
    CoordinatorLayout mLayoutCoordinator;
    TextView mTvContent;
    TextView mTvTime;

    private Discuss mDiscuss;

    public static void show(Context context, Discuss discuss) {
        Intent intent = new Intent(context, SDisdussDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_DISCUSS, discuss);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_discuss_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mDiscuss = (Discuss) getIntent().getSerializableExtra(BUNDLE_KEY_DISCUSS);
        if (mDiscuss == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return mDiscuss.getTitle();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvContent.setText(mDiscuss.getContent());
        mTvTime.setText(mDiscuss.getUsername() + "  " + mDiscuss.getAdd_time());
        List<String> images = mDiscuss.getImgs();
        ImageView[] views = {mIvMg01, mIvMg02, mIvMg03};
        for (int i = 0; i < views.length; i++) {
            boolean has = images != null && i < images.size();
            views[i].setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                ImageLoader.loadImage(getImageLoader(), views[i], images.get(i), R.mipmap.page_icon_empty);
            }
        }
        SDiscussCommentListFragment fragment = new SDiscussCommentListFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_DISCUSS, mDiscuss);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        int index = v.getId() == R.id.iv_mg_01 ? 0 : v.getId() == R.id.iv_mg_02 ? 1 : 2;
        if (mDiscuss.getImgs() != null && index < mDiscuss.getImgs().size()) {
            PhotosActivity.showImagePreview(this, mDiscuss.getImgs().get(index));
        }
    }
}
