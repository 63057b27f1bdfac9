package com.torvevel.tsp.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.torvevel.tsp.R;

/**
 * 对话框辅助类：返回 AlertDialog.Builder，由调用处 show()
 */
public class DialogHelp {

    /**
     * 确认对话框：消息 + “确定”（onClickListener）/“取消”（关闭）
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_help_ok, onClickListener)
                .setNegativeButton(R.string.dialog_help_cancel, null);
    }

    /**
     * 确认对话框：标题、消息、两个按钮的文字与监听（监听可为 null，点击后关闭）
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }

    /**
     * 列表选择对话框：点击第 which 项后回调并关闭
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
                                                      DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, onClickListener);
    }
}
