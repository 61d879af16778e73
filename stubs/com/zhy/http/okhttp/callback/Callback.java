/*
 * Part of the stand-in for the com.zhy.http.okhttp helper library (see OkHttpUtils): turns a
 * response into its result off the main thread; onResponse and onError run on the main looper.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks the library Callback's onBefore, onAfter and inProgress hooks.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
