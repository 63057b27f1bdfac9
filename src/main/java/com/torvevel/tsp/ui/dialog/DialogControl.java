package com.torvevel.tsp.ui.dialog;

import android.app.ProgressDialog;

/**
 * 对话框控制接口
 */
public interface DialogControl {
    /**
     * Shows wait dialog progress dialog.
     *
     * @return the progress dialog
     */
    ProgressDialog showWaitDialog();

    /**
     * Shows wait dialog progress dialog.
     *
     * @param messageId the message id
     * @return the progress dialog
     */
    ProgressDialog showWaitDialog(int messageId);

    /**
     * Shows wait dialog progress dialog.
     *
     * @param message the message
     * @return the progress dialog
     */
    ProgressDialog showWaitDialog(String message);

    /**
     * Hide wait dialog.
     */
    void hideWaitDialog();
}
