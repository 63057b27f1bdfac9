/*
 * An AlertDialog that always starts with a cancel button and lets subclasses add padded content
 * and a confirm button.
 */
package com.torvevel.tsp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.torvevel.tsp.R;

/**
 * 通用对话框：标题（setTitle）、内容视图（setContent）与按钮。
 * 默认带一个“取消”按钮（关闭对话框）；setPositiveButton 加上确定按钮，点击后回调并关闭。
 * 主题用 R.style.dialog_common（AppCompat 对话框主题）。
 */
public class CommonDialog extends AlertDialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Both constructors call this, so every instance gets the cancel button; its null listener
        // means a tap only dismisses the dialog, as AlertDialog buttons do by default.
        setButton(BUTTON_NEGATIVE, getContext().getText(R.string.dialog_help_cancel),
                (DialogInterface.OnClickListener) null);
    }

    /**
     * 设置内容视图
     *
     * @param view    内容
     * @param padding 内容四周的留白（dp）
     */
    protected void setContent(View view, int padding) {
        // Converts dp to pixels, rounding to the nearest pixel; padding 15 at density 1.5 gives
        // 22.5 + 0.5 = 23 px on every side.
        int px = (int) (padding * getContext().getResources().getDisplayMetrics().density + 0.5f);
        setView(view, px, px, px, px);
    }

    /**
     * 确定按钮：文字资源与点击回调（回调后对话框关闭）
     */
    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Setting the BUTTON_POSITIVE slot again replaces any earlier confirm button.
        setButton(BUTTON_POSITIVE, getContext().getText(textId), listener);
    }
}
