/*
 * Covers the settings page reached after a login. openSettings stores WeChat data, clicks the mine
 * header once to log in silently, waits for APP.userBean, then clicks again to start SetActivity
 * and builds it from that intent. Edits pass through EditActivity, which is opened from a row and
 * saved by its title bar's right button. The tests check the page, the app's user, and what the
 * server holds via /user/tokenLogin.
 */
package com.zenvolin.zenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvolin.zenvolin.APP;
import com.zenvolin.zenvolin.AppTestBase;
import com.zenvolin.zenvolin.R;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SetActivityTest extends AppTestBase {

    /**
     * Kept as a controller so that the log-out test can pause and resume home and see its header
     * refreshed.
     */
    private ActivityController<HomeActivity> home;
    private ActivityController<SetActivity> controller;
    private SetActivity set;

    /** Logs in from the mine tab with stored WeChat data, then opens settings from its header. */
    @Before
    public void openSettings() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get().findViewById(R.id.bottom_mine_rb));
        SharedUtils.put("wx_openId", "o5");
        SharedUtils.put("wx_name", "Sue");
        // With stored WeChat data, the first header click logs in rather than opening a page. Only
        // after userBean is set does the second click start SetActivity.
        click(home.get().findViewById(R.id.rl_mine_top));
        await(() -> APP.userBean != null);
        click(home.get().findViewById(R.id.rl_mine_top));
        controller = Robolectric.buildActivity(SetActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        set = controller.get();
    }

    private EditActivity openEdit(int rowId) {
        click(set.findViewById(rowId));
        return Robolectric.buildActivity(EditActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
    }

    /**
     * Types the text and presses the title bar's right button. It does not idle the looper, so
     * callers wait for the outcome with await.
     */
    private static void save(EditActivity edit, String text) {
        ((EditText) edit.findViewById(R.id.et_edit)).setText(text);
        edit.findViewById(R.id.tv_title_bar_right).performClick();
    }

    @Test
    public void showsTheUserAndBackCloses() {
        assertEquals("设置", set.tvTitleBarContent.getText().toString());
        assertEquals("Sue", set.tvSetName.getText().toString());
        assertEquals("", set.tvSetQianming.getText().toString());
        assertEquals("请设置签名", set.tvSetQianming.getHint().toString());
        click(set.ivTitleBarLeft);
        assertTrue(set.isFinishing());
    }

    @Test
    public void editsNameAndSignatureThroughTheServer() throws Exception {
        EditActivity edit = openEdit(R.id.ll_set_name);
        assertEquals("Sue", ((EditText) edit.findViewById(R.id.et_edit)).getText().toString());
        save(edit, "Sam");
        await(edit::isFinishing);

        edit = openEdit(R.id.ll_set_qianming);
        assertEquals("修改签名", ((TextView) edit.findViewById(R.id.tv_title_bar_content)).getText().toString());
        save(edit, "爱护环境");
        await(edit::isFinishing);

        // Pausing and resuming settings makes it show the edited user. The server's copy is then
        // read back by logging in with the current token.
        controller.pause().resume();
        assertEquals("Sam", set.tvSetName.getText().toString());
        assertEquals("爱护环境", set.tvSetQianming.getText().toString());
        String stored = post("/user/tokenLogin", null, "token", Constant.TOKEN);
        assertTrue(stored, stored.contains("\"nickName\":\"Sam\"") && stored.contains("\"singular\":\"爱护环境\""));
    }

    @Test
    public void emptyTextOrARefusedTokenKeepsTheEditOpen() throws Exception {
        EditActivity edit = openEdit(R.id.ll_set_name);
        // Whitespace-only text counts as empty and gets the toast shown here.
        save(edit, "  ");
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());

        // With an unknown token the save ends in the Unauthorized toast, the edit stays open, and
        // the app's nickname remains Sue.
        Constant.TOKEN = "unknown";
        save(edit, "Sam");
        await(() -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("Sue", APP.userBean.getData().getUserInfo().getNickName());
    }

    @Test
    public void avatarAsksForPermissionsThenPicksAndUploads() throws Exception {
        click(set.llSetHead);
        ShadowActivity.PermissionsRequest request = shadowOf(set).getLastRequestedPermission();
        // Request code 123 is the one passed to onRequestPermissionsResult below, and a single
        // denied result gives the 无权限 toast.
        assertEquals(123, request.requestCode);
        set.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());

        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int granted = PackageManager.PERMISSION_GRANTED;
        // With the first two results granted and the last two denied, an activity for result with
        // code 123 is still started.
        set.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{granted, granted, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(123, shadowOf(set).getNextStartedActivityForResult().requestCode);

        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(set.llSetHead);
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(18, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File image = File.createTempFile("head", ".png");
        // An empty temporary file returned as the picked image starts an upload behind a dialog.
        // The test expects the dialog to close and the upload to end in the failure toast.
        shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("上传头像失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutDropsTheTokenEverywhere() throws Exception {
        String token = Constant.TOKEN;
        click(set.btnSetExitLogin);
        // Log-out finishes settings. The token is then checked in memory, in shared preferences
        // and on the server, where tokenLogin with the old token answers code 4010.
        await(set::isFinishing);

        assertEquals("", Constant.TOKEN);
        assertEquals("", SharedUtils.getString("token"));
        assertTrue(post("/user/tokenLogin", null, "token", token).contains("\"code\":4010"));
        home.pause().resume();
        assertEquals("登录", ((TextView) home.get().findViewById(R.id.tv_mine_name)).getText().toString());
    }
}
