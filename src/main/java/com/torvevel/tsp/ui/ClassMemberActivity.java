/*
 * Lists a class's students in one of two modes chosen by the verify extra: the member list, where
 * tapping opens a student's profile, or pending join requests, where tapping offers accept or
 * refuse. The mode selects both the title and the list endpoint. initData loads one page into
 * mStudents and hands it to the adapter; verify posts the decision and then calls initData again
 * to reload the list.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.ClassMemberListAdapter;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.StudentInfo;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * [教师]班级成员（点击查看学生资料），或加入审核（点击同意或拒绝）
 */
public class ClassMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";
    private static final String BUNDLE_KEY_VERIFY = "BUNDLE_KEY_VERIFY";

    private MyClass mMyClass;
    /**
     * Read once in initBundle and fixed for the life of the screen.
     */
    private boolean mVerify;
    /**
     * Starts empty so the adapter has a list before the first response; each load replaces the
     * reference, which is why setList is called with the new list.
     */
    private List<StudentInfo> mStudents = new ArrayList<>();
    private ClassMemberListAdapter mAdapter;
    private View mEmptyView;

    public static void show(Context context, MyClass myClass, boolean verify) {
        Intent intent = new Intent(context, ClassMemberActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        intent.putExtra(BUNDLE_KEY_VERIFY, verify);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_class_member;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mMyClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        // Defaults to false, so a caller that omits the flag gets the member list.
        mVerify = getIntent().getBooleanExtra(BUNDLE_KEY_VERIFY, false);
        if (mMyClass == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        // Called from onCreate after initBundle, so mVerify is already set.
        return getString(mVerify ? R.string.join_verification : R.string.class_member);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ListView listView = (ListView) findViewById(R.id.listView);
        mEmptyView = findViewById(R.id.tv_empty);
        mAdapter = new ClassMemberListAdapter(this, mStudents);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests only page 1 with pagesize 40, so at most the first 40 entries the server
        // returns are listed.
        OkHttpUtils.post().url(AppConfig.API_URL + (mVerify ? "Class/class_verify_list" : "Class/class_member_list"))
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mMyClass.getClass_id())
                .addParams("page", "1")
                .addParams("pagesize", "40")
                .build().execute(new ResultCallback<List<StudentInfo>>() {
            @Override
            public void onResponse(ResultBean<List<StudentInfo>> response, int id) {
                if (response != null && response.isSuccess()) {
                    // A success with null data becomes an empty list, so isEmpty below never sees
                    // null.
                    mStudents = response.getData() == null ? new ArrayList<StudentInfo>() : response.getData();
                    mAdapter.setList(mStudents);
                    // The empty view is shown or hidden by hand after each load.
                    mEmptyView.setVisibility(mStudents.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(ClassMemberActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into mStudents, the list last passed to the adapter through
        // setList.
        final StudentInfo student = mStudents.get(position);
        if (!mVerify) {
            StudentInfoActivity.show(this, student, mMyClass.getClassname());
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.verify_apply, student.getUsername()))
                .setPositiveButton(R.string.agree_apply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Status 1 accepts the request; the refuse button sends 2.
                        verify(student, 1);
                    }
                })
                .setNegativeButton(R.string.refuse_apply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verify(student, 2);
                    }
                }).show();
    }

    /**
     * s_uid identifies the student; status is sent as its decimal string.
     */
    private void verify(StudentInfo student, int status) {
        OkHttpUtils.post().url(AppConfig.API_URL + "Class/class_verify")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mMyClass.getClass_id())
                .addParams("s_uid", student.getS_uid())
                .addParams("status", String.valueOf(status))
                .build().execute(new ResultCallback<Object>() {
            @Override
            public void onResponse(ResultBean<Object> response, int id) {
                if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
                // Reloads after any response, including a failed or null one; the message toast
                // comes first.
                initData();
            }
        });
    }
}
