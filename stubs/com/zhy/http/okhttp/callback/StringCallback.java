/*
 * Part of the stand-in for the com.zhy.http.okhttp helper library (see OkHttpUtils): a callback
 * whose result is the body as text.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
