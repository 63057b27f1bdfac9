/*
 * Plays one chapter's audio and lets the user save it to local storage. show packs a
 * ChapterContent into the Intent, and initBundle reads it back and closes the screen if it is
 * missing, so later hooks can rely on mContent being set. initWidget creates the player and starts
 * asynchronous preparation; playback only begins when onPrepared fires. A click starts a download,
 * and on completion a Download row is inserted through the DAO session.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.ChapterContent;
import com.torvevel.tsp.greendao.Download;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 音频资源：播放，可下载到本地
 */
public class AudioPlayerActivity extends BaseActivity implements MediaPlayer.OnPreparedListener {

    /**
     * Intent extra key written by show and read by initBundle.
     */
    private static final String BUNDLE_KEY_CONTENT = "BUNDLE_KEY_CONTENT";

    TextView mTvTitle;
    TextView mTvDownload;

    private ChapterContent mContent;
    private MediaPlayer mPlayer;

    public static void show(Context context, ChapterContent content) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra(BUNDLE_KEY_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_audio_player;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mContent = (ChapterContent) getIntent().getSerializableExtra(BUNDLE_KEY_CONTENT);
        if (mContent == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.audio);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText(mContent.getName());
        // One player per screen, released in onDestroy.
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        try {
            // setDataSource or prepareAsync can throw for an unusable source; the screen then
            // stays open with only a toast, and onPrepared is never called.
            mPlayer.setDataSource(mContent.getSrc());
            // Prepares without blocking; this activity is the prepared listener, so onPrepared
            // starts playback.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            AppContext.showToast("音频无法播放");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onClick(View v) {
        // The save path is the default directory plus the chapter name, so two chapters with the
        // same name resolve to the same path.
        final String path = AppConfig.DEFAULT_SAVE_FILE_PATH + mContent.getName();
        FileDownloader.getImpl().create(mContent.getSrc()).setPath(path).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                String time = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                // A null id lets the DAO assign the key; size is the task's total byte count
                // widened to double, and the content type is stored as its string form.
                AppContext.getInstance().getDaoSession().getDownloadDao().insert(new Download(null, path, mContent.getSrc(),
                        mContent.getName(), time, (double) task.getSmallFileTotalBytes(), String.valueOf(mContent.getType())));
                AppContext.showToast("下载完成");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                AppContext.showToast("下载失败");
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPlayer stays null when onCreate returned early because the extra was missing, so the
        // check avoids a NullPointerException.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }
}
