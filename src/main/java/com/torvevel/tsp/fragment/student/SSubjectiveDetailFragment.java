/*
 * Shows one subjective task question to a student and takes a photographed or picked image as the
 * answer. initData posts the login token and the bundle's task id, and injectView fills the type
 * label, question web view, existing answer image and commit button state from the parsed detail.
 * Picking goes through a permission-wrapped TakePhoto instance; takeSuccess compresses the chosen
 * image into a JPEG and records it in answerPath. commit uploads that file with the task and
 * subject ids and, on success, locks the UI and asks the host activity to move on. mDetail,
 * answerPath, mIsFinish and mAnswerPic are the shared state that connects these steps.
 */
package com.torvevel.tsp.fragment.student;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseFragment;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.bean.student.STaskObjectiveDetail;
import com.torvevel.tsp.ui.PhotosActivity;
import com.torvevel.tsp.ui.student.SObjectiveDetailActivity;
import com.torvevel.tsp.util.DialogHelp;
import com.torvevel.tsp.util.ImageLoader;
import com.torvevel.tsp.util.ImageUtils;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.torvevel.tsp.widget.EmptyLayout;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述: (作答板块中的主观题详情fragment)
 */
public class SSubjectiveDetailFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * protraitPath and protraitFile hold the image TakePhoto returned; answerPath is the
     * compressed JPEG that commit uploads, and answerPath0 is its directory.
     */
    private File protraitFile, answerPath, answerPath0;
    private File protraitFile1;
    private String protraitPath;
    private File file1;
    private Bitmap newBitmap;
    private Uri origUri;
    private String protraitPath1;


    /**
     * Read from the bundle under BUNDLE_KEY_ID; getDetail closes the host activity when it is
     * empty.
     */
    private String mTaskId;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_praxis_type)
    TextView mTvPraxisType;
    @Bind(R.id.line_create_task)
    View mLineCreateTask;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.bt_commit)
    Button mBtCommit;
    @Bind(R.id.iv_answer)
    ImageView mIvAnswer;
    @Bind(R.id.webvjew_title)
    WebView mWebvjewTitle;
    private SObjectiveDetailActivity mActivity;
    /**
     * Set by injectView; commit does nothing while it is still null.
     */
    private STaskObjectiveDetail mDetail;
    private final String mUrl = "https://api.lesson-hub.example/Api/Book/task_subject_info";

    ImageView imageView;
    @Bind(R.id.progress_commit)
    FrameLayout mProgress;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other host, since
        // showHead and next are called on it.
        mActivity = (SObjectiveDetailActivity) context;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s_subjective_detail;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTaskId = bundle.getString("BUNDLE_KEY_ID");
    }

    private TakePhoto takePhoto;

    /**
     * Created lazily and bound through the library's invocation handler with this fragment as
     * InvokeListener, so later calls such as onPickFromCapture pass the permission check in
     * invoke.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private CompressConfig config;
    private static final int CAMERA_PERM = 1;
    private static final int CROP = 200;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //获得TakePhoto实例
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending request across recreation, so a capture result arriving
        // after a restart still reaches takeSuccess.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mEmptyLayout.setNoDataContent("点击提交,上传答案!");
        // The empty layout's image opens the same picture dialog as a tap on the layout itself.
        imageView = mEmptyLayout.img;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSelectPicture();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getDetail();
    }

    public void getDetail() {
        // Without a task id there is nothing to load, so the screen closes instead of sending a
        // request.
        if (TextUtils.isEmpty(mTaskId)) {
            getActivity().finish();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("task_id", mTaskId);
            OkHttpUtils.post().url(mUrl).params(params).build().execute(new Callback<ResultBean<STaskObjectiveDetail>>() {
                @Override
                public ResultBean<STaskObjectiveDetail> parseNetworkResponse(Response response, int id) throws Exception {
                    // The TypeToken keeps the generic ResultBean<STaskObjectiveDetail> type, which
                    // a plain class literal would lose, so Gson builds the nested detail object.
                    Type type = new TypeToken<ResultBean<STaskObjectiveDetail>>() {
                    }.getType();
                    Gson gson = AppContext.createGson();
                    String json = response.body().string();
                    return gson.fromJson(json, type);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only a toast is shown; the views keep whatever they displayed before.
                    AppContext.showToast(R.string.footer_type_net_error);
                }

                @Override
                public void onResponse(ResultBean<STaskObjectiveDetail> response, int id) {
                    // The reply can arrive after the view is destroyed, and touching the bound
                    // widgets then would fail.
                    if (getView() == null) return;      // 界面已销毁
                    if (response != null && response.isSuccess()) {
                        injectView(response.getData());
                        if (mActivity != null && response.getData() != null) {
                            mActivity.showHead(response.getData());
                        }
                    }
                }
            });
        }
    }

    public void injectView(STaskObjectiveDetail detail) {
        mDetail = detail;
        if (detail != null) {
            mType = detail.getType();
            // Codes 0, 4, 5 and 6 each set their own label and a shared colour for the label and
            // divider line; any other code leaves both as laid out.
            switch (detail.getType()) {
                case 0:
                    mTvPraxisType.setText("填空题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.swiperefresh_color1));
                    break;
                case 4:
                    mTvPraxisType.setText("解答题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.sign_ing));
                    break;
                case 5:
                    mTvPraxisType.setText("实操题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.day_colorPrimary));
                    break;
                case 6:
                    mTvPraxisType.setText("综合题");
                    mTvPraxisType.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    mLineCreateTask.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    break;
            }
            UIHelper.initWebView(mWebvjewTitle);

            // content_html is loaded as a URL, not passed as markup.
            mWebvjewTitle.loadUrl(detail.getContent_html());
            // Without a stored answer the image is hidden and the empty layout, which opens the
            // picker, is shown in state 3; otherwise the answer URL is loaded and kept in
            // mAnswerPic for preview.
            if (TextUtils.isEmpty(detail.getStu_answer())) {
                mIvAnswer.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(3);
            } else {
                ImageLoader.loadImage(getImgLoader(), mIvAnswer, detail.getStu_answer());
                mAnswerPic = detail.getStu_answer();
                mEmptyLayout.setErrorType(4);
                mIvAnswer.setVisibility(View.VISIBLE);
            }
            // Only status 1 with state 1 allows a commit. For example, status 1 with state 2 gives
            // a disabled button labelled as ended, and status 2 with any state falls to the last
            // branch, labelled as submitted. Both locked branches set mIsFinish, so a tap on the
            // answer image previews it instead of reopening the picker.
            if (detail.getStatus() == 1 && detail.getState() == 1) {
                mBtCommit.setText("提交");
                mBtCommit.setEnabled(true);
                mIsFinish = false;


            } else if (detail.getState() == 2 && detail.getStatus() == 1) {
                mBtCommit.setText("已结束");
                mBtCommit.setEnabled(false);
                mIsFinish = true;
                mBtCommit.setBackgroundColor(getResources().getColor(R.color.day_infoTextColor));

                mEmptyLayout.setEnabled(false);

            } else {
                mBtCommit.setText("已提交");
                mBtCommit.setEnabled(false);
                mIsFinish = true;
                mBtCommit.setBackgroundColor(getResources().getColor(R.color.day_infoTextColor));
                mEmptyLayout.setEnabled(false);
            }
        }
    }



    @Override
    public void takeSuccess(TResult result) {
        // The original path is read twice; protraitFile is always a new object here, so the
        // existence check and the empty-path check are what reject a missing image.
        protraitPath = result.getImage().getOriginalPath();
        protraitFile = new File(result.getImage().getOriginalPath());
        if (protraitFile == null || StringUtils.isEmpty(protraitPath) || !protraitFile.exists()) {
            AppContext.showToast("图像不存在，上传失败");
        } else {
            //压缩

            Bitmap bitmap = ImageUtils.loadImgThumbnail(
                    protraitPath, 900, 1600);
            saveMyBitmap(bitmap, "");
            // Shows the freshly saved local JPEG, not the picked original, so the preview matches
            // what commit will upload.
            setImageFromNet(mIvAnswer, answerPath.getPath(),
                    R.mipmap.page_icon_empty);
            mEmptyLayout.setErrorType(4);
            mIvAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes mBitmap as a JPEG at quality 100 into answerPath. The name is bitName plus the
     * current milliseconds; with an empty bitName and 12345 ms the file becomes temp1/12345.jpg.
     * Errors from flush and close are only logged, and answerPath keeps pointing at the file.
     */
    public void saveMyBitmap(Bitmap mBitmap, String bitName) {

        answerPath0 = new File("/sdcard/temp1");
        if (!answerPath0.exists()) {
            // mkdir creates only the last directory level, so it relies on the parent already
            // existing.
            answerPath0.mkdir(); // 创建目录
        }

        answerPath = new File(answerPath0 + "/" + bitName + System.currentTimeMillis() + ".jpg");

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(
                    answerPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            answerPath = null;              // 未能保存，不上传
            return;
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {

        // A failed pick shows the same message as a missing image; answerPath keeps any earlier
        // choice.
        AppContext.showToast("图像不存在，上传失败");
    }

    @Override
    public void takeCancel() {
    }

    private InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the permission result is WAIT, the call is parked in invokeParam so it can be
        // resumed once the user answers the request.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    private int mType;

    public void commit() {
        if (mDetail == null) return;        // 题目尚未加载
        // The progress overlay is shown first and hidden again on every path below, including when
        // no file is present.
        mProgress.setVisibility(View.VISIBLE);
        if (answerPath != null && !TextUtils.isEmpty(answerPath.getPath())) {
            Map<String, String> params = new HashMap<>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("task_id", mDetail.getTask_id());
            params.put("subject_id", mDetail.getSubject_id());
            // Sent as multipart: token, task_id and subject_id as text fields, with the saved JPEG
            // attached under stu_answer.
            OkHttpUtils.post().url("https://api.lesson-hub.example/Api/Book/task_pack").params(params)
                    .addFile("stu_answer", answerPath.getPath(), answerPath).build().execute(new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = AppContext.createGson();
                    String json = response.body().string();

                    return gson.fromJson(json, ResultBean.class);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() == null) return;      // 界面已销毁
                    AppContext.showToast(R.string.footer_type_net_error);
                    mProgress.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    if (getView() == null) return;      // 界面已销毁
                    // Success mirrors the already-submitted branch of injectView, then next lets
                    // the host activity advance to the following question.
                    if (response != null && response.isSuccess()) {
                        mProgress.setVisibility(View.GONE);
                        AppContext.showToast(response.getMsg());
                        mBtCommit.setText("已提交");
                        mBtCommit.setEnabled(false);
                        mIsFinish = true;
                        mBtCommit.setBackgroundColor(getResources().getColor(R.color.day_infoTextColor));
                        mEmptyLayout.setEnabled(false);
                        if (mActivity != null) {
                            mActivity.next();
                        }
                    } else {
                        mProgress.setVisibility(View.GONE);
                        // A null body gives no toast; only the overlay is hidden.
                        if (response != null) AppContext.showToast(response.getMsg());
                    }
                }
            });
        } else {
            // Nothing has been picked or saved yet, so the student is prompted to add an image.
            mProgress.setVisibility(View.GONE);
            AppContext.showToast("请上传图片");
        }
    }

    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/BOOKShelf/Portrait/";
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;
    private final String mAnswerUrl = "https://api.lesson-hub.example/Api/Book/task_pack";
    private String mAnswer;
    private String mAnswerPic;
    /**
     * True until injectView finds an open task, so taps on the answer image before the detail
     * loads only try a preview.
     */
    private boolean mIsFinish = true;
    private CompressConfig compressConfig;

    @Override
    @OnClick({R.id.bt_commit, R.id.iv_answer, R.id.emptyLayout})
    public void onClick(View v) {
        // Commit posts the answer; the empty layout always opens the picker.
        switch (v.getId()) {
            case R.id.bt_commit:
                commit();
                break;
            case R.id.iv_answer:
                // Once locked, the image only previews the server copy in mAnswerPic, which stays
                // empty if the task had no stored answer, so the tap then does nothing.
                if (mIsFinish) {
                    if (!TextUtils.isEmpty(mAnswerPic)) {
                        PhotosActivity.showImagePreview(mContext, mAnswerPic);
                    }
                } else {
                    handleSelectPicture();

                }
                break;
            case R.id.emptyLayout:
                handleSelectPicture();
                break;
        }
    }

    /**
     * 处理选择图像事件
     */
    private void handleSelectPicture() {
        // The tapped index from the choose_picture array is passed straight on, so its entry order
        // must match ACTION_TYPE_ALBUM (0) and ACTION_TYPE_PHOTO (1).
        DialogHelp.getSelectDialog(getActivity(), "选择操作",
                getResources().getStringArray(R.array.choose_picture),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        goToSelectPicture(which);
                    }
                }).show();
    }

    /**
     * 前去设置图像
     */
    private void goToSelectPicture(int item) {
        // A new timestamped file under the external temp directory is created for every call, but
        // only the capture branch writes to it.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);// 拍照保存的路径
        switch (item) {
            case ACTION_TYPE_ALBUM:
                getTakePhoto().onPickFromGallery();
                break;
            case ACTION_TYPE_PHOTO:
                getTakePhoto().onPickFromCapture(imageUri);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto consumes its own request codes and then calls takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps every navigation inside the same WebView: shouldOverrideUrlLoading loads the URL
     * itself and returns true, so no external browser opens.
     */
    private static class OWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to EasyPermissions, which reports them to this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
