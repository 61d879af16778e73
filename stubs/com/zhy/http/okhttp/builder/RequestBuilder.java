/*
 * Part of the stand-in for the com.zhy.http.okhttp helper library (see OkHttpUtils): collects the
 * url and the params of one request. A GET puts the params in the query, a POST in a form body.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * One class with a get flag serves both verbs here, where the library returns a GetBuilder from
 * get() and a PostFormBuilder from post().
 */
public class RequestBuilder {
    private final boolean get;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;

    public RequestBuilder(boolean get) {
        this.get = get;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestCall build() {
        HttpUrl target = OkHttpUtils.resolve(url);
        Request.Builder request = new Request.Builder();
        if (get) {
            HttpUrl.Builder query = target.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(query.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request.url(target).post(form.build());
        }
        return new RequestCall(request.build());
    }
}
