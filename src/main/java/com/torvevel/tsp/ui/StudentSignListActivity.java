/*
 * Shows one student's sign history. show puts a SignStudent into the Intent, and initBundle reads
 * it back. initWidget fills the header with that student's portrait and name, then hands the same
 * object to a StudentSignListFragment placed in the fragment container. One key constant names
 * both the Intent extra and the fragment argument. initWidget dereferences the student without a
 * null check and relies on initBundle having succeeded first.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.SignStudent;
import com.torvevel.tsp.fragment.StudentSignListFragment;
import com.torvevel.tsp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentSignListActivity extends BaseActivity {

    public static final String BUNDLE_KEY_SIGN_LIST = "BUNDLE_KEY_SIGN_LIST";
    private SignStudent mSignSudent;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.iv_portrait)
    CircleImageView mIvPortrait;

    @Bind(R.id.tv_name)
    TextView mTvName;


    @Override
    protected int getContentView() {
        return R.layout.activity_student_sign_list;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        Intent intent = getIntent();
        mSignSudent = (SignStudent) intent.getSerializableExtra(BUNDLE_KEY_SIGN_LIST);
        // If the extra is absent, the user sees a toast and false is returned instead of deferring
        // to the base class.
        if (mSignSudent == null) {
            AppContext.showToast("对象没有找到");
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setTitle(R.string.sign_history_list);
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationIcon(R.mipmap.ic_arrow_left);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A null or empty picture URL sets the default portrait directly; otherwise the loader
        // gets that same image as its fallback.
        if (TextUtils.isEmpty(mSignSudent.getPic())) {
            mIvPortrait.setImageResource(R.mipmap.ic_portrait);
        } else {
            ImageLoader.loadImage(getImageLoader(), mIvPortrait, mSignSudent.getPic(), R.mipmap.ic_portrait);
        }
        mTvName.setText(mSignSudent.getUsername());

        final StudentSignListFragment fragment = new StudentSignListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_SIGN_LIST, mSignSudent);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction run even after the activity's state was
        // saved, at the cost that this fragment change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The student is put as a Serializable extra under the key that initBundle reads.
     */
    public static final void show(Context context, SignStudent signStudent) {
        Intent intent = new Intent(context, StudentSignListActivity.class);
        intent.putExtra(BUNDLE_KEY_SIGN_LIST, signStudent);
        context.startActivity(intent);
    }
}
