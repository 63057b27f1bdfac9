/*
 * Shows a class's timetable photo and lets a teacher replace it. initData asks class_schedule for
 * the schedules and displays the first image, or a text state when there is none or the request
 * fails; a click on state_network calls initData again. The change button, visible only to
 * teachers, opens a system image picker; onActivityResult copies the chosen image into the cache,
 * uploads it and shows the returned schedule. Both requests use ScheduleCallback, which routes
 * outcomes to onSuccess or onFail and sends code -6 to login.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.Schedule;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.FileUtil;
import com.torvevel.tsp.util.ImageLoader;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 班级课表照片：查看（可缩放）、教师更换、加载失败时点击重试
 */
public class ClassTableActivity extends BaseActivity {

    private static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_PICK_PHOTO = 1;

    Button mFinish;
    Button mChange;
    PhotoView mPhoto;
    TextView mNetwork;

    private MyClass mMyClass;

    public static void show(Context context, MyClass myClass) {
        Intent intent = new Intent(context, ClassTableActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_class_table;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mMyClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        if (mMyClass == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.class_table);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Requires a logged-in user; only the teacher role sees the change button.
        boolean teacher = AppContext.getInstance().getLoginUser().getRole() == User.ROLE_TEACHER;
        mChange.setVisibility(teacher ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        OkHttpUtils.post().url(AppConfig.API_URL + "Class/class_schedule")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("class_id", mMyClass.getClass_id())
                .build().execute(new ScheduleCallback<List<Schedule>>() {
            @Override
            void onSuccess(List<Schedule> data) {
                // A null or empty list shows the empty text; with several schedules only index 0
                // is displayed.
                if (data == null || data.isEmpty()) {
                    showState(getString(R.string.class_table_empty));
                } else {
                    showPhoto(data.get(0));
                }
            }
        });
    }

    private void showPhoto(Schedule schedule) {
        // showPhoto and showState each hide the other's view, so exactly one of the two is
        // visible.
        mNetwork.setVisibility(View.GONE);
        mPhoto.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(getImageLoader(), mPhoto, schedule.getImg(), R.mipmap.ic_phone);
    }

    private void showState(String text) {
        mPhoto.setVisibility(View.GONE);
        mNetwork.setVisibility(View.VISIBLE);
        mNetwork.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                finish();
                break;
            case R.id.btn_change:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO);
                break;
            case R.id.state_network:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a Uri.
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The upload takes a File, so the content Uri is first copied to a cache file named
        // schedule.jpg; null means the copy failed.
        File file = FileUtil.copyToCache(this, data.getData(), "schedule.jpg");
        if (file == null) {
            AppContext.showToast("读取图片失败");
            return;
        }
        OkHttpUtils.post().url(AppConfig.API_URL + "Class/upload_schedule")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mMyClass.getClass_id())
                .addFile("file", file.getName(), file)
                .build().execute(new ScheduleCallback<Schedule>() {
            @Override
            void onSuccess(Schedule data) {
                AppContext.showToast("课表已更换");
                showPhoto(data);
            }

            // Overrides the default so a failed upload only shows a toast and keeps the current
            // photo instead of switching to the error state.
            @Override
            void onFail(String msg) {
                AppContext.showToast(msg);
            }
        });
    }

    /**
     * 课表请求的返回：失败时默认显示可点击重试的提示
     */
    private abstract class ScheduleCallback<T> extends ResultCallback<T> {

        abstract void onSuccess(T data);

        /**
         * Default failure hides the photo and shows the error text.
         */
        void onFail(String msg) {
            showState(getString(R.string.class_table_error));
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            // Network errors append the exception message to the generic error text.
            onFail(getString(R.string.http_exception_error) + e.getMessage());
        }

        @Override
        public void onResponse(ResultBean<T> response, int id) {
            // Code -6 is checked before the generic failure branch, so an expired login goes to
            // the login screen instead of onFail.
            if (response != null && response.isSuccess()) {
                onSuccess(response.getData());
            } else if (response != null && response.getCode() == -6) {
                UIHelper.showLoginActivity(ClassTableActivity.this);
                finish();
            } else {
                // A null response gets the generic error text; otherwise the server's message is
                // passed on.
                onFail(response == null ? getString(R.string.error_request_data) : response.getMsg());
            }
        }
    }
}
