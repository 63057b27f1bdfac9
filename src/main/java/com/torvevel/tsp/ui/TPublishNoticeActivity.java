/*
 * Publishes a class notice with a title, content and pictures held by PickedImages. The class id
 * must arrive as the BUNDLE_KEY_CLASS_ID extra; there is no show() here. Clicks go first to
 * PickedImages, and only the commit button publishes. publish() checks the trimmed title and
 * content, then posts them with the pictures to Notice/add_notice. A progress overlay covers the
 * request, and success sets RESULT_OK and finishes.
 */
package com.torvevel.tsp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.Notice;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.PickedImages;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * [教师]发布班级通知：标题、内容与最多三张图片，发布成功后返回 RESULT_OK
 */
public class TPublishNoticeActivity extends BaseActivity {

    EditText mEtTitle;
    EditText mEtContent;
    ImageView mIvImg01;
    ImageView mIvImg02;
    ImageView mIvImg03;
    ImageView mIvAdd;
    FrameLayout mFlayoutlImg01;
    FrameLayout mFlayoutlImg02;
    FrameLayout mFlayoutImg03;
    FrameLayout mProgress;

    private String mClassId;
    /**
     * PickedImages takes this activity and the "notice_" prefix. It gets the click and
     * activity-result callbacks and adds the pictures to the form.
     */
    private final PickedImages mImages = new PickedImages(this, "notice_");

    @Override
    protected int getContentView() {
        return R.layout.activity_t_publish_notice;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClassId = getIntent().getStringExtra("BUNDLE_KEY_CLASS_ID");
        if (StringUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.publish_notice);
    }

    @Override
    public void onClick(View v) {
        // publish runs only when PickedImages.onClick returns false and the clicked view is
        // bt_commit.
        if (!mImages.onClick(v) && v.getId() == R.id.bt_commit) {
            publish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so that PickedImages receives the pictures returned by any picker
        // it started.
        mImages.onActivityResult(requestCode, resultCode, data);
    }

    private void publish() {
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        // Both fields are checked after trim, so text made only of spaces counts as empty.
        if (StringUtils.isEmpty(title)) {
            AppContext.showToast("请输入标题");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            AppContext.showToast("请输入内容");
            return;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(AppConfig.API_URL + "Notice/add_notice")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mClassId)
                .addParams("title", title)
                .addParams("content", content);
        // The pictures are added before build(), so they are sent in the same form as the text
        // fields.
        mImages.addTo(builder);
        // The overlay is hidden again in both onError and onResponse, so it is cleared on every
        // outcome.
        mProgress.setVisibility(View.VISIBLE);
        builder.build().execute(new ResultCallback<Notice>() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                mProgress.setVisibility(View.GONE);
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(ResultBean<Notice> response, int id) {
                mProgress.setVisibility(View.GONE);
                // Unlike the other screens, success here does not require data in the response.
                if (response != null && response.isSuccess()) {
                    AppContext.showToast(response.getMsg());
                    setResult(RESULT_OK);
                    finish();
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(TPublishNoticeActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
