package com.torvevel.tsp.ui;

import android.view.View;
import android.widget.EditText;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.Course;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 创建课程
 */
public class CreateCourseActivity extends BaseActivity {

    EditText mEtName;
    Button mBtCommit;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_course;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.create_course);
    }

    @Override
    public void onClick(View v) {
        String name = mEtName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            AppContext.showToast("请输入课程名称");
            return;
        }
        OkHttpUtils.post().url(AppConfig.API_URL + "Course/add_course")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("coursename", name)
                .build().execute(new ResultCallback<Course>() {
            @Override
            public void onResponse(ResultBean<Course> response, int id) {
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("创建成功");
                    finish();
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(CreateCourseActivity.this);
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
