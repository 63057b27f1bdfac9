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
import com.torvevel.tsp.fragment.student.SAnsweredListFragment;
import com.torvevel.tsp.ui.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * [学生]班级应答记录
 */
public class SAnswerRecordActivity extends BaseActivity {

    private static final String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";

    Toolbar mToolBar;
    CircleImageView mIvPortrait;
    TextView mTvName;

    private String mClassId;

    public static void show(Context context, String classId) {
        Intent intent = new Intent(context, SAnswerRecordActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASSID, classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_sign_list;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASSID);
        if (TextUtils.isEmpty(mClassId)) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.answer_record));
        User user = AppContext.getInstance().getLoginUser();
        showPortrait(mIvPortrait, user.getPic());
        mTvName.setText(user.getUsername());
        SAnsweredListFragment fragment = new SAnsweredListFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_CLASSID, mClassId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
