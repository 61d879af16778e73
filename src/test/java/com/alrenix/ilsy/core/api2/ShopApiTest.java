/*
 * Checks ShopApi calls against the mock server in the same way, with two more callback types,
 * HelpCallback and ShopListCallback, whose replies also go into replies. Sign-in is simulated by
 * storing user JSON under "_user", which UserHelper reads. The tests show which fields then come
 * from that user, namely pid as param and the phone, and what is sent when nobody is signed in.
 */
package com.alrenix.ilsy.core.api2;

import static org.junit.Assert.assertEquals;

import com.alrenix.ilsy.core.ServerCase;
import com.alrenix.ilsy.core.callback.HelpCallback;
import com.alrenix.ilsy.core.callback.shop.ShopListCallback;

import okhttp3.Call;
import okhttp3.HttpUrl;

import org.junit.Test;

public class ShopApiTest extends ServerCase {

    private HelpCallback helpCallback() {
        return new HelpCallback() {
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

    private static void signIn() {
        // Gson maps pid and phone onto UserBean; the values only need to be recognisable in the
        // fields that are sent.
        setPref("_user", "{\"pid\":\"pid7\",\"phone\":\"13900000000\"}");
    }

    @Test
    public void shops() throws Exception {
        ShopApi.getHdkInfo("123", callback());
        HttpUrl f = form("/app/api/v1/hdk/info");
        String utoken = f.queryParameter("utoken");
        assertEquals("123", f.queryParameter("goodid"));
        // utoken appears at both ends of this token, around a fixed "0" and the goods id.
        assertEquals(token(utoken, "0", "123", utoken), f.queryParameter("token"));

        // Sign-in happens after the first call, which needs no user, so only the auth call sees
        // pid7.
        signIn();
        ShopApi.getPddShopAuth(callback());
        f = form("/app/api/v1/pdd/shops/auth");
        assertEquals("pid7", f.queryParameter("param"));
        assertEquals(utoken, f.queryParameter("uuid"));
        // param carries the user's pid, and uuid is the same persisted utoken that the first call
        // sent.
        assertEquals(token("1", "pid7", utoken, "1"), f.queryParameter("token"));
    }

    @Test
    public void pddShopListWithNobodySignedIn() throws Exception {
        ShopApi.getPddShopList("tea", 1, 20, 2, 5, true, new ShopListCallback() {
            @Override
            public void onError(Call call, Exception e) {
                replies.add("error " + e);
            }

            @Override
            public void onResponse(String response) {
                replies.add(response);
            }
        });
        HttpUrl f = form("/app/api/v1/pdd/shops/list");
        // With nobody signed in, param is "". The boolean true is sent as withCoupon "1", and the
        // expected token signs 1, 5, 2, 5, the uuid, 1 and 1, so the argument 5 appears twice.
        assertEquals("", f.queryParameter("param"));
        assertEquals("1", f.queryParameter("withCoupon"));
        assertEquals("tea", f.queryParameter("query"));
        assertEquals(token("1", "5", "2", "5", f.queryParameter("uuid"), "1", "1"), f.queryParameter("token"));
    }

    @Test
    public void goodsSearchAndConversion() throws Exception {
        setPref("_user_rid", "r9");
        // With true, searchHelpsBySales sends similar=1 and the fixed sort total_sales_des. The
        // token signs the keyword, the rid and the sort.
        ShopApi.searchHelpsBySales("shoe", true, helpCallback());
        HttpUrl f = form("/app/api/v2/helps/search");
        assertEquals("1", f.queryParameter("similar"));
        assertEquals("total_sales_des", f.queryParameter("sort"));
        assertEquals(token("shoe", "r9", "total_sales_des"), f.queryParameter("token"));

        signIn();
        // convertHelp takes the phone from the signed-in user, and vcode and vname are the
        // package's version code and name. The token starts with a fixed "911", then the device
        // values, the goods id, two "0" values and the rid.
        ShopApi.convertHelp("g1", helpCallback());
        f = form("/app/api/v2/helps/convert");
        assertEquals("13900000000", f.queryParameter("phone"));
        assertEquals("g1", f.queryParameter("sid"));
        assertEquals("10", f.queryParameter("vcode"));
        assertEquals("1.0", f.queryParameter("vname"));
        assertEquals(token("911", f.queryParameter("cid"), f.queryParameter("imei"), f.queryParameter("imsi"), "g1", "0", "0", "r9"),
                f.queryParameter("token"));
    }

    @Test
    public void searchSortCodes() throws Exception {
        // Sort code 21 maps to price_asc, and coupon true sends hasCoupon "1". No rid is stored
        // here, so the rid slot in the token is "".
        ShopApi.searchHelps("bag", 1, 20, 21, true, helpCallback());
        HttpUrl f = form("/app/api/v2/helps/search");
        assertEquals("price_asc", f.queryParameter("sort"));
        assertEquals("1", f.queryParameter("hasCoupon"));
        assertEquals(token("bag", "", "price_asc"), f.queryParameter("token"));

        // An unknown sort code such as 99 sends sort "" and signs "" in its place, so the hashed
        // text is "bag___" followed by the date.
        ShopApi.searchHelps("bag", 1, 20, 99, false, helpCallback());
        f = form("/app/api/v2/helps/search");
        assertEquals("", f.queryParameter("sort"));
        assertEquals(token("bag", "", ""), f.queryParameter("token"));
    }

    @Test
    public void convertHelpTakesThePhonePreferenceWhenNobodyIsSignedIn() throws Exception {
        // When there is no "_user" entry, the phone falls back to the "_user_phone" preference.
        setPref("_user_phone", "13700000000");
        ShopApi.convertHelp("g1", helpCallback());
        assertEquals("13700000000", form("/app/api/v2/helps/convert").queryParameter("phone"));
    }
}
