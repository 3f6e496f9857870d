/*
 * Offers WeChat login and a back button. A tap on the login image logs in directly when an openId
 * is stored, or otherwise sends an authorisation request through the WeChat SDK. The login method
 * also runs when a SuccussEvent is posted on EventBus, carrying the openId, name and head image.
 * login posts the identity to the server and, on code 2000, stores the session the same way the
 * splash screen does and closes this screen; EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.zenvolin.zenvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.bean.UserBean;
import com.zenvolin.zenvolin.event.SuccussEvent;
import com.zenvolin.zenvolin.http.ApiConfigs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WxLoginActivity extends BaseActivity {

    private final static String TAG = "WxLoginActivity";

    private String text = "";
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The API object is created and registered with the app id here, and it is detached in
        // onDestroy.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.iv_wxlogin, R.id.wc_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wxlogin:
                // The null check runs before the empty check; this branch sends the nickName and
                // head values stored by an earlier login together with the stored openId.
                if (SharedUtils.getString("wx_openId") != null && !TextUtils.isEmpty(SharedUtils.getString("wx_openId"))) {
                    login(SharedUtils.getString("wx_openId"), SharedUtils.getString("nickName"), SharedUtils.getString("head"));
                } else {
                    // Requests the snsapi_userinfo scope with a fixed state string; nothing here
                    // waits for a reply, and eventBusRespone is the method that logs in once a
                    // SuccussEvent arrives.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_xb_live_state";
                    wxAPI.sendReq(req);
                }
                break;
            case R.id.wc_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxAPI != null) {
            wxAPI.detach();
        }
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference file is re-initialised on each resume before the stored WeChat fields are
        // read for the log line.
        SharedUtils.init(WxLoginActivity.this, "userInfo");
        Log.e(TAG, "onResume: openId" + SharedUtils.getString("wx_openId") + ", headImg +" + SharedUtils.getString("wx_headimg"));
    }

    @Subscribe
    public void eventBusRespone(SuccussEvent event) {
        // Uses the openId, name and head image carried by the event, not the values in
        // preferences.
        login(event.getOpenId(), event.getName(), event.getHeadImg());
    }

    private void login(String openId, String nickName, String headImg) {
        // Initialises the preference file before the callback writes to it.
        SharedUtils.init(this, "userInfo");
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN).tag(this)
                .params("openId", openId)
                .params("nickName", nickName)
                .params("headImgUrl", headImg)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // On success the token, uid, nickname and head image go to preferences, to
                        // Constant and to APP.userBean, and finish returns to the previous screen;
                        // any other code shows the server message and leaves this screen open for
                        // another try.
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            finish();
                        } else {
                            Toast.makeText(WxLoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        // Failures also keep the screen open and show the response message.
                        Toast.makeText(WxLoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
