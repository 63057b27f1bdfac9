/*
 * Shows one subjective task question and lets the student attach a photo answer from the gallery
 * or camera, then upload it. initBundle reads the task id, and initData calls getDetail, which
 * posts the id with the login token. On success, injectView fills the type label, loads the
 * question into the WebView, shows any stored answer image, and sets the commit button and
 * mIsFinish from the task's status and state. Photo picking goes through a lazily built TakePhoto
 * instance, and the fragment forwards onCreate, onSaveInstanceState and onActivityResult to it.
 * takeSuccess records the chosen file, and commit uploads it and asks the host activity to move
 * on.
 */
package com.torvevel.tsp.ui.student;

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
import com.torvevel.tsp.util.DialogHelp;
import com.torvevel.tsp.util.ImageLoader;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.torvevel.tsp.widget.EmptyLayout;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class SSubjectiveDetailFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * These values are indexes into the choose_picture dialog items, passed to goToSelectPicture:
     * 0 opens the gallery and 1 opens the camera.
     */
    public static final int ACTION_TYPE_ALBUM = 0;              //相册选择
    public static final int ACTION_TYPE_PHOTO = 1;              //拍照
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BOOKShelf/Portrait/";

    /**
     * Used for both the output width and the output height in getCropOptions.
     */
    private static final int CROP = 200;
    private static final int CAMERA_PERM = 1;
    private final String mUrl = "https://api.school.example/Api/Book/task_subject_info";
    private final String mAnswerUrl = "https://api.school.example/Api/Book/task_pack";
    /**
     * Set in takeSuccess and read by commit, which only uploads once the path is non-empty and the
     * file is non-null.
     */
    private File protraitFile;
    private String protraitPath;
    /**
     * Holds the pending call when the permission check in invoke returns WAIT.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private Uri origUri;
    private int mType;
    /**
     * Stays null until getDetail succeeds, and commit returns early while it is null.
     */
    private STaskObjectiveDetail mDetail;
    private String mTaskId;
    /**
     * The host activity, captured in onAttach. It receives showHead after loading and next after a
     * successful upload.
     */
    private SObjectiveDetailActivity mActivity;
    private String mAnswer;
    /**
     * Starts true, so tapping the answer image only previews it until injectView finds the task
     * open and sets this to false.
     */
    private boolean mIsFinish = true;
    /**
     * The stored answer from the server, set only in injectView. It is the image shown by the
     * preview on tap.
     */
    private String mAnswerPic;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        mActivity = (SObjectiveDetailActivity) context;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_s_subjective_detail;
    }

    @Override protected void initBundle(Bundle args) {
        super.initBundle(args);
        // The value is null when the key is absent, and getDetail then finishes the activity.
        mTaskId = args.getString("BUNDLE_KEY_ID");
    }

    /**
     * Built on first use. The TakePhotoImpl is wrapped by TakePhotoInvocationHandler, which
     * consults this fragment's invoke() for permissions before TakePhoto actions run. The same
     * fragment serves as both the host and the result listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto receives the saved bundle so it can restore what it wrote in
        // onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override protected void initWidget(View root) {
        super.initWidget(root);
        // The empty layout's image gets its own listener, so tapping it opens the picker just as
        // tapping the layout does.
        mEmptyLayout.setNoDataContent("点击提交,上传答案!");
        imageView = mEmptyLayout.img;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                handleSelectPicture();
            }
        });
    }

    @Override protected void initData() {
        super.initData();
        getDetail();
    }

    public void getDetail() {
        // Without a task id there is nothing to load, so the screen closes.
        if (TextUtils.isEmpty(mTaskId)) {
            getActivity().finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("task_id", mTaskId);
        OkHttpUtils.post().url(mUrl).params(params).build().execute(new Callback<ResultBean<STaskObjectiveDetail>>() {
            @Override public ResultBean<STaskObjectiveDetail> parseNetworkResponse(Response response, int id) throws Exception {
                // A TypeToken keeps the generic STaskObjectiveDetail type, which a plain class
                // literal would lose to erasure.
                Type type = new TypeToken<ResultBean<STaskObjectiveDetail>>() {}.getType();
                Gson gson = AppContext.createGson();
                String json = response.body().string();
                return gson.fromJson(json, type);
            }

            @Override public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.footer_type_net_error);
            }

            @Override public void onResponse(ResultBean<STaskObjectiveDetail> response, int id) {
                // A failed or unsuccessful response changes nothing on screen and shows no
                // message.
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

    public void injectView(STaskObjectiveDetail objectiveDetail) {
        mDetail = objectiveDetail;
        if (objectiveDetail != null) {
            mType = objectiveDetail.getType();
            // Types 0, 4, 5 and 6 each set a label text and one colour shared by the label and the
            // line view. Any other type keeps the layout's defaults.
            switch (objectiveDetail.getType()) {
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
            // The content_html value is passed to loadUrl, so it is treated as a URL rather than
            // as markup.
            mWebvjewTitle.loadUrl(objectiveDetail.getContent_html());
            // With no stored answer, the image is hidden and the empty layout shows error type 3
            // with the prompt text. Otherwise, the stored answer is loaded, remembered for
            // preview, and the empty layout moves to type 4.
            if (TextUtils.isEmpty(objectiveDetail.getStu_answer())) {
                mIvAnswer.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(3);
            } else {
                ImageLoader.loadImage(getImgLoader(), mIvAnswer, objectiveDetail.getStu_answer());
                mAnswerPic = objectiveDetail.getStu_answer();
                mEmptyLayout.setErrorType(4);
                mIvAnswer.setVisibility(View.VISIBLE);
            }
            // Only status 1 with state 1 leaves the task open for submission. Status 1 with state
            // 2 shows it as ended. Every other pair, for example status 1 with state 3, falls to
            // the submitted branch.
            if (objectiveDetail.getStatus() == 1 && objectiveDetail.getState() == 1) {
                mBtCommit.setText("提交");
                mBtCommit.setEnabled(true);
                mIsFinish = false;
            } else if (objectiveDetail.getState() == 2 && objectiveDetail.getStatus() == 1) {
                mBtCommit.setText("已结束");
                mBtCommit.setEnabled(false);
                mIsFinish = true;
                mBtCommit.setBackgroundColor(getResources().getColor(R.color.day_infoTextColor));
                // Disabling the layout stops its own click from firing.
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

    @Override public void takeSuccess(TResult result) {
        // The path is stored before it is validated, and success requires a non-empty path to a
        // file that exists.
        protraitPath = result.getImage().getOriginalPath();
        protraitFile = new File(result.getImage().getOriginalPath());
        if (protraitFile != null && !StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            // The answer image shows the picked local file, with a placeholder resource. The empty
            // layout moves to type 4, as in injectView when an answer exists.
            setImageFromNet(mIvAnswer, protraitPath, R.mipmap.page_icon_empty);
            mEmptyLayout.setErrorType(4);
            mIvAnswer.setVisibility(View.VISIBLE);
        } else {
            AppContext.showToast("图像不存在，上传失败");
        }
    }

    /**
     * A failure from TakePhoto shows the same toast as a missing file in takeSuccess, and a cancel
     * does nothing.
     */
    @Override public void takeFail(TResult result, String msg) {
        AppContext.showToast("图像不存在，上传失败");
    }

    @Override public void takeCancel() {

    }

    /**
     * The TakePhoto proxy calls this before an action runs. The permission type is returned
     * unchanged, and when it is WAIT the call is kept in invokeParam.
     */
    @Override public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public void commit() {
        // The upload needs the task and subject ids from the loaded detail.
        if (mDetail == null) return;        // 题目尚未加载
        // The progress overlay is shown first, and the no-file branch below hides it again.
        mProgress.setVisibility(View.VISIBLE);
        // Only a photo picked in this fragment counts: an answer already stored on the server does
        // not fill these fields.
        if (!TextUtils.isEmpty(protraitPath) && protraitFile != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("task_id", mDetail.getTask_id());
            params.put("subject_id", mDetail.getSubject_id());
            // The body is a multipart post carrying the token and ids, with the file under the
            // part name stu_answer and its path as the file name.
            OkHttpUtils.post().url(mAnswerUrl).params(params).addFile("stu_answer", protraitPath, protraitFile).build().execute(new Callback<ResultBean>() {
                @Override public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = AppContext.createGson();
                    String json = response.body().string();
                    // The body is parsed as a raw ResultBean because the response data is not
                    // used.
                    return gson.fromJson(json, ResultBean.class);
                }

                @Override public void onError(Call call, Exception e, int id) {
                    if (getView() == null) return;      // 界面已销毁
                    AppContext.showToast(R.string.footer_type_net_error);
                    mProgress.setVisibility(View.GONE);
                }

                @Override public void onResponse(ResultBean response, int id) {
                    if (getView() == null) return;      // 界面已销毁
                    // On success the screen is locked as in injectView's submitted branch, and
                    // then the activity is asked for the next item.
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
                        // The server's message is shown only when a body was parsed.
                        if (response != null) AppContext.showToast(response.getMsg());
                    }
                }
            });
        } else {
            mProgress.setVisibility(View.GONE);
            AppContext.showToast("请上传图片");
        }
    }

    /**
     * This is the shared click target wired by the ViewBinder, and the view id selects the action.
     */
    @OnClick({R.id.bt_commit, R.id.iv_answer, R.id.emptyLayout}) @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                commit();
                break;
            case R.id.iv_answer:
                // On a finished task a tap previews the stored answer, if there is one. On an open
                // task it opens the picker to replace the image.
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

    private void handleSelectPicture() {
        // The index of the chosen item goes to goToSelectPicture.
        DialogHelp.getSelectDialog(getActivity(), "选择操作", getResources().getStringArray(R.array.choose_picture), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                goToSelectPicture(which);
            }
        }).show();
    }

    private void goToSelectPicture(int type) {
        // A timestamped file under temp on external storage is created, and its directory is made
        // first. Only the capture branch uses it, and indexes other than 0 and 1 do nothing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();    //创建目录
        Uri imageUri = Uri.fromFile(file);
        switch (type) {
            case ACTION_TYPE_ALBUM:             //相册选择图片
                getTakePhoto().onPickFromGallery();
                break;
            case ACTION_TYPE_PHOTO:             //拍照
                getTakePhoto().onPickFromCapture(imageUri);
                break;
        }
    }

    /**
     * 裁剪
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // 设置裁剪图片的宽和高
        builder.setOutputX(CROP).setOutputY(CROP).setAspectX(1).setAspectY(1).setWithOwnCrop(true);
        return builder.create();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so it can handle results of the gallery or camera
        // intents it started.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is also forwarded to EasyPermissions, with this fragment as the
        // receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Set in initWidget to the empty layout's image view.
     */
    ImageView imageView;

    /**
     * These fields are filled by the ViewBinder and cleared on unbind, which is why the callbacks
     * check getView().
     */
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.tv_praxis_type) TextView mTvPraxisType;
    @Bind(R.id.line_create_task) View mLineCreateTask;
    @Bind(R.id.emptyLayout) EmptyLayout mEmptyLayout;
    @Bind(R.id.bt_commit) net.qiujuer.genius.ui.widget.Button mBtCommit;
    @Bind(R.id.iv_answer) ImageView mIvAnswer;
    @Bind(R.id.webvjew_title) WebView mWebvjewTitle;
    @Bind(R.id.progress_commit) FrameLayout mProgress;

    /**
     * Being static, this client holds no reference to the fragment.
     */
    private static class OWebClient extends WebViewClient {

        /**
         * Give the host application a chance to take over the control when a
         * new url is about to be loaded in the current WebView.
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url to be loaded.
         * @return True to indicate that the host application wants to
         * leave the current WebView and handle loading the.
         * (otherwise the current WebView will leave the current url loads the url itself)
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation is reloaded in the same WebView, and returning true stops the
            // default handling of the URL.
            view.loadUrl(url);
            return true;
        }

        /**
         * Notify the host application that a page has started loading.
         * This method is called once for each main frame load so a page with iframes
         * or framesets may call onPageStarted one or more times.
         * The host application should handle any prior initialisation for the new page
         * e.g. of UI elements.
         * NOTE: The url parameter is more reliable than WebView.getUrl().
         * When a new page starts to load the url is returned as null , not as the actual url of the new page.
         * The URL returned by WebView.getUrl() changes only as the page load progresses and,
         * when the page has been committed for viewing, getUrl() does return the URL of the latest page.
         *
         * @param view    The WebView that is initiating the callback.
         * @param url     The url of the page.
         * @param favicon The favicon of the page if it already exists in the database.
         */
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Adds nothing beyond the default page-start handling.
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Notify the host application that a page has finished loading.
         * This method is called only for main frame.
         * When onPageFinished() is called, the rendering picture may not be updated yet.
         * To get the notification for the new Picture, use  onNewPicture  .
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url of the page.
         */
        @Override public void onPageFinished(WebView view, String url) {
            // Adds nothing beyond the default page-finish handling.
            super.onPageFinished(view, url);
        }
    }
}
