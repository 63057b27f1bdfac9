/*
 * Shows a wait progress dialog, default or with resource or text message, and hides it.
 */
package com.torvevel.tsp.ui;

import android.app.ProgressDialog;

public interface DialogControl {

    ProgressDialog showWaitDialog();

    ProgressDialog showWaitDialog(int resid);

    ProgressDialog showWaitDialog(String text);

    void hideWaitDialog();
}
