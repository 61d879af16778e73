/*
 * Base class for request tests. Before each test it starts a MockWebServer whose dispatcher
 * replies "reply <path>", and it points the okhttp.server property at that server so every built
 * request lands there. After each test it clears the property and stops the server. A subclass
 * fires an API call with callback(), then take, query or form pulls the recorded request, waits
 * until the reply reaches replies on the main looper, and exposes the request's parameters. token
 * rebuilds the expected signature so a test can compare it with the field that was sent.
 */
package com.alrenix.ilsy.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrenix.ilsy.core.base.BaseApplication;
import com.alrenix.ilsy.core.utils.PrefsUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against a MockWebServer on loopback that answers every request
 * with its own path, and checks what arrives there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {
    protected final MockWebServer server = new MockWebServer();
    /**
     * Callback results in arrival order. take matches the newest entry against the request it just
     * took, so calls must be awaited one at a time.
     */
    protected final List<String> replies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body echoes the path with its query, which lets take tell that a reply
                // belongs to this very request.
                return new MockResponse().setBody("reply " + request.getPath());
            }
        });
        server.start();
        // Only the scheme, host and port of this url are used by the redirect, so each request's
        // own path reaches the server unchanged.
        System.setProperty("okhttp.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // The property is cleared so that later tests do not send requests to a port that is about
        // to close.
        System.clearProperty("okhttp.server");
        server.shutdown();
    }

    protected static void setPref(String key, String value) {
        PrefsUtil.putString(BaseApplication.getContext(), key, value);
    }

    protected StringCallback callback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                replies.add("error " + e);
            }

            @Override
            public void onResponse(String response) {
                replies.add(response);
            }
        };
    }

    /** Takes the next request, once the callback has got its reply: the server's body. */
    protected RecordedRequest take(String method) throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        assertEquals(method, request.getMethod());
        // The callback is posted to the main looper, which Robolectric runs only when it is idled.
        // The loop therefore sleeps and idles up to 500 times, about five seconds, until exactly
        // one more reply has arrived.
        int expected = replies.size() + 1;
        for (int i = 0; i < 500 && replies.size() < expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("no reply reached the callback", expected, replies.size());
        // getPath includes the query, so the reply of a GET must echo both its path and its query.
        assertEquals("reply " + request.getPath(), replies.get(expected - 1));
        return request;
    }

    /** The query of the next request, a GET to the path. */
    protected HttpUrl query(String path) throws Exception {
        HttpUrl url = take("GET").getRequestUrl();
        assertEquals(path, url.encodedPath());
        return url;
    }

    /** The form fields of the next request, a POST to the path, read as query parameters. */
    protected HttpUrl form(String path) throws Exception {
        RecordedRequest request = take("POST");
        assertEquals(path, request.getRequestUrl().encodedPath());
        // A form body is key=value pairs joined by & and percent-encoded, the same syntax as a
        // query. Parsing it as the query of a dummy url decodes the fields, and queryParameter
        // then gives null for a field that was not sent.
        return HttpUrl.get("http://form/?" + request.getBody().readUtf8());
    }

    /** The values joined by "_", ending in today's date, as MD5 hex. */
    protected static String token(String... values) {
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            joined.append(value).append('_');
        }
        // For example, token("a", "b") hashes "a_b_" followed by today's date as yyyy-MM-dd in the
        // default time zone.
        joined.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Okio's md5().hex() gives lowercase hex, the same form that AppUtils.digest produces.
        return ByteString.encodeUtf8(joined.toString()).md5().hex();
    }
}
