/*
 * Shows a student's sign score page. show starts the activity with a class id and a total score in
 * the intent, and initBundle reads them back and rejects an empty class id. initWidget sets up the
 * toolbar, the header and the total button, then places SSignScoreListFragment with the class id
 * in the container. The header shows the logged-in user from AppContext, not data tied to the
 * class id.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.fragment.scoremanage.SSignScoreListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import net.qiujuer.genius.ui.widget.Button;

public class SSignScoreListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.bt_total)
    Button mBtTotal;

    /**
     * The same key names the class id both in the launching intent and in the fragment's
     * arguments.
     */
    public static final String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";
    public static final String BUNDLE_KEY_SCORE = "BUNDLE_KEY_SCORE";

    private String mClassId;
    private int mScore;

    /**
     * The caller passes the score already totalled; this class only displays it.
     */
    public static final void show(Context context, String classId, int score) {
        Intent intent = new Intent(context, SSignScoreListActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASSID, classId);
        intent.putExtra(BUNDLE_KEY_SCORE, score);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_sign_list;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        boolean result;
        // Values come from the launching intent; the bundle parameter is only forwarded to the
        // base class. A missing score extra becomes 0.
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASSID);
        mScore = getIntent().getIntExtra(BUNDLE_KEY_SCORE, 0);
        // Null and empty class ids are both rejected with a toast and a false result, and the base
        // initBundle is then skipped.
        if (TextUtils.isEmpty(mClassId)) {
            result = false;
            AppContext.showToast(R.string.bundle_null);
        } else {
            result = super.initBundle(bundle);
        }
        return result;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        User user = AppContext.getInstance().getLoginUser();
        mToolBar.setTitle(R.string.sign_score);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtTotal.setVisibility(View.VISIBLE);
        // For a score of 85 the label is the fixed prefix, then 85, then the fixed suffix.
        mBtTotal.setText("总分: " + mScore + "分");
        // A null or empty picture address shows the bundled portrait; otherwise the same portrait
        // is the placeholder while the image loads.
        if (TextUtils.isEmpty(user.getPic()))
            mIvPortrait.setImageResource(R.mipmap.ic_portrait);
        else
            ImageLoader.loadImage(getImageLoader(), mIvPortrait, user.getPic(), R.mipmap.ic_portrait);
        mTvName.setText(user.getUsername());

        SSignScoreListFragment fragment = new SSignScoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_CLASSID, mClassId);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace proceed even after the activity's state is
        // saved, so such a change may be lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
