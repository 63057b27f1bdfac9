/*
 * Shows one answer image from a URL passed as an argument, with a loading spinner, and opens a
 * full preview on tap. inst stores the URL in the arguments, and initBundle reads it back and
 * turns a relative path into an absolute one. initWidget then loads the bitmap with Glide, or
 * shows an empty-page icon when there is no URL.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.ui.PhotosActivity;

public class SSubAnswerFragment extends BaseFragment {
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    @Bind(R.id.iv_sub)
    ImageView mimageView;
    @Bind(R.id.pb_loading)
    ProgressBar progressBar;

    private Context   context ;
    /**
     * initBundle replaces this value with the argument, which is null when the key is absent.
     */
    private String mUrl = "";

    /**
     * Creates the fragment with the URL in its arguments under BUNDLE_KEY_URL, for initBundle to
     * read.
     */
    public static Fragment inst(String url){
        SSubAnswerFragment fragment = new SSubAnswerFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_URL,url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mUrl = bundle.getString(BUNDLE_KEY_URL);
        // Values without an http: or https: prefix get the fixed API host prepended, so
        // "/img/a.png" becomes host + "/img/a.png"; full URLs and null are kept as they are.
        if(mUrl !=null && !mUrl.startsWith("http:") && !mUrl.startsWith("https:")){
            mUrl = "http://api.scoreapp.example" + mUrl;
        }
    }
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        Log.d("111"  , "" + mUrl);
        // 先设监听（它会使图片可点击），再按有无图片设置是否可点击
        mimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotosActivity.showImagePreview(getContext() , mUrl);
            }
        });
        if(mUrl != null && !mUrl.isEmpty()){
            // The bitmap is loaded through Glide tied to this fragment; when it is ready it
            // replaces the spinner, and the image then becomes visible.
            Glide.with(this).load(mUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mimageView.setImageBitmap(resource);
                    progressBar.setVisibility(View.GONE);
                    mimageView.setVisibility(View.VISIBLE);
                }
            });
            mimageView.setClickable(true);
        }else {
            // With no URL, the spinner is hidden at once and the empty-page icon stands in for the
            // answer.
            mimageView.setImageResource(R.mipmap.page_icon_empty);
            progressBar.setVisibility(View.GONE);
            mimageView.setClickable(false);
        }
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
