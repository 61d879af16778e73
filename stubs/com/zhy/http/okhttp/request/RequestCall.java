/*
 * Part of the stand-in for the com.zhy.http.okhttp helper library (see OkHttpUtils): runs one
 * request off the main thread and hands its result, or its error, to the callback on the main
 * looper.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * The library's RequestCall also offers timeouts, cancel() and a blocking execute(); here
     * execute(Callback) is the only way to run a request.
     */
    public <T> void execute(final Callback<T> callback) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response closed = response) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    MAIN.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    fail(call, e, callback);
                }
            }
        });
    }

    private static void fail(final Call call, final Exception e, final Callback<?> callback) {
        MAIN.post(() -> callback.onError(call, e));
    }
}
