/*
 * Lists a student's sign-in entries for one class in a paged list and lets the student sign in to
 * an entry using the last saved position. onCreate reads the class id from the arguments and
 * builds the shared callback that requestData reuses for every page. Location work starts in
 * initWidget: once the location permissions are held, GPS updates and the last known fix are
 * written to the app properties Latitude and Longitude. onSignClick later reads those properties.
 * A sign-in click posts the entry id with the coordinates and reloads the list on any reply.
 */
package com.torvevel.tsp.fragment.student;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.student.SStudentSignListAdapter;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.bean.PersonalSign;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SStudentSignListFragment extends BaseRecyclerViewFragment<PersonalSign> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack,
        EasyPermissions.PermissionCallbacks, SStudentSignListAdapter.OnSignClickListener {

    /**
     * Last known GPS fix; it is set only in startGetLoactionByPermissions and may be null.
     */
    private Location mLocation;
    private String mClassId;
    private SStudentSignListAdapter mAdapter;
    private String mUrl = "https://api.campus-tutor.example/Api/Sign/class_sign_stu";
    private String mSignUrl = "https://api.campus-tutor.example/Api/Sign/update_sign_stu";
    /**
     * Created once in onCreate and shared by every page request, so the replies for all pages go
     * through the same handling.
     */
    private Callback<ResultBean<List<PersonalSign>>> mCallBack;

    //定位请求的权限
    private static final int LOCATION_PERM = 1;

    @Override
    protected BaseRecyclerAdapter<PersonalSign> getRecyclerAdapter() {
        // The adapter is kept in mAdapter so the callbacks below can read its item count and set
        // its state.
        mAdapter = new SStudentSignListAdapter(getActivity());
        // This fragment supplies the header row and receives the sign-in clicks.
        mAdapter.setOnLoadingHeaderCallBack(this);
        mAdapter.setOnSignClickListener(this);
        return mAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean missingClassId = false;
        Bundle bundle = getArguments();
        //不是为null,获取传递过来的参数
        if (null != bundle) {
            // The id is read as a Serializable and cast to String; a stored value of another type
            // would fail this cast.
            mClassId = (String) bundle.getSerializable("BUNDLE_KEY_SIGN_LIST");
            // 如果获取的班级id为空,提示没有获取到数据
            missingClassId = StringUtils.isEmpty(mClassId);
        } else {
            // 提示没有获取到数据
            missingClassId = true;
        }
        // finish() does not end this method, so the callback below is still built even while the
        // screen closes.
        if (missingClassId) {
            AppContext.showToast(R.string.bundle_null);
            getActivity().finish();
        }
        mCallBack = new Callback<ResultBean<List<PersonalSign>>>() {

            @Override
            public ResultBean<List<PersonalSign>> parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = AppContext.createGson();
                String string = response.body().string();
                // Uses getType, so the parsed shape is a ResultBean holding a PersonalSign list.
                return gson.fromJson(string, SStudentSignListFragment.this.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops the refresh indicator before the adapter state is changed.
                mRefreshLayout.onComplete();
                mAdapter.setState(7, true);
                // When the adapter holds a single item, the whole error layout switches to error
                // type 1.
                if (mAdapter.getItemCount() == 1) {
                    mErrorLayout.setErrorType(1);
                }
            }

            @Override
            public void onResponse(ResultBean<List<PersonalSign>> response, int id) {
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null) {
                        // A success with null data skips onRequestSuccess but still passes null to
                        // setListData and still finishes the request.
                        onRequestSuccess(1);
                    }
                    setListData(response.getData());
                    //通知RecyclerView 刷新完成
                    onRequestFinish();
                    return;
                } else if (response != null && response.getCode() == -6) {
                    getActivity().finish();
                    UIHelper.showLoginActivity(mContext);
                } else {
                    // Any other reply, including null, runs this callback's own onError, so it
                    // ends in the same state as a network failure.
                    onError(null, null, id);
                    return;
                }
            }
        };
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mErrorLayout.setNoDataContent("暂无签到数据!");
        // Starts the permission check and the location updates as soon as the list view exists.
        startGetLoactionByPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Type getType() {
        // A fresh TypeToken subclass captures the nested generic type for Gson.
        return new TypeToken<ResultBean<List<PersonalSign>>>() {
        }.getType();
    }

    @Override
    protected void requestData(int pageNum) {
        super.requestData(pageNum);
        Map<String, String> params = new HashMap<>(4);
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", String.valueOf(pageNum));
        // Each page asks for 40 entries; the page number comes from the caller.
        params.put("pagesize", String.valueOf(40));
        params.put("s_uid", AppContext.getInstance().getLoginUid());
        params.put("class_id", mClassId);
        OkHttpUtils
                .post()
                .params(params)
                .url(mUrl)
                .build()
                .execute(mCallBack);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header row is a fixed layout; onBindHeaderHolder below puts no data into it.
        return new StudentSignHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_s_student_sign_list, parent, false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public static final class StudentSignHeadViewHolder extends RecyclerView.ViewHolder {

        public StudentSignHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onSignClick(PersonalSign sign) {
        // TextUtils.isEmpty is also true for null, so a missing coordinate is sent as an empty
        // string. For example, before any fix is stored, both x and y go out as empty strings.
        String x = TextUtils.isEmpty(AppContext.getInstance().getProperty("Latitude")) ? "" : AppContext.getInstance().getProperty("Latitude");
        String y = TextUtils.isEmpty(AppContext.getInstance().getProperty("Longitude")) ? "" : AppContext.getInstance().getProperty("Longitude");
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        // The entry is named only by its sign_id; the user is named by the login uid.
        params.put("sign_id", sign.getSign_id());
        params.put("x", x);
        params.put("y", y);
        OkHttpUtils.post()
                .params(params)
                .url(mSignUrl)
                .build()
                .execute(new Callback<ResultBean<List<PersonalSign>>>() {

                    @Override
                    public ResultBean<List<PersonalSign>> parseNetworkResponse(Response response, int id) throws Exception {
                        Type type = new TypeToken<ResultBean<List<PersonalSign>>>() {
                        }.getType();
                        Gson gson = AppContext.createGson();
                        String string = response.body().string();
                        return gson.fromJson(string, type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.showToast(R.string.footer_type_net_error);
                    }

                    @Override
                    public void onResponse(ResultBean<List<PersonalSign>> response, int id) {
                        // Any non-null reply, whether it reports success or not, shows its message
                        // and reloads the list; a null reply does nothing.
                        if (response != null) {
                            AppContext.showToast(response.getMsg());
                            onRefreshing();
                        }
                    }
                });
    }

    /**
     * 提交权限申请,获取用户当前位置
     */
    @AfterPermissionGranted(LOCATION_PERM)
    private void startGetLoactionByPermissions() {
        // All three permissions must be held before location updates start; if any one is missing,
        // all three are requested together.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            //已有权限时直接启动定位
            try {
                LocationManager locManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // Asks for GPS updates no more often than every 1000 ms and only after a move of
                // 10 metres; the listener stores each new fix.
                locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, locationListener);
                // The last known fix may be null, and then only the listener saves coordinates
                // later.
                mLocation = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (mLocation != null) {
                    //纬度
                    double latitude = mLocation.getLatitude();
                    //经度
                    double longitude = mLocation.getLongitude();
                    //海拔
                    double altitude = mLocation.getAltitude();
                    //保存至Property里面
                    AppContext.getInstance().setProperty("Latitude", String.valueOf(latitude));
                    AppContext.getInstance().setProperty("Longitude", String.valueOf(longitude));
                    // The toast shows the stored coordinates as latitude----longitude.
                    AppContext.showToast(AppContext.getInstance().getProperty("Latitude") + "----" + AppContext.getInstance().getProperty("Longitude"));
                }
            } catch (SecurityException e) {
                // LocationManager throws this when a permission is missing at call time, and the
                // user gets a location error toast.
                AppContext.showToast(R.string.permissions_loaction_error);
            }
        } else {
            String loactionMessage = getResources().getString(R.string.str_request_loaction_message);
            // EasyPermissions shows the rationale text and requests the permissions under
            // LOCATION_PERM; the @AfterPermissionGranted tag makes it call this method again once
            // all of them are granted.
            EasyPermissions.requestPermissions(this, loactionMessage, LOCATION_PERM, perms);
        }
    }

    /**
     * Only onLocationChanged acts. It overwrites the same Latitude and Longitude properties that
     * onSignClick reads, so the newest fix wins.
     */
    private final LocationListener locationListener = new LocationListener() {

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

        public void onLocationChanged(Location location) {
            if (location != null) {
                //纬度
                double latitude = location.getLatitude();
                //经度
                double longitude = location.getLongitude();
                //海拔
                double altitude = location.getAltitude();
                AppContext.getInstance().setProperty("Latitude", String.valueOf(latitude));
                AppContext.getInstance().setProperty("Longitude", String.valueOf(longitude));
                AppContext.showToast(AppContext.getInstance().getProperty("Latitude") + "----" + AppContext.getInstance().getProperty("Longitude"));
            }
        }
    };

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            // Registers the same listener as startGetLoactionByPermissions. mLocation is assigned
            // only in that method, so after a first grant it is still null here, and the listener
            // is what saves coordinates.
            LocationManager locManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, locationListener);
            //权限申请成功后就默认启动定位
            if (mLocation != null) {
                //纬度
                double latitude = mLocation.getLatitude();
                //经度
                double longitude = mLocation.getLongitude();
                //海拔
                double altitude = mLocation.getAltitude();
                //保存至Property里面
                AppContext.getInstance().setProperty("Latitude", String.valueOf(latitude));
                AppContext.getInstance().setProperty("Longitude", String.valueOf(longitude));
                AppContext.showToast(AppContext.getInstance().getProperty("Latitude") + "----" + AppContext.getInstance().getProperty("Longitude"));
            }
        } catch (SecurityException e) {
            AppContext.showToast(R.string.permissions_loaction_error);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //如果权限拒绝则提示获取不到地址信息
        AppContext.showToast(R.string.permissions_loaction_error);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The EasyPermissions call below routes the result to onPermissionsGranted,
        // onPermissionsDenied and the tagged method for the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //这里EasyPermissions要加   直接调用即可
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
