/*
 * Fragment base that fixes the setup order in onCreateView: inflate getLayoutId, hand the
 * arguments to initBundle, bind ButterKnife views, then call initWidget and initData, so both
 * hooks can use bound views. Views are unbound in onDestroyView. A Glide RequestManager tied to
 * this fragment is created on first use.
 */
package com.torvevel.tsp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import butterknife.ButterKnife;

/**
 * Fragment 基类：initBundle 拿到参数，视图绑定后依次调用 initWidget 与 initData
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected View mRoot;
    private RequestManager mImgLoader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        Bundle bundle = getArguments();
        // Subclasses never receive null here, because missing arguments become an empty Bundle.
        initBundle(bundle == null ? new Bundle() : bundle);
        ButterKnife.bind(this, mRoot);
        initWidget(mRoot);
        initData();
        return mRoot;
    }

    protected abstract int getLayoutId();

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            // Glide.with(this) ties requests to the fragment's lifecycle, so loads pause and stop
            // along with it.
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }

    /**
     * 用 Glide 显示图片（网络地址或本地路径），加载中与失败时显示 defaultRes
     */
    protected void setImageFromNet(ImageView imageView, String url, int defaultRes) {
        getImgLoader().load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed stops the bound fields from pointing at views of a
        // destroyed hierarchy.
        ButterKnife.unbind(this);
    }
}
