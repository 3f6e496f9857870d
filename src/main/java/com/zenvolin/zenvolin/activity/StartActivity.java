/*
 * Shows a splash screen, tries to restore a login from saved preferences, then opens HomeActivity
 * and finishes. With a stored token it posts a token login; a success code caches the returned
 * token, uid, name and head image in the userInfo preferences, in Constant and in APP. Two
 * rejection codes fall back to a WeChat login built from the stored wx_ fields. Each path shown
 * ends by sending message 1 to MyHandler two seconds later, which launches the home screen, and
 * onCreate also parses a bundled JSON asset into APP.homeListBean.
 */
package com.zenvolin.zenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.bean.HomeListDetailsBean;
import com.zenvolin.zenvolin.bean.UserBean;
import com.zenvolin.zenvolin.http.ApiConfigs;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.GetJsonDataUtils;
import com.slh.library.utils.SharedUtils;

import java.lang.ref.WeakReference;

public class StartActivity extends BaseActivity {

    /**
     * Created together with the activity and holding it only weakly, so delayed messages do not
     * keep a destroyed activity reachable.
     */
    MyHandler mhandler = new MyHandler(this);
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The preference file is initialised before any read, because the token lookup and both
        // login callbacks go through SharedUtils.
        SharedUtils.init(this, "userInfo");
        token = SharedUtils.getString("token");
        if (!TextUtils.isEmpty(token)) {
            // Without a token the network is skipped and the two-second delay starts at once; with
            // one, the delay begins only after the server replies.
            tokenLogin();
        } else {
            mhandler.sendEmptyMessageDelayed(1, 2000);
        }
        // Runs right after the login request is queued rather than after it completes, since the
        // request is asynchronous; this parsing happens on the main thread while the request is in
        // flight.
        initJsonData();
    }

    private void tokenLogin(){
        // Tagged with the activity so its requests can be cancelled by tag; the code field in the
        // response body, not the HTTP status, decides which branch runs.
        OkGo.<UserBean>post(ApiConfigs.TOKEN_LOGIN).tag(this).params("token", token)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // Code 2000 is treated as success: the same values are written to
                        // preferences, to Constant for later requests and to APP.userBean, and
                        // then navigation is scheduled.
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        } else if(response.body().getCode() == 4120 || response.body().getCode() == 4010) {
                            // Token rejected: log in again with the stored WeChat data
                            userLogin(SharedUtils.getString("wx_openId"), SharedUtils.getString("wx_name"), SharedUtils.getString("wx_headimg"));
                        }else {
                            // Any other code leaves no new session stored but still proceeds to
                            // the home screen after the delay.
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        // Network or parse failures also continue to the home screen after the
                        // delay, so a failed request does not hold the user on the splash.
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }

    /**
     * Exchanges stored WeChat identity values for a fresh session; on a non-success code the
     * response message is shown as a toast and navigation is still scheduled.
     */
    private void userLogin(String openId, String nickName, String headImg){
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN).tag(this)
                .params("openId", openId)
                .params("nickName", nickName)
                .params("headImgUrl", headImg)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        } else {
                            Toast.makeText(StartActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }

    private void initJsonData() {
        GetJsonDataUtils getJsonDataUtils = new GetJsonDataUtils();
        // Reads the named asset and maps it with Gson onto HomeListDetailsBean; the result is
        // shared through a static field on APP.
        String JsonData = getJsonDataUtils.getJson(this, "zenvolin.json");
        APP.homeListBean = new Gson().fromJson(JsonData, HomeListDetailsBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mhandler != null) {
            // Removing all pending messages stops a queued message 1 from starting HomeActivity
            // after this activity is gone.
            mhandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static so it holds no implicit reference to the outer activity; the activity is reached only
     * through the WeakReference.
     */
    static class MyHandler extends Handler {

        WeakReference<StartActivity> mActivity;

        MyHandler(StartActivity activity) {
            mActivity = new WeakReference<StartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final StartActivity activity = mActivity.get();
            // Only what value 1 is handled: it starts HomeActivity and finishes this screen so
            // Back does not return to the splash.
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
            }
        }
    }
}
