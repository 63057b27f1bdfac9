package com.torvevel.tsp.ui;

import com.geetest.android.sdk.Geetest;

class RegisterActivity$8 implements Geetest.GeetestListener {
    final RegisterActivity activity;

    RegisterActivity$8(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    /**
     * Geetest callback for a content read timeout. It cancels the pending dialog task and hides
     * the progress dialog (dismiss may be called from any thread).
     */
    public void readContentTimeout() {
        activity.mGtAppDlgTask.cancel(true);
        activity.progressDialog.dismiss();
    }

    /**
     * Dismisses only when the dialog is showing, so a repeated callback does nothing.
     */
    public void receiveInvalidParameters() {
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

    /**
     * Cancels only the validation task. The progress dialog is left as it is.
     */
    public void submitPostDataTimeout() {
        activity.mGtAppValidateTask.cancel(true);
    }
}
