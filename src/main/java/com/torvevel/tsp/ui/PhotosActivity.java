package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.util.DialogHelp;
import com.torvevel.tsp.util.ImageLoader;
import com.torvevel.tsp.util.StringUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览：可缩放，点击图片关闭，更多菜单可用其他应用打开
 */
public class PhotosActivity extends BaseActivity {

    private static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";

    private String mUrl;

    public static void showImagePreview(Context context, String url) {
        Intent intent = new Intent(context, PhotosActivity.class);
        intent.putExtra(BUNDLE_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_photos;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mUrl = getIntent().getStringExtra(BUNDLE_KEY_URL);
        if (StringUtils.isEmpty(mUrl)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        PhotoView photo = (PhotoView) findViewById(R.id.iv_photo);
        ImageLoader.loadImage(getImageLoader(), photo, mUrl, R.mipmap.page_icon_empty);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionMenu();
            }
        });
    }

    void showOptionMenu() {
        DialogHelp.getSelectDialog(this, getString(R.string.more), new String[]{getString(R.string.open_with)},
                new OpenWith()).show();
    }

    private final class OpenWith implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(mUrl), "image/*"));
        }
    }
}
