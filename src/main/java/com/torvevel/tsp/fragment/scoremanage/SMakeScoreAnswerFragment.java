/*
 * Shows one answer image for a subjective question and opens it in a full-screen preview when
 * tapped. inst packs a relative path and a score into the fragment arguments. initBundle turns the
 * path into an absolute URL on the API host and reads the score. initWidget loads the image, shows
 * a placeholder when there is no path, and wires the click to PhotosActivity.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.ui.PhotosActivity;
import com.torvevel.tsp.util.ImageLoader;

public class SMakeScoreAnswerFragment extends BaseFragment {
    private String mUrl;
   private int mScore;
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    @Bind(R.id.iv_sub)
    ImageView mimageView;

    /**
     * Stores the values in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so initBundle can read them back.
     */
    public static Fragment inst(String url,int score) {
        Fragment fragment=new SMakeScoreAnswerFragment();
        Bundle bundle=new Bundle();
        bundle.putString(BUNDLE_KEY_URL,url);
        bundle.putInt("BUNDLE_KEY_SCORE",score);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mUrl=bundle.getString(BUNDLE_KEY_URL);
        if (!TextUtils.isEmpty(mUrl)) mUrl="http://api.campus.example"+mUrl;
        mScore=bundle.getInt("BUNDLE_KEY_SCORE");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        Log.d("111", mUrl);
        if (mUrl!=null&&!mUrl.isEmpty()) {
            ImageLoader.loadImage(getImgLoader(), mimageView, mUrl);
        }else {
            mimageView.setImageResource(R.mipmap.page_icon_empty);
        }
        // The listener reads mUrl at tap time, so the preview receives the same absolute URL used
        // for loading.
        mimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               PhotosActivity.showImagePreview(getContext(),mUrl);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ssub_answer;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

}
