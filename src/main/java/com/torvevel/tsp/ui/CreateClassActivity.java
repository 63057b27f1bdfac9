/*
 * Form that creates a class under a course. The Course arrives in the launching Intent's extras
 * under BUNDLE_CREATE_CLASS, and without it the screen closes. A click requires a name and
 * password, then posts add_class with the course id, school, department, name and password,
 * closing the screen on success.
 */
package com.torvevel.tsp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.Course;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 在课程下创建班级：学校、院系、班级名称与加入密码
 */
public class CreateClassActivity extends BaseActivity {

    TextView mTvCourseName;
    EditText mEtSchoolName;
    EditText mEtDepartmentName;
    EditText mEtClassName;
    EditText mEtClassPwd;
    Button mBtCommit;

    private Course mCourse;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_class;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Reads the bundle BaseActivity passes in, the Intent's extras, so a launcher must put the
        // Course there under this key; null extras also close the screen.
        mCourse = bundle == null ? null : (Course) bundle.getSerializable("BUNDLE_CREATE_CLASS");
        if (mCourse == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.create_class);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvCourseName.setText(mCourse.getCoursename());
    }

    @Override
    public void onClick(View v) {
        // The handler does not look at v, so any click routed here submits the form.
        String name = mEtClassName.getText().toString().trim();
        String pwd = mEtClassPwd.getText().toString().trim();
        // School and department may be empty; only name and password are required.
        if (StringUtils.isEmpty(name)) {
            AppContext.showToast("请输入班级名称");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            AppContext.showToast("请设置班级密码");
            return;
        }
        OkHttpUtils.post().url(AppConfig.API_URL + "Class/add_class")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("course_id", mCourse.getCourse_id())
                .addParams("school", mEtSchoolName.getText().toString().trim())
                .addParams("department", mEtDepartmentName.getText().toString().trim())
                .addParams("classname", name)
                .addParams("class_pwd", pwd)
                .build().execute(new ResultCallback<MyClass>() {
            @Override
            public void onResponse(ResultBean<MyClass> response, int id) {
                // The returned MyClass is not read; success only toasts and closes.
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("创建成功");
                    finish();
                } else if (response != null && response.getCode() == -6) {
                    // On -6 the login screen opens while this screen is left open underneath.
                    UIHelper.showLoginActivity(CreateClassActivity.this);
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
