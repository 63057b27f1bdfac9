package com.torvevel.tsp.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torvevel.tsp.R;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.ui.PhotosActivity;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

/**
 * 发布页的最多三张图片（iv_add 添加、iv_img_0N 预览、iv_clearN 删除、fl_img_0N 图片位），随发布请求以 img1..img3 上传
 */
public class PickedImages {

    public static final int REQUEST_PICK_IMAGE = 1;

    private static final int[] IMAGE_IDS = {R.id.iv_img_01, R.id.iv_img_02, R.id.iv_img_03};
    private static final int[] CLEAR_IDS = {R.id.iv_clear01, R.id.iv_clear02, R.id.iv_clear03};
    private static final int[] FRAME_IDS = {R.id.fl_img_01, R.id.fl_img_02, R.id.fl_img_03};

    private final BaseActivity mActivity;
    private final String mPrefix;
    private final File[] mImages = new File[IMAGE_IDS.length];

    /**
     * @param prefix 复制到缓存的图片文件名前缀
     */
    public PickedImages(BaseActivity activity, String prefix) {
        mActivity = activity;
        mPrefix = prefix;
    }

    /**
     * 处理图片相关的点击，不是图片相关的视图时返回 false
     */
    public boolean onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            mActivity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
            return true;
        }
        for (int i = 0; i < mImages.length; i++) {
            if (v.getId() == IMAGE_IDS[i]) {
                PhotosActivity.showImagePreview(mActivity, mImages[i].getPath());
                return true;
            }
            if (v.getId() == CLEAR_IDS[i]) {
                mImages[i] = null;
                show();
                return true;
            }
        }
        return false;
    }

    /**
     * 相册返回的图片放入第一个空位
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        for (int i = 0; i < mImages.length; i++) {
            if (mImages[i] == null) {
                mImages[i] = FileUtil.copyToCache(mActivity, data.getData(), mPrefix + System.currentTimeMillis() + ".jpg");
                break;
            }
        }
        show();
    }

    /**
     * 按已选图片刷新三个图片位与添加按钮
     */
    private void show() {
        int count = 0;
        for (int i = 0; i < mImages.length; i++) {
            mActivity.findViewById(FRAME_IDS[i]).setVisibility(mImages[i] == null ? View.GONE : View.VISIBLE);
            if (mImages[i] != null) {
                mActivity.getImageLoader().load(mImages[i]).into((ImageView) mActivity.findViewById(IMAGE_IDS[i]));
                count++;
            }
        }
        mActivity.findViewById(R.id.iv_add).setVisibility(count < mImages.length ? View.VISIBLE : View.GONE);
    }

    /**
     * 已选图片加入上传请求
     */
    public PostFormBuilder addTo(PostFormBuilder builder) {
        for (int i = 0; i < mImages.length; i++) {
            if (mImages[i] != null) {
                builder.addFile("img" + (i + 1), mImages[i].getName(), mImages[i]);
            }
        }
        return builder;
    }
}
