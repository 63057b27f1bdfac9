/*
 * Lists a class's sign-in records through a SignListFragment and lets the teacher start a new
 * sign-in. A click opens a duration picker, and the chosen seconds are posted to Sign/add_sign. On
 * success the screen pops any pushed fragment and refreshes the list. It then opens
 * SignMainActivity with the server's sign id, duration and start time. Other fragments push
 * themselves through replace(), which keeps the list on the back stack.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.Sign;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.contract.SignManageContract;
import com.torvevel.tsp.fragment.SignListFragment;
import com.torvevel.tsp.util.DialogHelp;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * [教师]班级签到管理：签到记录列表，发起签到
 */
public class SignManageActivity extends BaseActivity implements SignManageContract.Operator {

    private static final String BUNDLE_KEY_SIGN_MANAGE = "BUNDLE_KEY_SIGN_MANAGE";
    /**
     * DURATIONS and DURATION_SECONDS are parallel, and the dialog index picks from both, so they
     * must stay the same length and order. Example: "5分钟" is index 2, which sends 300.
     */
    private static final String[] DURATIONS = {"1分钟", "3分钟", "5分钟", "10分钟"};
    private static final int[] DURATION_SECONDS = {60, 180, 300, 600};

    Toolbar mToolBar;
    TextView mTvClassName;

    private MyClass mMyClass;
    private SignListFragment mSignListFragment;

    public static void show(Context context, MyClass myClass) {
        Intent intent = new Intent(context, SignManageActivity.class);
        intent.putExtra(BUNDLE_KEY_SIGN_MANAGE, myClass);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sign_manage;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mMyClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_SIGN_MANAGE);
        if (mMyClass == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.sign_manage));
        mTvClassName.setText(mMyClass.getClassname());
        mSignListFragment = new SignListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the class back under the same key used for the Intent extra.
        bundle.putSerializable(BUNDLE_KEY_SIGN_MANAGE, mMyClass);
        mSignListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mSignListFragment).commit();
    }

    @Override
    public void replace(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onClick(View v) {
        DialogHelp.getSelectDialog(this, getString(R.string.sign_duration), DURATIONS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startSign(DURATION_SECONDS[which]);
            }
        }).show();
    }

    private void startSign(int countDown) {
        OkHttpUtils.post().url(AppConfig.API_URL + "Sign/add_sign")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("class_id", mMyClass.getClass_id())
                .addParams("count_down", String.valueOf(countDown))
                .build().execute(new ResultCallback<Sign>() {
            @Override
            public void onResponse(ResultBean<Sign> response, int id) {
                // Success needs both the success flag and non-null data. A null response is
                // ignored, and a success without data falls through to the toast branch.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    Sign sign = response.getData();
                    // Pops a fragment pushed by replace() so the refreshed list is what shows when
                    // the teacher returns from SignMainActivity.
                    getSupportFragmentManager().popBackStack();
                    mSignListFragment.onRefreshing();
                    SignMainActivity.show(SignManageActivity.this, sign.getSign_id(), sign.getCount_down(), mMyClass, sign.getStart_time());
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(SignManageActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
