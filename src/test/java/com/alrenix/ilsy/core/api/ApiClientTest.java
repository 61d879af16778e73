/*
 * Checks each ApiClient call against the mock server: its path, its form or query fields, and its
 * token field. The token is recomputed with ServerCase.token from the values the call sent plus
 * fixed values. Values that depend on the device or the install, such as utoken, cid, imei and
 * imsi, are read back from the request rather than guessed. The exception is the act bag test,
 * which pins them through Robolectric's shadows. vscode is expected to be "10" in every call.
 */
package com.alrenix.ilsy.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alrenix.ilsy.core.ServerCase;
import com.alrenix.ilsy.core.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class ApiClientTest extends ServerCase {

    /** vscode, cid, imei and imsi: the device values that the account calls sign first. */
    private static String[] device(HttpUrl f, String... rest) {
        // For example, device(f, "p1", "u1") gives {"10", cid, imei, imsi, "p1", "u1"}, which
        // token then joins in that order before the date.
        String[] values = new String[4 + rest.length];
        values[0] = "10";
        values[1] = f.queryParameter("cid");
        values[2] = f.queryParameter("imei");
        values[3] = f.queryParameter("imsi");
        System.arraycopy(rest, 0, values, 4, rest.length);
        return values;
    }

    @Test
    public void rankLists() throws Exception {
        ApiClient.getRankList(3, 7, 2, 20, callback());
        HttpUrl f = form("/svc/api/v1/dtk/rank/list");
        // utoken is random per install, so it is taken from the first request. The second call
        // must send the same value because getUserToken persists it.
        String utoken = f.queryParameter("utoken");
        assertEquals("3", f.queryParameter("cat"));
        assertEquals("7", f.queryParameter("ctype"));
        assertEquals("2", f.queryParameter("pageId"));
        assertEquals("10", f.queryParameter("vscode"));
        // Only a fixed "0", utoken and ctype 7 are signed; cat and pageId are sent but take no
        // part in the token.
        assertEquals(token("0", utoken, "7"), f.queryParameter("token"));

        ApiClient.getHdkRankList(2, 40, callback());
        f = form("/svc/api/v1/hdk/rank/list");
        assertEquals(utoken, f.queryParameter("utoken"));
        assertEquals("40", f.queryParameter("min_id"));
        // The first argument, 2, leads the token and a fixed "0" ends it; min_id 40 is sent but
        // not signed.
        assertEquals(token("2", utoken, "0"), f.queryParameter("token"));
    }

    @Test
    public void goodsListsAndBanners() throws Exception {
        // The rid is set before the call because getRid reads the preference while the request is
        // being built.
        setPref("_user_rid", "r9");
        ApiClient.getBanners(callback());
        HttpUrl f = form("/svc/api/v1/activitys/banners");
        assertEquals("10", f.queryParameter("vscode"));
        assertEquals("r9", f.queryParameter("rid"));
        assertEquals("YOUR_APP_ID", f.queryParameter("appid"));

        ApiClient.getNineList(1, 10, "nc", callback());
        f = form("/svc/api/v1/ztk/nine/list");
        assertEquals("nc", f.queryParameter("nineCid"));
        // Here the signed order is a fixed "0", nineCid, a fixed "random" and the utoken last.
        assertEquals(token("0", "nc", "random", f.queryParameter("utoken")), f.queryParameter("token"));
    }

    @Test
    public void haodankuCategories() throws Exception {
        ApiClient.getSuperClassify(callback());
        // GET calls to this host carry the key in the path and get vscode appended as a query
        // parameter.
        assertEquals("10", query("/super_classify/apikey/YOUR_API_KEY").queryParameter("vscode"));

        // getWithParams keeps the given url's path and query, the redirect replaces only the host,
        // and vscode is added beside q.
        ApiClient.getWithParams("http://any.example/a/b?q=1", callback());
        HttpUrl url = query("/a/b");
        assertEquals("1", url.queryParameter("q"));
        assertEquals("10", url.queryParameter("vscode"));
    }

    /** The path segments after the key, as pairs. */
    private Map<String, String> keywordSearch() throws Exception {
        // Splitting "/get_keyword_items/apikey/<key>/keyword/..." on "/" leaves an empty parts[0],
        // so the name-value pairs begin at index 4. An odd number of trailing segments would make
        // parts[i + 1] throw.
        String[] parts = take("POST").getRequestUrl().encodedPath().split("/");
        assertEquals("/get_keyword_items/apikey/YOUR_API_KEY", "/" + parts[1] + "/" + parts[2] + "/" + parts[3]);
        Map<String, String> pairs = new HashMap<>();
        for (int i = 4; i < parts.length; i += 2) {
            pairs.put(parts[i], parts[i + 1]);
        }
        return pairs;
    }

    @Test
    public void keywordSearchSwapsLabelsEncodesSpacesAndDropsNoCid() throws Exception {
        // The keyword that is sent differs from the category label passed in, so the call
        // substitutes a search word for that label. A cid of -1 sends no cid segment at all, and
        // back is always 20.
        ApiClient.searchKeywordItems(7, "鞋品", -1, callback());
        Map<String, String> pairs = keywordSearch();
        assertEquals("%E8%BF%90%E5%8A%A8%E9%9E%8B", pairs.get("keyword"));
        assertEquals("7", pairs.get("min_id"));
        assertEquals("20", pairs.get("back"));
        assertEquals("10", pairs.get("vscode"));
        assertNull(pairs.get("cid"));

        ApiClient.searchKeywordItems(0, "red shoe", 3, callback());
        pairs = keywordSearch();
        // A space inside a path segment is encoded as %20, not as +.
        assertEquals("red%20shoe", pairs.get("keyword"));
        assertEquals("3", pairs.get("cid"));
    }

    @Test
    public void account() throws Exception {
        ApiClient.loginUser("13800000000", 1, "4321", "sh", callback());
        // The token signs the device values, then the phone and the third argument; dtype and city
        // are sent but not signed.
        HttpUrl f = form("/svc/api/v2/app/user/login");
        assertEquals("13800000000", f.queryParameter("phone"));
        assertEquals("1", f.queryParameter("dtype"));
        assertEquals("sh", f.queryParameter("city"));
        assertEquals(token(device(f, "13800000000", "4321")), f.queryParameter("token"));

        ApiClient.getUserInfo("p1", "u1", "bj", callback());
        f = form("/svc/api/v2/app/user/info");
        assertEquals("p1", f.queryParameter("pid"));
        assertEquals(token(device(f, "p1", "u1")), f.queryParameter("token"));
    }

    @Test
    public void updateCredentialPicksUrlAndFieldByMode() throws Exception {
        // Mode 0 selects updpwd with a pwd field, and mode 1 selects updwe with a wechat field.
        // Any other mode, such as 2, still posts to updwe but sends neither field. The value is
        // signed in every case.
        ApiClient.updateCredential("139", "c", 0, "secret", "p1", "u1", callback());
        HttpUrl f = form("/svc/api/v2/app/user/updpwd");
        assertEquals("secret", f.queryParameter("pwd"));
        assertNull(f.queryParameter("wechat"));
        assertEquals(token(device(f, "p1", "secret", "139", "c", "u1")), f.queryParameter("token"));

        ApiClient.updateCredential("139", "c", 1, "wx", "p1", "u1", callback());
        f = form("/svc/api/v2/app/user/updwe");
        assertEquals("wx", f.queryParameter("wechat"));
        assertNull(f.queryParameter("pwd"));
        assertEquals(token(device(f, "p1", "wx", "139", "c", "u1")), f.queryParameter("token"));

        ApiClient.updateCredential("139", "c", 2, "other", "p1", "u1", callback());
        f = form("/svc/api/v2/app/user/updwe");
        assertNull(f.queryParameter("wechat"));
        assertNull(f.queryParameter("pwd"));
        assertEquals(token(device(f, "p1", "other", "139", "c", "u1")), f.queryParameter("token"));
    }

    @Test
    public void ordersAndWithdrawals() throws Exception {
        ApiClient.getUserOrderList(1, 20, 2, "p1", "u1", callback());
        HttpUrl f = form("/svc/api/v2/app/user/order/list");
        assertEquals("2", f.queryParameter("dstatus"));
        // dtype is always sent as "0", and it is signed just before dstatus 2.
        assertEquals("0", f.queryParameter("dtype"));
        assertEquals(token(device(f, "p1", "0", "2", "u1")), f.queryParameter("token"));

        ApiClient.remitWithdraw("p1", "u1", "r1", "we1", callback());
        f = form("/svc/api/v2/app/user/order/remit");
        assertEquals("we1", f.queryParameter("we"));
        // After the device values the withdrawal token repeats its ids, in the order pid, r1, pid,
        // u1, u1; the we field is not signed.
        assertEquals(token(device(f, "p1", "r1", "p1", "u1", "u1")), f.queryParameter("token"));
    }

    @Test
    public void actBagTypesHaveTheirOwnUrlAndOrder() throws Exception {
        Context context = BaseApplication.getContext();
        // Pinning ANDROID_ID, IMEI and IMSI through Robolectric lets the expected tokens be
        // written out literally instead of read back from the request.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "c1");
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("i1");
        phone.setSubscriberId("s1");

        ApiClient.getActBag(0, "p1", "u1", callback());
        HttpUrl f = form("/svc/api/v2/app/act/bag/list");
        assertEquals("c1", f.queryParameter("cid"));
        assertEquals("i1", f.queryParameter("imei"));
        assertEquals("s1", f.queryParameter("imsi"));
        assertEquals(token("10", "c1", "i1", "s1", "p1", "u1"), f.queryParameter("token"));

        // Type 3 goes to bag/turn instead of bag/list and signs the same values in another order:
        // the version, then s1, p1, c1, i1 and u1.
        ApiClient.getActBag(3, "p1", "u1", callback());
        f = form("/svc/api/v2/app/act/bag/turn");
        assertEquals(token("10", "s1", "p1", "c1", "i1", "u1"), f.queryParameter("token"));
    }

    @Test
    public void configurationAndUpdate() throws Exception {
        setPref("_user_rid", "r9");
        ApiClient.getHolidayInfo(1, callback());
        HttpUrl f = form("/svc/api/v2/app/hsg/template/holiday/info");
        assertEquals("1", f.queryParameter("onlyStatus"));
        assertEquals("com.alrenix.ilsy", f.queryParameter("packageName"));
        // The holiday token is only the rid, the package name and the utoken, with no version or
        // device values.
        assertEquals(token("r9", "com.alrenix.ilsy", f.queryParameter("utoken")), f.queryParameter("token"));

        ApiClient.update(callback());
        // The update check carries client type 0 both in its path and in the ctype field, and it
        // sends the version as vs rather than vscode.
        f = form("/svc/api/v1/clients/updateCheck/0");
        assertEquals("10", f.queryParameter("vs"));
        assertEquals("0", f.queryParameter("ctype"));
    }
}
