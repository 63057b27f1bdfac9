/*
 * Builds a dialog body from the dialog_cleardownload layout and hands it to CommonDialog through
 * setContent. It keeps references to the layout's check box and name text view. Each constructor
 * that calls a super constructor runs initViews once, and the context-only constructor passes the
 * dialog_common style to the themed one. Changes to the check box are reported back to this
 * dialog's onCheckedChanged.
 */
package com.torvevel.tsp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torvevel.tsp.R;

public class ClearDownloadDialog extends CommonDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox mCheckBox;
    private TextView mTextView;

    public ClearDownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    public ClearDownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews(context);
    }

    public ClearDownloadDialog(Context context) {
        this(context, R.style.dialog_common);
    }

    private void initViews(Context context) {
        View view = getLayoutInflater().inflate(R.layout.dialog_cleardownload, null);
        mCheckBox = (CheckBox) view.findViewById(R.id.cb_download_item);
        mTextView = (TextView) view.findViewById(R.id.tv_name_dialog);
        mCheckBox.setOnCheckedChangeListener(this);
        super.setContent(view, 0);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
    }
}
