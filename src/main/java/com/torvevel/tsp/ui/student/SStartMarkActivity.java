package com.torvevel.tsp.ui.student;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.SMarkResult;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.fragment.student.SStartMarkFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [学生]阅卷：查看同学的主观题作答与参考答案，给出分数
 */
public class SStartMarkActivity extends BaseActivity {

    private static final String BUNDLE_KEY_MARK_ID = "BUNDLE_KEY_MARK_ID";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;

    private String mMarkId;
    private SMarkResult mMarkResult;

    public static void show(Context context, String markId) {
        Intent intent = new Intent(context, SStartMarkActivity.class);
        intent.putExtra(BUNDLE_KEY_MARK_ID, markId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_start_mark;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mMarkId = getIntent().getStringExtra(BUNDLE_KEY_MARK_ID);
        if (TextUtils.isEmpty(mMarkId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.start_mark));
        User user = AppContext.getInstance().getLoginUser();
        showPortrait(mIvPortrait, user.getPic());
        mTvName.setText(user.getUsername());
        SStartMarkFragment fragment = new SStartMarkFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MARK_ID, mMarkId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * 题目加载后记下满分，用于评分
     */
    public void loadData(SMarkResult data) {
        mMarkResult = data;
    }

    /**
     * 评分：输入 0 到满分之间的分数
     */
    void onClick() {
        if (mMarkResult == null) {
            return;
        }
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(getString(R.string.mark_hint, mMarkResult.getMarkscore()));
        new AlertDialog.Builder(this).setTitle(R.string.start_mark).setView(input)
                .setPositiveButton(R.string.commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mark(input.getText().toString().trim());
                    }
                }).show();
    }

    private void mark(String score) {
        OkHttpUtils.post().url(AppConfig.API_URL + "Book/mark_score")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("uid", AppContext.getInstance().getLoginUid())
                .addParams("mark_id", mMarkId)
                .addParams("score", score)
                .build().execute(new ResultCallback<Object>() {
            @Override
            public void onResponse(ResultBean<Object> response, int id) {
                if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(SStartMarkActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                    if (response.isSuccess()) {
                        finish();
                    }
                }
            }
        });
    }
}
