package com.lzy.okgo.model;

/**
 * Part of the OkGo stand-in: a converted body with the HTTP answer it came from, or the
 * failure of the call.
 */
public class Response<T> {

    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    public Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? String.valueOf(exception) : rawResponse.message();
    }
}
