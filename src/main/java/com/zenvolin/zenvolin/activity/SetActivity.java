/*
 * Settings screen that shows the signed-in user's avatar, nickname and signature from APP.userBean
 * and lets the user change each one or log out. An upload token is requested once in onCreate and
 * kept in qnToken. Tapping the avatar row checks storage and camera permissions and opens the
 * Matisse picker. The chosen file is uploaded to Qiniu on a worker thread, and its public URL is
 * then posted to the profile-edit endpoint and cached locally. Name and signature are edited in
 * EditActivity, and onResume reloads the view from APP.userBean so the result shows on return.
 */
package com.zenvolin.zenvolin.activity;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.bean.QnTokenBean;
import com.zenvolin.zenvolin.http.ApiConfigs;
import com.zenvolin.zenvolin.image.GifSizeFilter;
import com.zenvolin.zenvolin.image.Glide4Engine;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.ui.RoundImageView;
import com.slh.library.utils.SharedUtils;
import com.slh.library.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SetActivity extends BaseActivity {
    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.iv_set)
    RoundImageView ivSet;
    @BindView(R.id.ll_set_head)
    LinearLayout llSetHead;
    @BindView(R.id.ll_set_name)
    LinearLayout llSetName;
    @BindView(R.id.ll_set_qianming)
    LinearLayout llSetQianming;
    @BindView(R.id.btn_set_exit_login)
    Button btnSetExitLogin;
    @BindView(R.id.tv_set_name)
    TextView tvSetName;
    @BindView(R.id.tv_set_qianming)
    TextView tvSetQianming;
    /**
     * Local path of the picked image, set in onActivityResult and read by the upload thread.
     */
    private String logoImgUri;
    /**
     * Upload token. It stays null until getQnToken's response arrives with code 2000, and upImg
     * passes whatever value is here at that moment.
     */
    private String qnToken;
    private String qnLogoImgUrl;
    /**
     * Current nickname and signature, cached by initViewData so the EditActivity launches can pass
     * them as the starting "content".
     */
    private String name;
    private String singular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);

        tvTitleBarContent.setText("设置");

        // The token request starts as soon as the screen opens, ahead of any avatar upload that
        // needs it.
        getQnToken();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume, not only in onCreate, picks up changes made to APP.userBean
        // while EditActivity or the upload was in front.
        initViewData();
    }

    private void initViewData() {
        Glide.with(this).load(APP.userBean.getData().getUserInfo().getHeadImgUrl()).into(ivSet);
        name = APP.userBean.getData().getUserInfo().getNickName();
        tvSetName.setText(name);
        singular = APP.userBean.getData().getUserInfo().getSingular();
        // An empty or null signature shows a hint instead of blank text.
        if (!TextUtils.isEmpty(singular)) {
            tvSetQianming.setText(singular);
        } else {
            tvSetQianming.setHint("请设置签名");
        }
    }


    @OnClick({R.id.iv_title_bar_left, R.id.ll_set_head, R.id.ll_set_name, R.id.ll_set_qianming, R.id.btn_set_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left://退出
                finish();
                break;
            case R.id.ll_set_head://更换头像
                checkPermissions();
                break;
            case R.id.ll_set_name://设置名字
                Intent intent1 = new Intent(mContext, EditActivity.class);
                // Type 1 opens EditActivity for the nickname, and type 2 below opens it for the
                // signature, each with the current value as "content".
                intent1.putExtra("type", 1);
                intent1.putExtra("content", name);
                startActivity(intent1);
                break;
            case R.id.ll_set_qianming://设置签名
                Intent intent = new Intent(mContext, EditActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("content", singular);
                startActivity(intent);
                break;
            case R.id.btn_set_exit_login://退出登录
                exitLogin();
                break;
        }
    }

    private void checkPermissions() {
        // Before Android 6.0, permissions are granted at install time, so the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkWritePermission = checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
            int checkReadPermission = checkSelfPermission(permission.READ_EXTERNAL_STORAGE);
            int checkCameraPermission = checkSelfPermission(permission.CAMERA);
            // All three must already be granted; if any one is missing, the whole set is
            // requested.
            if (checkWritePermission == PackageManager.PERMISSION_GRANTED
                    && checkReadPermission == PackageManager.PERMISSION_GRANTED
                    && checkCameraPermission == PackageManager.PERMISSION_GRANTED) {
                getImage();
            } else {
                getPermission();
            }
        } else {
            getImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 must match the request code in getPermission. The first result belongs to
        // WRITE_EXTERNAL_STORAGE, the first permission requested; the picker can capture, so the
        // camera must be granted too.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                getImage();
            } else {
                ToastUtil.showToast("无权限");
            }
        }
    }

    /**
     * 动态获取权限
     */
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 123 is the value that onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_APN_SETTINGS,
                    permission.CAMERA

            }, 123);
        }
    }

    /**
     * 获取万能上传七牛token
     */
    private void getQnToken() {
        OkGo.<QnTokenBean>post(ApiConfigs.GET_QN_TOKEN)
                .tag(this)
                .execute(new JsonCallback<QnTokenBean>() {
                    @Override
                    public void onSuccess(Response<QnTokenBean> response) {
                        // Only code 2000 in the body stores the token; any other code leaves
                        // qnToken unchanged.
                        if (response.body().getCode() == 2000) {
                            qnToken = response.body().getData();
                        }
                    }
                });
    }

    private void getImage() {
        // Picker for one item, with camera capture through the app's file provider. Result code 18
        // must match onActivityResult. With Matisse's Filter.K of 1024, 5 * K * K passes 5,242,880
        // to GifSizeFilter.
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .captureStrategy(new CaptureStrategy(true, "com.zenvolin.zenvolin.fileprovider", ""))
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(18);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18 && resultCode == RESULT_OK) {
            // maxSelectable(1) means the result holds one path, so the first entry is the chosen
            // file.
            logoImgUri = Matisse.obtainPathResult(data).get(0);

            upImg();

        }
    }

    public void upImg() {
        // The loading dialog opened here is closed either in the failure branch below or in
        // submit's callbacks.
        showLoading(mContext);
        new Thread() {
            private UploadManager uploadManager;
            private SimpleDateFormat sdf;

            public void run() {

                uploadManager = new UploadManager();
                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // The object key is "huashi", the user's uid and 14 digits of local time, down to
                // the second, so two users uploading within the same second get different keys.
                String fileKey = "huashi" + Constant.UID + sdf.format(new Date());
                uploadManager.put(logoImgUri, fileKey, qnToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // The public URL is QN_IMG_URL followed by the object key reported by
                            // the upload, which is the fileKey built above.
                            qnLogoImgUrl = Constant.QN_IMG_URL + key;

                            Glide.with(mContext).load(qnLogoImgUrl).into(ivSet);

                            // submit stores the URL on the server and closes the loading dialog in
                            // both of its outcomes.
                            submit(qnLogoImgUrl);
                        } else {
                            // Qiniu reports a refused argument, such as a missing token, on this
                            // thread, so the failure is shown on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dissLoading();
                                    ToastUtil.showToast("上传头像失败!");
                                }
                            });
                        }
                    }
                }, null);
            }
        }.start();
    }

    /**
     * Posts one profile field: filedName names the field and filedValue carries its new value.
     */
    private void submit(final String headImgUrl) {
        OkGo.<String>post(ApiConfigs.EDITUSERINFO)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("filedName", "headImgUrl")
                .params("filedValue", headImgUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        dissLoading();
                        // On HTTP 200 the URL is saved in the "userInfo" preferences under "head"
                        // and in APP.userBean, so the next onResume shows the new avatar. Other
                        // statuses only close the dialog.
                        if (response.code() == 200) {
                            ToastUtil.showToast("编辑头像成功!");
                            SharedUtils.init(SetActivity.this, "userInfo");
                            SharedUtils.put("head", headImgUrl);
                            APP.userBean.getData().getUserInfo().setHeadImgUrl(qnLogoImgUrl);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissLoading();
                    }
                });
    }

    private void exitLogin() {
        showLoading(mContext);
        OkGo.<String>post(ApiConfigs.EXIT_LOGIN)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        if (response.code() == 200) {
                            // On HTTP 200 the token and uid in Constant are cleared, so later
                            // requests carry an empty token header. isExit and the empty token are
                            // stored before the screen closes.
                            Constant.TOKEN = "";
                            Constant.UID = 0;
                            Toast.makeText(mContext, "退出成功", Toast.LENGTH_SHORT).show();

                            SharedUtils.put("isExit", true);
                            SharedUtils.put("token", "");
                            finish();

                        } else {
                            // Any status other than 200 keeps the session and shows the response
                            // message.
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request the session is kept and the message is shown before
                        // the dialog closes.
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                        dissLoading();
                    }
                });
    }
}
