package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Part of the OkGo stand-in: one request, built by chained calls and sent by execute. The
 * callback runs on the main thread: onSuccess for every answer that converts, whatever its HTTP
 * code, onError for a failed call or a body that does not convert. A call cancelled by its tag
 * (OkGo.cancelTag) reports nothing.
 */
public class Request<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The calls that have not reported yet. */
    public static final Set<Call> CALLS = Collections.synchronizedSet(new HashSet<Call>());

    private final String method;
    private final HttpUrl.Builder url;
    private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
    private final FormBody.Builder form = new FormBody.Builder();

    public Request(String method, String url) {
        this.method = method;
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("stub.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl origin = HttpUrl.get(server);
            httpUrl = httpUrl.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        }
        this.url = httpUrl.newBuilder();
    }

    public Request<T> tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public Request<T> params(String key, String value) {
        if (value != null) {
            if (method.equals("GET")) {
                url.addQueryParameter(key, value);
            } else {
                form.add(key, value);
            }
        }
        return this;
    }

    public Request<T> headers(String key, String value) {
        builder.header(key, value);
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        builder.url(url.build()).method(method, method.equals("GET") ? null : form.build());
        Call newCall = CLIENT.newCall(builder.build());
        CALLS.add(newCall);
        // Only onSuccess or onError is ever called here; OkGo also calls onStart before a request
        // and onFinish after it.
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, callback, e);
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response rawResponse) {
                try {
                    // Unlike OkGo, which reports a 404 or 5xx answer through onError, this stub
                    // converts the body of any status and reports it as a success.
                    final Response<T> response = new Response<>(callback.convertResponse(rawResponse), rawResponse, null);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (reports(call)) {
                                callback.onSuccess(response);
                            }
                        }
                    });
                } catch (Throwable e) {
                    deliverError(call, callback, e);
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private void deliverError(final Call call, final AbsCallback<T> callback, Throwable e) {
        final Response<T> response = new Response<>(null, null, e);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (reports(call)) {
                    callback.onError(response);
                }
            }
        });
    }

    private static boolean reports(Call call) {
        return CALLS.remove(call) && !call.isCanceled();
    }
}
