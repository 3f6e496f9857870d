/*
 * Keeps one WeChat API handle, created and registered with the application context on the first
 * getInstance call, and uses it to send web-page shares. shareUrlToWx builds the page, title and
 * description on a new thread. It then tries to attach a 120x120 thumbnail downloaded from
 * thumbUrl and sends the request to the given scene.
 */
package com.zenvolin.zenvolin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.slh.library.LibraryApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shares a web page to WeChat: scene 0 a chat, scene 1 the moments.
 */
public class WechatShareUtil {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 120;
    /**
     * Created lazily; getInstance is synchronized so concurrent first calls still build only one.
     */
    private static WechatShareUtil instance;

    private final IWXAPI wxAPI;

    private WechatShareUtil() {
        wxAPI = WXAPIFactory.createWXAPI(LibraryApplication.getContext(), APP_ID, true);
        wxAPI.registerApp(APP_ID);
    }

    public static synchronized WechatShareUtil getInstance() {
        if (instance == null) {
            instance = new WechatShareUtil();
        }
        return instance;
    }

    /**
     * Builds the message on a worker thread, since the thumbnail is fetched from thumbUrl; the
     * share goes without a thumbnail when it can't be fetched.
     */
    public void shareUrlToWx(final String url, final String title, final String description, final String thumbUrl, final int scene) {
        new Thread() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                // This network read is why the work runs off the main thread. A malformed address
                // throws MalformedURLException, a subclass of IOException, which the catch below
                // also handles.
                try (InputStream in = new URL(thumbUrl).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream gives null for data that is not an image, which also leaves the
                    // message without a thumbnail.
                    if (bitmap != null) {
                        // Scaled to 120x120 whatever the source shape, so non-square images are
                        // stretched.
                        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // A time-based transaction string tells this request apart from others in WeChat's
                // reply.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = scene;
                wxAPI.sendReq(req);
            }
        }.start();
    }
}
