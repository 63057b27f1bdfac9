/*
 * Lists a class's answer rounds through a TAnsweredListFragment and lets the teacher start a new
 * round. A click opens a duration picker, and the chosen seconds are posted to Answer/add_answer.
 * On success the list is refreshed and AnsweringDetailActivity opens with the new answer id, start
 * time and duration.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.AnswerItem;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.fragment.TAnsweredListFragment;
import com.torvevel.tsp.util.DialogHelp;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * [教师]班级应答管理：应答记录列表，发起应答
 */
public class TAnswerManageActivity extends BaseActivity {

    private static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";
    /**
     * These are parallel arrays indexed by the dialog choice. Example: "2分钟" is index 2, which
     * sends 120 seconds.
     */
    private static final String[] DURATIONS = {"30秒", "1分钟", "2分钟", "5分钟"};
    private static final int[] DURATION_SECONDS = {30, 60, 120, 300};

    Toolbar mToolBar;
    TextView mTvClassName;

    private MyClass mMyClass;
    private TAnsweredListFragment mFragment;

    public static void show(Context context, MyClass myClass) {
        Intent intent = new Intent(context, TAnswerManageActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // This screen reuses the sign-management layout, so it shares its toolbar, class-name
        // view, button and fragment container.
        return R.layout.activity_sign_manage;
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
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.answer_manage));
        mTvClassName.setText(mMyClass.getClassname());
        ((TextView) findViewById(R.id.bt_commit)).setText(R.string.start_round);
        mFragment = new TAnsweredListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_CLASS, mMyClass);
        mFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commit();
    }

    @Override
    public void onClick(View v) {
        DialogHelp.getSelectDialog(this, getString(R.string.answer_duration), DURATIONS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAnswer(DURATION_SECONDS[which]);
            }
        }).show();
    }

    private void startAnswer(int countDown) {
        OkHttpUtils.post().url(AppConfig.API_URL + "Answer/add_answer")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mMyClass.getClass_id())
                .addParams("count_down", String.valueOf(countDown))
                .build().execute(new ResultCallback<AnswerItem>() {
            @Override
            public void onResponse(ResultBean<AnswerItem> response, int id) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    AnswerItem item = response.getData();
                    // The list is refreshed before the detail screen opens, so it already holds
                    // the new round on return. AnsweringDetailActivity takes start time before
                    // count-down, unlike SignMainActivity.show.
                    mFragment.onRefreshing();
                    AnsweringDetailActivity.show(TAnswerManageActivity.this, mMyClass, item.getAnswer_id(),
                            item.getStart_time(), item.getCount_down());
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(TAnswerManageActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
