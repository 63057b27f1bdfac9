package com.torvevel.tsp.ui.student;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.ui.dialog.InputPwdDialog;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * [学生]加入班级：输入班级号查到班级后，输入班级密码提交申请，由老师审核
 */
public class SAddCourseActivity extends BaseActivity {

    EditText mEtClassId;
    TextView mTvCourseName;
    TextView mTvSchoolName;
    TextView mTvDepartmentName;
    LinearLayout mLinerCourseItem;

    @Override
    protected int getContentView() {
        return R.layout.activity_s_add_course;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.join_class);
    }

    @Override
    public void onClick(View v) {
        String number = mEtClassId.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            AppContext.showToast(R.string.hint_class_number);
            return;
        }
        OkHttpUtils.post().url(AppConfig.API_URL + "Class/class_info_by_number")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("classnumber", number)
                .build().execute(new ResultCallback<MyClass>() {
            @Override
            public void onResponse(ResultBean<MyClass> response, int id) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    showClass(response.getData());
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(SAddCourseActivity.this);
                    finish();
                } else if (response != null) {
                    mLinerCourseItem.setVisibility(View.GONE);
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    private void showClass(final MyClass myClass) {
        mLinerCourseItem.setVisibility(View.VISIBLE);
        mTvCourseName.setText(myClass.getCoursename() + " " + myClass.getClassname());
        mTvSchoolName.setText(myClass.getSchool());
        mTvDepartmentName.setText(myClass.getDepartment());
        final InputPwdDialog dialog = new InputPwdDialog(this);
        dialog.setTitle(R.string.hint_input_class_pwd);
        dialog.setPositiveButton(R.string.join_class, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                join(myClass, dialog.getPwd());
            }
        });
        dialog.show();
    }

    private void join(MyClass myClass, String pwd) {
        OkHttpUtils.post().url(AppConfig.API_URL + "Class/join_class")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", myClass.getClass_id())
                .addParams("class_pwd", pwd)
                .build().execute(new ResultCallback<Object>() {
            @Override
            public void onResponse(ResultBean<Object> response, int id) {
                if (response == null) {
                    return;
                }
                if (response.getCode() == -6) {
                    UIHelper.showLoginActivity(SAddCourseActivity.this);
                    finish();
                    return;
                }
                AppContext.showToast(response.getMsg());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }
}
