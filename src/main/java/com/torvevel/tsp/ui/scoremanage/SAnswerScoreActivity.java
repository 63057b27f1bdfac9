/*
 * Shows the logged-in user's portrait and name, a total score, and a list fragment for one class.
 * Callers start it through show, which writes the class id and score into the intent extras.
 * initBundle reads them back and rejects a missing or empty class id with a toast. initWidget sets
 * up the toolbar, fills the header from AppContext's login user, and then places
 * SAnsweredScoreListFragment in fragment_container with the class id as its argument.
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
import com.torvevel.tsp.fragment.scoremanage.SAnsweredScoreListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.ImageLoader;
import com.torvevel.tsp.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.qiujuer.genius.ui.widget.Button;

public class SAnswerScoreActivity extends BaseActivity {

    /**
     * One key names both the intent extra and the fragment argument that carry the class id.
     */
    public static final String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";

    public static final String BUNDLE_KEY_SCORE = "BUNDLE_KEY_SCORE";


    public String mClassId;

    public int mScore;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.bt_total)
    Button mBtTotal;

    public static void show(Context context,String classId,int score){
        Intent intent = new Intent(context,SAnswerScoreActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASSID,classId);
        intent.putExtra(BUNDLE_KEY_SCORE,score);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_answer_record;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The result is false, after a toast, when the class id is null or empty; otherwise it is
        // whatever BaseActivity.initBundle returns.
        boolean isBundleSuccess = true;
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASSID);
        // A caller that leaves out the score gets 0 here.
        mScore =getIntent().getIntExtra(BUNDLE_KEY_SCORE,0);
        if (StringUtils.isEmpty(mClassId)){
            isBundleSuccess =false;
            AppContext.showToast(R.string.bundle_null);
        }else{
            isBundleSuccess = super.initBundle(bundle);
        }
        return isBundleSuccess;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setTitle(R.string.answer_score);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();

        initFragment();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initViews(){
        // A null or empty picture path shows the bundled ic_portrait directly; any other path goes
        // to ImageLoader with ic_portrait as its last argument.
        if (TextUtils.isEmpty(AppContext.getInstance().getLoginUser().getPic())) {
            mIvPortrait.setImageResource(R.mipmap.ic_portrait);
        } else {
            ImageLoader.loadImage(getImageLoader(), mIvPortrait, AppContext.getInstance().getLoginUser().getPic(),  R.mipmap.ic_portrait);
        }
        mTvName.setText(AppContext.getInstance().getLoginUser().getUsername());
        mBtTotal.setVisibility(View.VISIBLE);
        // The score is joined into the label, so a score of 85 reads 总分: 85分.
        mBtTotal.setText("总分: "+mScore+"分");
    }

    private void initFragment(){
        SAnsweredScoreListFragment fragment = new SAnsweredScoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CLASSID,mClassId);
        fragment.setArguments(bundle);
        // replace removes any fragment already in the container, and commitAllowingStateLoss lets
        // the commit go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment).commitAllowingStateLoss();
    }
}
