/*
 * Loads one notice by id from Notice/notice_info and shows its title, time, content and up to
 * three images. Tapping an image opens a preview. The role passed to show() decides whether the
 * view count is visible: 0 shows it, anything else hides it. A failed load shows the message and
 * closes the screen.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.Notice;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.ImageLoader;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 通知详情：标题、时间、内容与图片（点击预览）；教师另见浏览人数
 */
public class TNoticeDetailActivity extends BaseActivity {

    private static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    private static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    private static final String BUNDLE_KEY_ROLE = "BUNDLE_KEY_ROLE";

    TextView mTvNoticeTitle;
    TextView mTvNoticeTime;
    TextView mTvNoticeScanCount;
    ImageView mIvImg01;
    ImageView mIvImg02;
    ImageView mIvImg03;
    TextView mTvNoticeContent;

    private String mId;
    /**
     * The role defaults to 1 when the extra is missing, which hides the view count.
     */
    private int mRole;
    private List<String> mImages;

    /**
     * @param type 消息类型：2 班级通知，7 通知
     * @param role 0 教师，1 学生
     */
    public static void show(Context context, String id, int type, int role) {
        Intent intent = new Intent(context, TNoticeDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ID, id);
        intent.putExtra(BUNDLE_KEY_TYPE, type);
        intent.putExtra(BUNDLE_KEY_ROLE, role);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_t_notice_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mId = getIntent().getStringExtra(BUNDLE_KEY_ID);
        mRole = getIntent().getIntExtra(BUNDLE_KEY_ROLE, 1);
        if (StringUtils.isEmpty(mId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.notice_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        // The notice is fetched each time initData runs. Every view is filled only from showNotice
        // once the response arrives.
        OkHttpUtils.post().url(AppConfig.API_URL + "Notice/notice_info")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("notice_id", mId)
                .build().execute(new ResultCallback<Notice>() {
            @Override
            public void onResponse(ResultBean<Notice> response, int id) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    showNotice(response.getData());
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(TNoticeDetailActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                    // Unlike the login case, any other failure still closes the screen after the
                    // message, since there is nothing to show.
                    finish();
                }
            }
        });
    }

    private void showNotice(Notice notice) {
        mTvNoticeTitle.setText(notice.getTitle());
        mTvNoticeTime.setText(notice.getAdd_time());
        mTvNoticeContent.setText(notice.getContent());
        mTvNoticeScanCount.setText(getString(R.string.scan_count, notice.getScan_count()));
        // The view count is set for every role but is visible only for role 0.
        mTvNoticeScanCount.setVisibility(mRole == 0 ? View.VISIBLE : View.GONE);
        mImages = notice.getImgs();
        ImageView[] images = {mIvImg01, mIvImg02, mIvImg03};
        for (int i = 0; i < images.length; i++) {
            // Views past the end of the image list, or all three when the list is null, are
            // hidden. Example: two images show img 01 and 02 and hide 03.
            boolean has = mImages != null && i < mImages.size();
            images[i].setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                ImageLoader.loadImage(getImageLoader(), images[i], mImages.get(i), R.mipmap.page_icon_empty);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the first two image views maps to index 2.
        int index = v.getId() == R.id.iv_img_01 ? 0 : v.getId() == R.id.iv_img_02 ? 1 : 2;
        // The index is checked against the list, so a tap without a matching image does nothing.
        if (mImages != null && index < mImages.size()) {
            PhotosActivity.showImagePreview(this, mImages.get(index));
        }
    }
}
