/*
 * Shows a class's mark score list below a header with the logged-in user's portrait, name and a
 * total score. show packs a class id and a score into the intent. initBundle unpacks them, refuses
 * an empty class id with a toast, and otherwise defers to BaseActivity. initWidget titles the
 * toolbar, wires its back arrow to finish, fills the header, and then puts SMaskScoreListFragment
 * into fragment_container with the class id as its argument.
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
import com.torvevel.tsp.fragment.scoremanage.SMaskScoreListFragment;
import com.torvevel.tsp.ui.BaseActivity;
import com.torvevel.tsp.util.ImageLoader;
import com.torvevel.tsp.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.qiujuer.genius.ui.widget.Button;

public class SMarkScoreActivity extends BaseActivity {

    public static final String BUNDLE_KEY_CLASSID = "BUNDLE_KEY_CLASSID";

    /**
     * mScore falls back to 0 when this extra is absent.
     */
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
        Intent intent = new Intent(context,SMarkScoreActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASSID,classId);
        intent.putExtra(BUNDLE_KEY_SCORE,score);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // This is the same activity_s_answer_record layout that SAnswerScoreActivity uses, so both
        // screens depend on the same view ids that their binders look up.
        return R.layout.activity_s_answer_record;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        boolean isBundleSuccess = true;
        mClassId = getIntent().getStringExtra(BUNDLE_KEY_CLASSID);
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
        mToolBar.setTitle(R.string.mark_score);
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
        // A null or empty picture path shows ic_portrait; any other path is loaded through
        // ImageLoader.
        if (TextUtils.isEmpty(AppContext.getInstance().getLoginUser().getPic())) {
            mIvPortrait.setImageResource(R.mipmap.ic_portrait);
        } else {
            ImageLoader.loadImage(getImageLoader(), mIvPortrait, AppContext.getInstance().getLoginUser().getPic(),  R.mipmap.ic_portrait);
        }
        mTvName.setText(AppContext.getInstance().getLoginUser().getUsername());
        mBtTotal.setVisibility(View.VISIBLE);
        // With the default score the label reads 总分: 0分.
        mBtTotal.setText("总分: "+mScore+"分");
    }

    private void initFragment(){
        SMaskScoreListFragment fragment = new SMaskScoreListFragment();
        Bundle bundle = new Bundle();
        // The class id goes in through putSerializable, which a String satisfies, under the key
        // the fragment has to read.
        bundle.putSerializable(BUNDLE_KEY_CLASSID,mClassId);
        fragment.setArguments(bundle);
        // replace removes whatever fragment is already in the container; commitAllowingStateLoss
        // still commits after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment).commitAllowingStateLoss();
    }
}
