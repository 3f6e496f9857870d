/*
 * Receives WeChat's callbacks: handleIntent in onCreate and onNewIntent routes each one to onReq
 * or onResp. A successful authorisation starts two chained requests. The code is traded for an
 * access token and openid, and those fetch the profile. The profile's openid, nickname and avatar
 * are saved to the userInfo preferences and posted on the EventBus. The activity finishes on every
 * path: after an ignored request, an answer that is not a successful authorisation, a WxCallback
 * failure or the final post.
 */
package com.zenvolin.zenvolin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenvolin.zenvolin.event.SuccussEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat's answers arrive here. An authorisation's code is traded for the user's openid, then
 * for the nickname and avatar; these are stored and posted as a SuccussEvent for the login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // Handing the launching intent to the API makes it call onReq or onResp on this activity.
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when WeChat reopens this
        // activity.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that WeChat starts are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth answer continues; share results, cancels and denials close
        // the screen without a message.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void getAccessToken(String code) {
        OkGo.<String>get("https://api.weixin.qq.com/sns/oauth2/access_token")
                .tag(this)
                .params("appid", APP_ID)
                .params("secret", APP_SECRET)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new WxCallback() {
                    @Override
                    void onAnswer(JSONObject json) {
                        // The token and openid from this answer are the inputs of the profile
                        // call, so the two requests always run in this order.
                        getUserInfo(json.optString("access_token"), json.optString("openid"));
                    }
                });
    }

    private void getUserInfo(String accessToken, String openId) {
        OkGo.<String>get("https://api.weixin.qq.com/sns/userinfo")
                .tag(this)
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(new WxCallback() {
                    @Override
                    void onAnswer(JSONObject json) {
                        // The openid stored and posted is the one in the profile answer, not the
                        // one passed in.
                        String openId = json.optString("openid");
                        String name = json.optString("nickname");
                        String headImg = json.optString("headimgurl");
                        // init selects the userInfo file for the three writes that follow.
                        SharedUtils.init(WXEntryActivity.this, "userInfo");
                        SharedUtils.put("wx_openId", openId);
                        SharedUtils.put("wx_name", name);
                        SharedUtils.put("wx_headimg", headImg);
                        // Posted after the values are saved, so a subscriber can also read them
                        // from preferences; the activity closes after the post.
                        EventBus.getDefault().post(new SuccussEvent(openId, name, headImg));
                        finish();
                    }
                });
    }

    /**
     * A WeChat answer: one with an errcode, or a failed call, is shown and ends the login.
     */
    private abstract class WxCallback extends StringCallback {

        abstract void onAnswer(JSONObject json);

        @Override
        public void onSuccess(Response<String> response) {
            try {
                JSONObject json = new JSONObject(response.body());
                // WeChat reports failures in a normal response body with an errcode field, so that
                // field sends an HTTP success to fail.
                if (json.has("errcode")) {
                    fail(json.optString("errmsg"));
                } else {
                    onAnswer(json);
                }
            } catch (JSONException e) {
                // A body that is not JSON also ends the login, showing the parse message.
                fail(e.getMessage());
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // Network and HTTP failures show OkGo's message.
            fail(response.message());
        }

        private void fail(String message) {
            Toast.makeText(WXEntryActivity.this, message, Toast.LENGTH_SHORT).show();
            // fail closes the activity, so no step of the chain runs after an error.
            finish();
        }
    }
}
