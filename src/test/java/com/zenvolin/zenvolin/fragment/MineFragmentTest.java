/*
 * Tests the mine page inside HomeActivity: the header that either logs in or opens settings,
 * WeChat login through WxLoginActivity and WXEntryActivity, the menu list, and its share popup.
 * sentToWechat detects a send attempt by a log line starting with "sendReq failed for wechat app
 * signature". answerFromWechat feeds a login answer straight into WXEntryActivity.onResp. Logins
 * go to the test server, and the answer fills shared preferences, Constant.TOKEN and APP.userBean.
 * Pausing and resuming home makes the header show the result.
 */
package com.zenvolin.zenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.AppTestBase;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.activity.AboutActivity;
import com.zenvolin.zenvolin.activity.FeedBackActivity;
import com.zenvolin.zenvolin.activity.HomeActivity;
import com.zenvolin.zenvolin.activity.SetActivity;
import com.zenvolin.zenvolin.activity.StartActivity;
import com.zenvolin.zenvolin.activity.WxLoginActivity;
import com.zenvolin.zenvolin.activity.ZanActivity;
import com.zenvolin.zenvolin.wxapi.WXEntryActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTestBase {

    /**
     * Kept as a controller so that tests can pause, resume or destroy home.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openMine() {
        Robolectric.buildActivity(StartActivity.class).setup();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.bottom_mine_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String headerName() {
        return ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString();
    }

    private Intent clickHeader() {
        click(home.findViewById(R.id.rl_mine_top));
        return shadowOf(home).getNextStartedActivity();
    }

    private static void answerFromWechat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Builds a WXEntryActivity and hands it a SendAuth response carrying only the code.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    private static boolean sentToWechat() {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq failed for wechat app signature"));
    }

    @Test
    public void wechatLoginFillsTheHeader() throws Exception {
        assertEquals("登录", headerName());
        Intent next = clickHeader();
        assertEquals(WxLoginActivity.class.getName(), next.getComponent().getClassName());
        WxLoginActivity login = Robolectric.buildActivity(WxLoginActivity.class, next).setup().get();
        click(login.findViewById(R.id.iv_wxlogin));
        assertTrue(sentToWechat());

        answerFromWechat("c1");
        // The login finishes WxLoginActivity. The header shows the new name only after home is
        // paused and resumed.
        await(login::isFinishing);

        assertEquals("wx-c1", SharedUtils.getString("wx_openId"));
        assertEquals("微信用户c1", SharedUtils.getString("wx_name"));
        assertEquals(SharedUtils.getString("token"), Constant.TOKEN);
        controller.pause().resume();
        assertEquals("微信用户c1", headerName());
    }

    @Test
    public void refusedWechatCodeOrFailedLoginEndsWithAMessage() throws Exception {
        WxLoginActivity login = Robolectric.buildActivity(WxLoginActivity.class).setup().get();
        // An empty code is refused with the toast "invalid code", and nothing is stored as the
        // openId.
        answerFromWechat("");
        await(() -> "invalid code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharedUtils.getString("wx_openId"));

        // With an openId already stored and the server stopped, the login button tries the server
        // and fails with a connection error while the page stays open.
        SharedUtils.put("wx_openId", "o9");
        server.stop();
        click(login.findViewById(R.id.iv_wxlogin));
        await(() -> ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertFalse(login.isFinishing());
        click(login.findViewById(R.id.wc_back));
        assertTrue(login.isFinishing());
    }

    @Test
    public void storedWechatDataLogsInSilentlyThenOpensSettings() throws Exception {
        SharedUtils.put("wx_openId", "o7");
        SharedUtils.put("wx_name", "Sue");
        SharedUtils.put("wx_headimg", "http://media.example/sue.png");

        // With stored WeChat data the first header click starts no activity and logs in silently.
        // The header then picks up the name without a resume.
        assertNull(clickHeader());
        await(() -> headerName().equals("Sue"));
        assertEquals("Sue", APP.userBean.getData().getUserInfo().getNickName());

        controller.pause().resume();
        assertEquals("Sue", headerName());
        assertEquals(SetActivity.class.getName(), clickHeader().getComponent().getClassName());
    }

    @Test
    public void aRecreatedViewKeepsFourMenuRowsAndALoginAnsweredAfterLeavingIsDropped() throws Exception {
        // Detaching and attaching rebuilds the fragment's view, and the menu must still hold
        // exactly four rows afterwards.
        Fragment mine = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
        home.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.recycler_mine)).getAdapter().getItemCount());

        SharedUtils.put("wx_openId", "o8");
        // Starts a silent login and then destroys home at once. The fixed 500 ms of idling gives
        // the answer time to arrive, and userBean must stay null because it came after the page
        // was gone.
        home.findViewById(R.id.rl_mine_top).performClick();
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(APP.userBean);
    }

    @Test
    public void menuRowsOpenTheirPagesAndBackClosesThem() {
        RecyclerView menu = home.findViewById(R.id.recycler_mine);
        // Each entry is a menu position, the page it opens and that page's title. Position 2 is
        // left out because it opens the share popup instead.
        Object[][] rows = {{0, ZanActivity.class, "赞赏开发者"}, {1, FeedBackActivity.class, "意见反馈"}, {3, AboutActivity.class, "关于我们"}};
        for (Object[] row : rows) {
            menu.getChildAt((Integer) row[0]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(((Class<?>) row[1]).asSubclass(Activity.class), next).setup().get();
            assertEquals(row[2], ((TextView) page.findViewById(R.id.tv_title_bar_content)).getText().toString());
            click(page.findViewById(R.id.iv_title_bar_left));
            assertTrue(page.isFinishing());
        }
    }

    private PopupWindow openSharePopup() {
        ((RecyclerView) home.findViewById(R.id.recycler_mine)).getChildAt(2).performClick();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Showing the popup dims the activity window to alpha 0.5. Closing it, by back or by a
        // share row, restores alpha to 1.
        assertEquals(0.5f, home.getWindow().getAttributes().alpha, 0f);
        return popup;
    }

    @Test
    public void shareRowsSendToWechatAndBackClosesThePopup() throws Exception {
        PopupWindow popup = openSharePopup();
        popup.getContentView().findViewById(R.id.pop_back).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0f);

        for (int id : new int[]{R.id.ll_share_wechat, R.id.ll_share_wechat_circle}) {
            // Logs are cleared before each share so that sentToWechat only sees this round's
            // attempt.
            ShadowLog.clear();
            popup = openSharePopup();
            popup.getContentView().findViewById(id).performClick();
            assertFalse(popup.isShowing());
            assertEquals(1f, home.getWindow().getAttributes().alpha, 0f);
            await(MineFragmentTest::sentToWechat);
        }
    }
}
