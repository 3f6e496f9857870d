package com.lzy.okgo.callback;

/**
 * Part of the OkGo stand-in: hands on the body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
