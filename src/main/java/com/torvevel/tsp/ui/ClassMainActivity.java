/*
 * Teacher's home screen for one class. show passes a MyClass through the Intent, initBundle closes
 * the screen if it is missing, and initWidget fills the header from it. Each onResume refetches
 * class_info and redraws, so changes made on other screens appear on return. onClick routes each
 * entry row to its management screen, passing either the whole MyClass or only its class id, and
 * the QR icon renders the class number as a QR code in a dialog.
 */
package com.torvevel.tsp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.MyClass;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.ui.cresource.TResourceActivity;
import com.torvevel.tsp.ui.scoremanage.TScoreManageActivity;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * [教师]班级主页：班级信息与各管理入口
 */
public class ClassMainActivity extends BaseActivity {

    /**
     * Intent extra key used by show and initBundle.
     */
    public static final String BUNDLE_KEY_CLASS = "BUNDLE_KEY_CLASS";

    TextView mTvClassName;
    TextView mTvSchoolName;
    TextView mTvDepartmentName;
    LinearLayout mLinerLayoutDeliver;
    LinearLayout mLinerLayoutSignManage;
    LinearLayout mLinerLayoutAnswerManage;
    LinearLayout mLinerLayoutPraxisManage;
    LinearLayout mLinerLayoutData;
    LinearLayout mLinerLayoutGradeManage;
    LinearLayout mLinerLayoutVerification;
    LinearLayout mLinerLayoutSManage;
    ObservableScrollView mScrollView;
    TextView mTvMemberNumber;
    ImageView ivBack;
    ImageView ivQrcode;

    private MyClass mMyClass;

    public static void show(Context context, MyClass myClass) {
        Intent intent = new Intent(context, ClassMainActivity.class);
        intent.putExtra(BUNDLE_KEY_CLASS, myClass);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_class_main;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mMyClass = (MyClass) getIntent().getSerializableExtra(BUNDLE_KEY_CLASS);
        if (mMyClass == null) {
            AppContext.showToast(R.string.bundle_null);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The schedule row gets this activity as its click listener here.
        findViewById(R.id.ll_schedule).setOnClickListener(this);
        showClass();
    }

    private void showClass() {
        mTvClassName.setText(mMyClass.getClassname());
        mTvSchoolName.setText(mMyClass.getSchool());
        mTvDepartmentName.setText(mMyClass.getDepartment());
        // member_number is a format string filled with the member count.
        mTvMemberNumber.setText(getString(R.string.member_number, mMyClass.getMember_num()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the Intent's copy
        // is drawn first and then replaced by the server's copy.
        OkHttpUtils.post().url(AppConfig.API_URL + "Class/class_info")
                .addParams("token", AppContext.getInstance().getLoginToken())
                .addParams("class_id", mMyClass.getClass_id())
                .build().execute(new ResultCallback<MyClass>() {
            @Override
            public void onResponse(ResultBean<MyClass> response, int id) {
                // Only a successful response with data replaces mMyClass; any other outcome keeps
                // the last shown data.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    mMyClass = response.getData();
                    showClass();
                } else if (response != null && response.getCode() == -6) {
                    UIHelper.showLoginActivity(ClassMainActivity.this);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen; ll_verification and ll_s_manage both open
        // ClassMemberActivity and differ only in the verify flag, true for join requests and false
        // for the member list.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_qrcode:
                showQrCode();
                break;
            case R.id.ll_deliver:
                TClassNoticeActivity.show(this, mMyClass.getClass_id());
                break;
            case R.id.ll_sign_manage:
                SignManageActivity.show(this, mMyClass);
                break;
            case R.id.ll_answer_manage:
                TAnswerManageActivity.show(this, mMyClass);
                break;
            case R.id.ll_praxis_manage:
                TPublishTaskActivity.show(this, mMyClass.getClass_id());
                break;
            case R.id.ll_data:
                TResourceActivity.show(this, mMyClass);
                break;
            case R.id.ll_grade_manage:
                TScoreManageActivity.show(this, mMyClass);
                break;
            case R.id.ll_verification:
                ClassMemberActivity.show(this, mMyClass, true);
                break;
            case R.id.ll_s_manage:
                ClassMemberActivity.show(this, mMyClass, false);
                break;
            case R.id.ll_schedule:
                ClassTableActivity.show(this, mMyClass);
                break;
            default:
                break;
        }
    }

    /**
     * 班级二维码：内容为学生加入班级时输入的班级号
     */
    private void showQrCode() {
        // Fixed 360x360 bitmap; RGB_565 is enough for pure black and white pixels.
        int size = 360;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        try {
            // Encodes the class number text; a WriterException shows a toast and no dialog is
            // opened.
            BitMatrix matrix = new QRCodeWriter().encode(mMyClass.getClassnumber(), BarcodeFormat.QR_CODE, size, size);
            // Copies each matrix cell to a pixel, set cells black and unset cells white; 360 by
            // 360 gives 129,600 setPixel calls.
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            AppContext.showToast("二维码生成失败");
            return;
        }
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        // The title repeats the class number as text through the class_number format string.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.class_number, mMyClass.getClassnumber()))
                .setView(image)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
