package com.torvevel.tsp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvevel.tsp.R;

/**
 * 列表上层的 加载中 / 网络错误 / 无数据 页。
 * <p>
 * setErrorType：1 网络错误（图 + “网络异常，点击重试”），2 加载中（圆圈），
 * 3 无数据（图 + setNoDataContent 的文字，默认“暂无数据”），4 隐藏（GONE）。
 * 初始为 2。在 1 和 3 时点击本视图会调用 setOnLayoutClickListener 设置的监听（用来重试）。
 */
public class EmptyLayout extends LinearLayout {

    private static final int NETWORK_ERROR = 1;
    private static final int NETWORK_LOADING = 2;
    private static final int NODATA = 3;
    private static final int HIDE_LAYOUT = 4;

    /** 提示图片 */
    public ImageView img;

    private ProgressBar mLoading;

    private TextView mText;

    private OnClickListener mListener;

    private String mNoDataContent = "";

    private int mErrorState = NETWORK_LOADING;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.empty_layout_bg);
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        img = (ImageView) findViewById(R.id.iv_empty_layout);
        mLoading = (ProgressBar) findViewById(R.id.pb_empty_layout);
        mText = (TextView) findViewById(R.id.tv_empty_layout);
        setOnClickListener(new LayoutClick());
        setErrorType(NETWORK_LOADING);
    }

    /**
     * 1 网络错误，2 加载中，3 无数据，4 隐藏；其他值不改变
     */
    public void setErrorType(int type) {
        switch (type) {
            case NETWORK_ERROR:
                mErrorState = NETWORK_ERROR;
                setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.page_icon_network);
                mText.setText(R.string.empty_layout_network_error);
                break;
            case NETWORK_LOADING:
                mErrorState = NETWORK_LOADING;
                setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                mText.setText(R.string.empty_layout_loading);
                break;
            case NODATA:
                mErrorState = NODATA;
                setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.page_icon_empty);
                showNoDataContent();
                break;
            case HIDE_LAYOUT:
                mErrorState = HIDE_LAYOUT;
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 无数据时显示的文字；当前正显示无数据页时立即更新
     */
    public void setNoDataContent(String noDataContent) {
        mNoDataContent = noDataContent;
        if (mErrorState == NODATA) {
            showNoDataContent();
        }
    }

    /**
     * 网络错误或无数据时点击本视图调用的监听
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }

    private void showNoDataContent() {
        if (TextUtils.isEmpty(mNoDataContent)) {
            mText.setText(R.string.empty_layout_no_data);
        } else {
            mText.setText(mNoDataContent);
        }
    }

    private final class LayoutClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            if ((mErrorState == NETWORK_ERROR || mErrorState == NODATA) && mListener != null) {
                mListener.onClick(v);
            }
        }
    }
}
