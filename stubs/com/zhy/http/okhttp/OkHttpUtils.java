/*
 * Stand-in for the com.zhy.http.okhttp helper library, which no registry serves: only the members
 * that this module calls, handing the real HTTP on to OkHttp 3. Setting the system property
 * "okhttp.server" (e.g. http://127.0.0.1:8080) sends every request to that server instead of the
 * host in its url, keeping the path and query.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.HttpUrl;

public class OkHttpUtils {
    public static RequestBuilder post() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder get() {
        return new RequestBuilder(true);
    }

    /** The url as given, or on the server of the "okhttp.server" property when it is set. */
    public static HttpUrl resolve(String url) {
        // The library has no okhttp.server property and always sends requests to the url's own
        // host.
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("okhttp.server");
        if (server == null || server.isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(server);
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
