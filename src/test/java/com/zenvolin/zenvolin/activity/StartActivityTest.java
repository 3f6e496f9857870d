/*
 * Each test launches StartActivity, waits for the next activity it starts, and then checks the
 * login state it left. With no token, the keyword list is filled and there is no user. A stored
 * token produces a user. A refused token with stored WeChat data is replaced by a fresh token. An
 * unreachable server leaves the token empty.
 */
package com.zenvolin.zenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.AppTestBase;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartActivityTest extends AppTestBase {

    private Intent launch() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Each await pass advances the main looper clock by 100 ms so that delayed posts run.
        // getNextStartedActivity consumes the intent, so the one found is kept in the array for
        // return.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    @Test
    public void withoutTokenReadsTheListAndOpensHome() throws Exception {
        Intent next = launch();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, APP.homeListBean.getKw_arr().size());
        assertEquals("白纸", APP.homeListBean.getKw_arr().get(0).getName());
        assertNull(APP.userBean);
    }

    @Test
    public void storedTokenLogsIn() throws Exception {
        // Logs in as another client to get a real token, which is cut out of the JSON body with a
        // regex.
        String token = post("/user/wechatLogin", null, "openId", "o1", "nickName", "Ann", "headImgUrl", "h")
                .replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        SharedUtils.put("token", token);

        launch();

        assertEquals(token, Constant.TOKEN);
        assertEquals("Ann", APP.userBean.getData().getUserInfo().getNickName());
        assertEquals("Ann", SharedUtils.getString("nickName"));
    }

    @Test
    public void refusedTokenLogsInAgainWithTheStoredWechatData() throws Exception {
        SharedUtils.put("token", "dropped");
        SharedUtils.put("wx_openId", "o2");
        SharedUtils.put("wx_name", "Bob");
        SharedUtils.put("wx_headimg", "h");

        Intent next = launch();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The refused token is replaced by one from the WeChat login, and Constant.TOKEN holds
        // that same value.
        assertNotEquals("dropped", SharedUtils.getString("token"));
        assertEquals(SharedUtils.getString("token"), Constant.TOKEN);
        assertEquals("Bob", APP.userBean.getData().getUserInfo().getNickName());
    }

    @Test
    public void unreachableServerStillOpensHome() throws Exception {
        SharedUtils.put("token", "t");
        server.stop();

        Intent next = launch();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", Constant.TOKEN);
    }
}
