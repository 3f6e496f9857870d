package com.lzy.okgo;

import com.lzy.okgo.request.Request;

import okhttp3.Call;

/**
 * Stand-in for the OkGo HTTP library (not served by a registry here): a small replacement on
 * okhttp with the calls this app makes. Setting: where the system property stub.server is set
 * (e.g. http://127.0.0.1:8080), every request goes to that origin with its path and query kept.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels the calls made with this tag that have not reported yet; they report nothing. */
    public void cancelTag(Object tag) {
        synchronized (Request.CALLS) {
            for (Call call : Request.CALLS) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>("POST", url);
    }
}
