/*
 * Shows the dialog_input_pwd layout inside a CommonDialog and gives access to the text typed into
 * its class password field. Every constructor path reaches initViews, so mEtClassPwd is set before
 * getPwd can run.
 */
package com.torvevel.tsp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.torvevel.tsp.R;

/**
 * Dialog asking for a class password.
 */
public class InputPwdDialog extends CommonDialog {
    private EditText mEtClassPwd;

    public InputPwdDialog(Context context) {
        this(context, R.style.dialog_common);

    }

    public InputPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    public InputPwdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = getLayoutInflater().inflate(R.layout.dialog_input_pwd, null);
        mEtClassPwd = (EditText) view.findViewById(R.id.et_class_pwd);
        super.setContent(view, 0);
    }

    /**
     * Whitespace at both ends is trimmed, so an entry of only spaces comes back as an empty
     * string.
     */
    public String getPwd() {
        return mEtClassPwd.getText().toString().trim();
    }

}
