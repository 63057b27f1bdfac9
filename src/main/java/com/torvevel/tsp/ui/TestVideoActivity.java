/*
 * Plays a chapter video. The ChapterContent from the intent supplies the action-bar title and the
 * source address, and a VideoView loads that address with a MediaController for playback controls
 * and starts at once.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.ChapterContent;

/**
 * 视频资源播放
 */
public class TestVideoActivity extends BaseActivity {

    private static final String BUNDLE_KEY_CONTENT = "BUNDLE_KEY_CONTENT";

    private ChapterContent mContent;

    public static void show(Context context, ChapterContent content) {
        Intent intent = new Intent(context, TestVideoActivity.class);
        intent.putExtra(BUNDLE_KEY_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_test_video;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mContent = (ChapterContent) getIntent().getSerializableExtra(BUNDLE_KEY_CONTENT);
        // Both the title and the video source come from this object, so a missing one refuses the
        // launch.
        if (mContent == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        // Reads mContent, so this is only meaningful after initBundle has stored it.
        return mContent.getName();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        VideoView video = (VideoView) findViewById(R.id.video_view);
        video.setMediaController(new MediaController(this));
        // The source string is parsed as a URI just as given, and playback begins straight away
        // without waiting for a tap.
        video.setVideoURI(Uri.parse(mContent.getSrc()));
        video.start();
    }
}
