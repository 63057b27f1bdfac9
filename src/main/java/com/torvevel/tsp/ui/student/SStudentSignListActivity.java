package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.fragment.student.SStudentSignListFragment;
import com.torvevel.tsp.ui.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [学生]班级签到：签到记录，进行中的签到可带位置签到
 */
public class SStudentSignListActivity extends BaseActivity {

    private static final String BUNDLE_KEY_SIGN_LIST = "BUNDLE_KEY_SIGN_LIST";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;

    private String mClassId;

    public static void show(Context context, String classId) {
        Intent intent = new Intent(context, SStudentSignListActivity.class);
        intent.putExtra(BUNDLE_KEY_SIGN_LIST, classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_sign_list;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_SIGN_LIST);
        if (TextUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.sign_history_list));
        User user = AppContext.getInstance().getLoginUser();
        showPortrait(mIvPortrait, user.getPic());
        mTvName.setText(user.getUsername());
        SStudentSignListFragment fragment = new SStudentSignListFragment();
        Bundle args = new Bundle();
        // 班级 id 以字符串放在 BUNDLE_KEY_SIGN_LIST 下，由 SStudentSignListFragment 读取
        args.putSerializable(BUNDLE_KEY_SIGN_LIST, mClassId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
