package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Part of the OkGo stand-in: converts the HTTP answer on the network thread, then reports on the
 * main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.e("OkGo", "request failed: " + response.message());
    }
}
