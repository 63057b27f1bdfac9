package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.fragment.CourseListFragment;
import com.torvevel.tsp.fragment.NoticeListFragment;
import com.torvevel.tsp.fragment.student.SCourseListFragment;
import com.torvevel.tsp.interf.OnTabReselectListener;
import com.torvevel.tsp.ui.student.SNoticeActivity;
import com.torvevel.tsp.util.DialogHelp;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 主界面：按身份显示教师（课程、消息）或学生（课程）的首页列表，“我的”页为登录用户与账号入口
 * （学生的消息、下载、我的文件、个人资料、换绑手机、退出登录）
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /** 我的文件的类型，与下载记录的 type 一致 */
    private static final String[] FILE_TYPES = {"1", "2", "3", "7", "8"};
    private static final String[] FILE_TYPE_NAMES = {"视频", "音频", "压缩包", "PDF", "表格"};

    private Fragment[] mFragments;
    private View mMine;

    private CircleImageView mIvPortrait;
    private TextView mTvName;
    private TextView mTvPhone;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mIvPortrait = (CircleImageView) findViewById(R.id.iv_portrait);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        findViewById(R.id.ll_personal_data).setOnClickListener(this);
        findViewById(R.id.ll_change_phone).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);
        findViewById(R.id.ll_download).setOnClickListener(this);
        findViewById(R.id.ll_my_file).setOnClickListener(this);
        mMine = findViewById(R.id.ll_mine);
        boolean teacher = AppContext.getInstance().getLoginUser().getRole() == User.ROLE_TEACHER;
        mFragments = teacher ? new Fragment[]{new CourseListFragment(), new NoticeListFragment(), null}
                : new Fragment[]{new SCourseListFragment(), null};
        int[] titles = teacher ? new int[]{R.string.tab_course, R.string.tab_notice, R.string.tab_mine}
                : new int[]{R.string.tab_course, R.string.tab_mine};
        View message = findViewById(R.id.ll_message);
        message.setVisibility(teacher ? View.GONE : View.VISIBLE);
        message.setOnClickListener(this);
        TabLayout tabs = (TabLayout) findViewById(R.id.tab_layout);
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, mFragments[i], String.valueOf(i)).hide(mFragments[i]).commit();
            }
            tabs.addTab(tabs.newTab().setText(titles[i]));
        }
        tabs.addOnTabSelectedListener(this);
        onTabSelected(tabs.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment = mFragments[tab.getPosition()];
        mMine.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Fragment fragment = mFragments[tab.getPosition()];
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Fragment fragment = mFragments[tab.getPosition()];
        if (fragment instanceof OnTabReselectListener) {
            ((OnTabReselectListener) fragment).onTabReselect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = AppContext.getInstance().getLoginUser();
        if (user == null) {
            return;
        }
        setTitle(user.getRole() == User.ROLE_TEACHER ? R.string.role_teacher : R.string.role_student);
        mTvName.setText(user.getUsername());
        mTvPhone.setText(user.getMobile());
        showPortrait(mIvPortrait, user.getPic());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_personal_data:
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.ll_change_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.ll_message:
                SNoticeActivity.show(this);
                break;
            case R.id.ll_download:
                DownLoadActivity.show(this);
                break;
            case R.id.ll_my_file:
                DialogHelp.getSelectDialog(this, getString(R.string.my_file), FILE_TYPE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyFileActivity.show(MainActivity.this, FILE_TYPES[which]);
                    }
                }).show();
                break;
            case R.id.ll_logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        OkHttpUtils.post().url(AppConfig.API_URL + "Member/logout")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .build().execute(new ResultCallback<Object>() {
            @Override
            public void onResponse(ResultBean<Object> response, int id) {
            }
        });
        UIHelper.showLoginActivity(this);
        finish();
    }
}
