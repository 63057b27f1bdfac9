package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.fragment.student.SNoticeListFragment;
import com.torvevel.tsp.ui.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [学生]我的消息：签到、班级通知、应答、作业、阅卷与通知，点击进入对应界面
 */
public class SNoticeActivity extends BaseActivity {

    Toolbar mToolBar;
    CircleImageView mCivPortrait;
    TextView mTvClassName;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SNoticeActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_my_task;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.my_message));
        User user = AppContext.getInstance().getLoginUser();
        showPortrait(mCivPortrait, user.getPic());
        mTvClassName.setText(user.getUsername());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SNoticeListFragment()).commit();
    }
}
