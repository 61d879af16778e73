/*
 * Builds and sends one HTTP request per method, mostly to the app's own backend and in three
 * methods to a separate goods service addressed by an API key in the URL. Signed methods read
 * device and user identifiers from AppUtils, pass a chosen subset of them plus the current
 * "yyyy-MM-dd" date string to makeToken, and post the resulting token beside the plain form
 * parameters. The class keeps no state of its own: each call reads fresh values from AppUtils and
 * BaseApplication's context, and results reach the caller only through the supplied callback,
 * since every method returns void. joinParams and encodePathSegment serve the requests whose
 * parameters travel as URL path segments instead of form fields.
 */
package com.alrenix.ilsy.core.api;

import com.alrenix.ilsy.core.base.BaseApplication;
import com.alrenix.ilsy.core.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and there are no fields, so calls can be made from anywhere without setup
 * beyond what AppUtils itself needs.
 */
public class ApiClient {

    public static String joinParams(String url, Map<String, String> map) {
        // With a HashMap the order of segments follows the map's iteration order, not insertion
        // order, so it may differ from the order the caller put entries in.
        for (String key : map.keySet()) {
            // A null value is concatenated as the text "null" by Java string concatenation, and a
            // null map throws NullPointerException.
            url += "/" + key + "/" + map.get(key);
        }
        return url;
    }

    /**
     * Percent-encodes a value for use as one path segment by reusing the form encoder in
     * URLEncoder.
     */
    private static String encodePathSegment(String value) {
        try {
            // URLEncoder follows form encoding, where a space becomes "+"; replacing "+" with
            // "%20" gives path-style spaces. A literal plus in the input was already turned into
            // "%2B", so only former spaces are affected, e.g. "a b+c" becomes "a%20b%2Bc".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; wrapping it as an unchecked exception spares callers a throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Joins the non-null arguments with "_" and returns AppUtils.digest of that string. For
     * example, ("0", null, 5, "d") gives "_0_5_d", trimmed to "0_5_d" before digesting. Argument
     * order is part of the result, so reordering a call's arguments produces a different token.
     */
    private static String makeToken(Object... objs) {
        String s = "";
        for (Object obj : objs) {
            // Only null is skipped; an empty string still adds a separator, so ("a", "", "b")
            // yields "a__b". Non-string values such as int use their toString form.
            if (obj != null) {
                s += "_" + obj.toString();
            }
        }
        // substring(1) drops the leading separator added by the first kept value. If no argument
        // is kept (all null, or none passed), s stays empty and substring(1) throws
        // StringIndexOutOfBoundsException.
        return AppUtils.digest(s.substring(1));
    }

    /**
     * Posts a rank-list request signed over utype, the stored user token, ctype and the date; cat,
     * pageId and pageSize are sent but not part of the token.
     */
    public static void getRankList(int cat, int ctype, int pageId, int pageSize, Callback<String> callback) {
        // The same constant is both signed and sent as the utype field, so both uses must change
        // together.
        final String utype = "0";
        String utoken = AppUtils.getUserToken();

        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(utype, utoken, ctype, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/dtk/rank/list")
                .addParams("vscode", "" + AppUtils.getVersionCode())
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cat", cat + "")
                .addParams("ctype", ctype + "")
                .addParams("pageId", pageId + "")
                .addParams("pageSize", pageSize + "")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("utype", utype)
                .build()
                .execute(callback);
    }

    /**
     * Posts a paged order-list request for the given pid and utoken, attaching client id, IMEI,
     * IMSI and version code read from AppUtils.
     */
    public static void getUserOrderList(int pageNum, int pageSize, int dstatus, String pid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // The literal "0" in the token sits where the dtype field's value is, and dstatus is
        // signed in the same decimal form it is sent in; pageNum and pageSize are not signed.
        String token = makeToken(vscode, cid, imei, imsi, pid, "0", dstatus + "", utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/order/list")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("dstatus", dstatus + "")
                .addParams("dtype", "0")
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(callback);
    }

    /**
     * Same device fields and signing layout as getUserOrderList, without the dstatus and dtype
     * values, against the refund-list endpoint.
     */
    public static void getUserOrderRefundList(int pageNum, int pageSize, String pid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(vscode, cid, imei, imsi, pid, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/order/rlist")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(callback);
    }

    /**
     * Posts a paged request for the given nineCid with a fixed random sort and an empty price
     * filter.
     */
    public static void getNineList(int pageNum, int pageSize, String nineCid, Callback<String> callback) {
        final String sort = "random";
        // The empty price is sent as a field but is not among the token inputs.
        final String price = "";
        final String utype = "0";
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // Token order is utype, nineCid, sort, user token, date; pageNum and pageSize are not
        // signed.
        String token = makeToken(utype, nineCid, sort, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/ztk/nine/list")
                .addParams("vscode", "" + AppUtils.getVersionCode())
                .addParams("appid", "YOUR_APP_ID")
                .addParams("nineCid", nineCid)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .addParams("price", price)
                .addParams("sort", sort)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("utype", utype)
                .build()
                .execute(callback);
    }

    /**
     * Posts a paged goods request for a fixed fid and rtype, both signed along with utype and the
     * stored user token.
     */
    public static void getXpGoods(int pageNum, int pageSize, Callback<String> callback) {
        final String utype = "0";
        final String fid = "2016802011";
        final String rtype = "0";
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(utype, fid, utoken, rtype, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/shops/xp/goods")
                .addParams("vscode", "" + AppUtils.getVersionCode())
                .addParams("appid", "YOUR_APP_ID")
                .addParams("fid", fid)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("utype", utype)
                .addParams("rtype", rtype)
                .build()
                .execute(callback);
    }

    /**
     * Posts a paged "like" list request filtered by ptype and para with a fixed "new" sort.
     */
    public static void getHelpLikeList(int ptype, String para, int pageNum, int pageSize, Callback<String> callback) {
        final String sort = "new";
        final String utype = "0";
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // ptype is signed through its int toString, matching the decimal string sent in the ptype
        // field. A null para is skipped by makeToken, so the token then has one fewer part.
        String token = makeToken(ptype, para, sort, utype, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/helps/like2")
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .addParams("ptype", ptype + "")
                .addParams("para", para)
                .addParams("sort", sort)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("utype", utype)
                .build()
                .execute(callback);
    }

    /**
     * Queries the goods service by keyword, paging forward from min_id with 20 items per page; all
     * parameters go into the URL path and the POST carries no form body.
     */
    public static void searchKeywordItems(int min_id, String keyword, int cid, Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // keyword must not be null, since equals is called on it. Two fixed keyword values are
        // swapped for other fixed keywords before encoding; every other keyword passes through
        // unchanged.
        if (keyword.equals("鞋品")) {
            keyword = "运动鞋";
        }
        if (keyword.equals("文体")) {
            keyword = "健身器材";
        }
        // Encoding is needed because joinParams inserts values raw, and a keyword can contain
        // spaces or non-ASCII characters that would otherwise break the path.
        params.put("keyword", encodePathSegment(keyword));
        params.put("vscode", AppUtils.getVersionCode() + "");
        params.put("back", "20");
        params.put("min_id", min_id + "");
        // -1 means no category filter: the cid segment is then left out of the URL entirely rather
        // than sent as "-1".
        if (cid != -1) {
            params.put("cid", cid + "");
        }
        // The result has the form base + "/key/value" per entry, e.g. ".../min_id/1/back/20/..."
        // in HashMap order, with the API key already fixed in the base path.
        String url = joinParams("http://v2.api.haodanku.com/get_keyword_items/apikey/YOUR_API_KEY", params);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * Posts to one of two endpoints chosen by type, with identical form fields in both cases.
     */
    public static void getActBag(final int type, String pid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";

        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = "";
        String url = "";
        // type 0 selects the list endpoint; every other value, negative included, selects the turn
        // endpoint. The two branches sign the same values in different orders, so each branch's
        // order is tied to its endpoint.
        if (type == 0) {
            token = makeToken(vscode, cid, imei, imsi, pid, utoken, dateStr);
            url = "https://api.backend.example/svc/api/v2/app/act/bag/list";
        } else {
            token = makeToken(vscode, imsi, pid, cid, imei, utoken, dateStr);
            url = "https://api.backend.example/svc/api/v2/app/act/bag/turn";
        }
        OkHttpUtils.post()
                .url(url)
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     * fid is placed in the URL path rather than in the form body; no token is computed for this
     * request.
     */
    public static void getShopsList(int fid, Callback<String> callback) {
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/shops/list/" + fid)
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("appid", "YOUR_APP_ID")
                .build()
                .execute(callback);
    }

    /**
     * Posts an unsigned banner request carrying the version code and the rid from AppUtils.
     */
    public static void getBanners(Callback<String> callback) {
        String vscode = AppUtils.getVersionCode() + "";
        String rid = AppUtils.getRid();
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/activitys/banners")
                .addParams("vscode", vscode)
                .addParams("rid", rid)
                .addParams("appid", "YOUR_APP_ID")
                .build()
                .execute(callback);
    }

    /**
     * Packs the paging and material fields into a map and delegates, so this request carries no
     * token or device fields; pageNbr is sent under the key "pageNum".
     */
    public static void getMaterialList(String materialId, int pageNbr, int pageSize, Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("material_id", materialId);
        params.put("pageNum", pageNbr + "");
        params.put("vscode", AppUtils.getVersionCode() + "");
        params.put("pageSize", pageSize + "");
        params.put("appid", "YOUR_APP_ID");
        // getMaterialListByParams posts whatever map it is given, so any key added above reaches
        // the server unchanged.
        getMaterialListByParams(params, callback);
    }

    /**
     * Posts a login request; the token covers device fields, phone and code, while dtype and city
     * are sent unsigned. The utoken field takes whatever AppUtils currently stores, read at call
     * time.
     */
    public static void loginUser(String phone, int dtype, String code, String city, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(vscode, cid, imei, imsi, phone, code, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/login")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("dtype", dtype + "")
                .addParams("city", city)
                .addParams("code", code)
                .addParams("token", token)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     * Sends a GET to a caller-supplied URL with only the version code added as a query parameter,
     * and takes a StringCallback instead of a generic Callback.
     */
    public static void getWithParams(String url, StringCallback stringCallback) {
        OkHttpUtils.get()
                .url(url)
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .build()
                .execute(stringCallback);
    }

    /**
     * Posts an SMS request signed over the device fields, phone and date; sign and type are sent
     * but not signed.
     */
    public static void sendSms(String phone, String sign, int type, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(vscode, cid, imei, imsi, phone, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/helps/sms2")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("sign", sign)
                .addParams("type", type + "")
                .addParams("token", token)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     * Posts a password-reset request whose fields are collected in a map and passed with
     * params(...), which sends them as form fields just like the addParams chains elsewhere.
     */
    public static void resetPassword(String phone, String code, int type, String pwd, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // Here pwd comes before phone and code in the token, unlike the field order in the map.
        String token = makeToken(vscode, cid, imei, imsi, pwd, phone, code, dateStr);
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("imei", imei);
        params.put("imsi", imsi);
        params.put("phone", phone);
        params.put("code", code);
        params.put("token", token);
        params.put("vscode", vscode);
        params.put("appid", "YOUR_APP_ID");
        params.put("pwd", pwd);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/forgetpwd")
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Posts an update of either a password or a wechat value for pid, depending on mode.
     */
    public static void updateCredential(String phone, String code, int mode, String credential, String pid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // credential is signed whatever the mode, so it is part of the token even when no pwd or
        // wechat field is added below.
        String token = makeToken(vscode, cid, imei, imsi, pid, credential, phone, code, utoken, dateStr);

        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("imei", imei);
        params.put("imsi", imsi);
        params.put("phone", phone);
        params.put("code", code);
        params.put("pid", pid);
        params.put("token", token);
        params.put("utoken", utoken);
        params.put("vscode", vscode);
        params.put("appid", "YOUR_APP_ID");
        String url = "";
        String mkey = "";
        // mode 0 sends the credential under "pwd" and mode 1 under "wechat"; any other mode adds
        // neither key.
        if (mode == 0) {
            mkey = "pwd";
            params.put(mkey, credential);
        } else if (mode == 1) {
            mkey = "wechat";
            params.put(mkey, credential);
        }

        // Only mode 0 selects the password endpoint; every other mode selects the wechat endpoint.
        if (mode == 0) {
            url = "https://api.backend.example/svc/api/v2/app/user/updpwd";
        } else {
            url = "https://api.backend.example/svc/api/v2/app/user/updwe";
        }
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Posts an order-detail request in which oid is sent under the "pid" field name.
     */
    public static void getOrderDetailList(String oid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // oid appears twice in a row in the token input, e.g. "...imsi_X_X_utoken_date" for oid
        // "X".
        String token = makeToken(vscode, cid, imei, imsi, oid, oid, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/order/dlist")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("pid", oid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     * Posts a user-info request signed over device fields, pid, utoken and date; city is sent
     * unsigned.
     */
    public static void getUserInfo(String pid, String utoken, String city, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String vscode = AppUtils.getVersionCode() + "";
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(vscode, cid, imei, imsi, pid, utoken, dateStr);

        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/info")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("city", city)
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     * Posts a new order: orderSn is sent as "oid" and uid as "pid", while the token takes uid
     * before orderSn. dtype is sent as given and is not signed.
     */
    public static void addOrder(String orderSn, String uid, String utoken, String dtype, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(vscode, cid, imei, imsi, uid, orderSn, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/order/add")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("oid", orderSn)
                .addParams("pid", uid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .addParams("dtype", dtype)
                .build()
                .execute(callback);
    }

    /**
     * Posts the given map unchanged as form fields to the material-list endpoint; the caller
     * supplies every field, including any app id.
     */
    public static void getMaterialListByParams(Map<String, String> params, Callback<String> callback) {
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/app/material/list2")
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Posts an unsigned-filter list request; the price argument is sent under the "back" field,
     * and ctype, nav, sort and cid are fixed strings.
     */
    public static void getHdkList(int min_id, int price, Callback<String> callback) {
        String utoken = AppUtils.getUserToken();
        String ctype = "0";
        String nav = "4";
        String sort = "9";
        String cid = "0";

        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // The token covers the fixed strings and the stored user token but neither min_id nor
        // price.
        String token = makeToken(ctype, utoken, cid, nav, sort, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/hdk/list")
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("back", price + "")
                .addParams("ctype", ctype)
                .addParams("min_id", min_id + "")
                .addParams("nav", nav)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("cid", cid)
                .addParams("sort", sort)
                .build()
                .execute(callback);
    }

    /**
     * Posts a holiday-info request signed over rid, package name, stored user token and date;
     * onlyStatus is sent unsigned.
     */
    public static void getHolidayInfo(int onlyStatus, Callback<String> callback) {
        String rid = AppUtils.getRid();
        String packageName = AppUtils.getPackageName();
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(rid, packageName, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/hsg/template/holiday/info")
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("rid", rid)
                .addParams("packageName", packageName)
                .addParams("onlyStatus", onlyStatus + "")
                .addParams("utoken", utoken)
                .addParams("token", token)
                .build()
                .execute(callback);
    }

    /**
     * Posts an open request for the hsg device endpoint; IMEI and IMSI are sent as fields but are
     * not token inputs.
     */
    public static void openHsgDevice(Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // The app id constant occurs twice in the token input, around nothing between, e.g.
        // "vscode_cid_ID_ID_utoken_date".
        String token = makeToken(vscode, cid, "YOUR_APP_ID", "YOUR_APP_ID", utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/hsg/d/open")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("appid", "YOUR_APP_ID")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     * Same signing and fields as sendSms, minus the type field, against a different endpoint.
     */
    public static void sendVerifySms(String phone, String sign, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(vscode, cid, imei, imsi, phone, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/helps/sms3")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("sign", sign)
                .addParams("token", token)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     * Posts a logout request; the token covers vscode, client id, IMEI, pid and date only, so
     * phone, IMSI and utoken travel unsigned.
     */
    public static void logoutUser(String phone, String pid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(vscode, cid, imei, pid, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/logout")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("token", token)
                .addParams("vscode", vscode)
                .addParams("pid", pid)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     * Posts a remit request whose we value is sent unsigned.
     */
    public static void remitWithdraw(String pid, String utoken, String rid, String we, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // pid and utoken each occur twice in the token input, in the order pid, rid, pid, utoken,
        // utoken.
        String token = makeToken(vscode, cid, imei, imsi, pid, rid, pid, utoken, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/order/remit")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("pid", pid)
                .addParams("rid", rid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("we", we)
                .build()
                .execute(callback);
    }

    /**
     * Posts a rank list from min_id with 20 items per page, filtered by stype.
     */
    public static void getHdkRankList(int stype, int min_id, Callback<String> callback) {
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // The literal "0" in the token matches the fixed ctype field; min_id is not signed.
        String token = makeToken(stype, utoken, "0", dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/hdk/rank/list")
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("back", "20")
                .addParams("ctype", "0")
                .addParams("min_id", min_id + "")
                .addParams("stype", stype + "")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     * Fetches the first page of 30 items for one category through getRankList.
     */
    public static void getCategoryRankList(int cat, Callback<String> callback) {
        // This method's cat argument is passed as getRankList's ctype, while getRankList's own cat
        // is fixed at 1.
        getRankList(1, cat, 1, 30, callback);
    }

    /**
     * Posts an hsg screen request signed the same way as getHsgConfig, differing only in endpoint.
     */
    public static void getHsgScreen(Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // The version code is kept as an int; makeToken uses its toString, which matches the
        // decimal string sent in the vscode field.
        int vscode = AppUtils.getVersionCode();
        String token = makeToken(vscode, "YOUR_APP_ID", cid, "YOUR_APP_ID", utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/hsg/screen")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("appid", "YOUR_APP_ID")
                .addParams("vscode", vscode + "")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     * Posts a registration request signed exactly as loginUser is; pwd and city are sent but not
     * part of the token.
     */
    public static void registerUser(String phone, String pwd, String code, String city, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVersionCode() + "";
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(vscode, cid, imei, imsi, phone, code, dateStr);

        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/user/register")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("pwd", pwd)
                .addParams("city", city)
                .addParams("code", code)
                .addParams("token", token)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     * Posts a list request for ctype, signed over utype, ctype, the stored user token and date.
     */
    public static void getDdqList(int ctype, Callback<String> callback) {
        final String utype = "0";
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(utype, ctype, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/dtk/ddq/list")
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("ctype", ctype + "")
                .addParams("token", token)
                .addParams("utype", utype)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     * Posts an hsg config request; the token repeats the app id constant on either side of the
     * client id.
     */
    public static void getHsgConfig(Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        int vscode = AppUtils.getVersionCode();
        String token = makeToken(vscode, "YOUR_APP_ID", cid, "YOUR_APP_ID", utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/hsg/config")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("appid", "YOUR_APP_ID")
                .addParams("vscode", vscode + "")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     * Same fields and signing as getHsgConfig, against the info/open endpoint.
     */
    public static void getHsgInfoOpen(Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        // This request takes its version number from getInfoVersionCode rather than
        // getVersionCode, and that value is used for both the token and the vscode field.
        int vscode = AppUtils.getInfoVersionCode();
        String token = makeToken(vscode, "YOUR_APP_ID", cid, "YOUR_APP_ID", utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/hsg/info/open")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("appid", "YOUR_APP_ID")
                .addParams("vscode", vscode + "")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     * Posts a resources-info request signed the same way as getHolidayInfo, without the onlyStatus
     * field.
     */
    public static void getResourcesInfo(Callback<String> callback) {
        String rid = AppUtils.getRid();
        String packageName = AppUtils.getPackageName();
        String utoken = AppUtils.getUserToken();
        String dateStr = AppUtils.formatDate("yyyy-MM-dd");
        String token = makeToken(rid, packageName, utoken, dateStr);
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v2/app/hsg/resources/info")
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("rid", rid)
                .addParams("packageName", packageName)
                .addParams("utoken", utoken)
                .addParams("token", token)
                .build()
                .execute(callback);
    }

    /**
     * Sends an unsigned GET to the goods service's classification path, with only the version code
     * added as a query parameter.
     */
    public static void getSuperClassify(Callback<String> callback) {
        OkHttpUtils.get()
                .url("http://v2.api.haodanku.com/super_classify/apikey/YOUR_API_KEY")
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .build()
                .execute(callback);
    }

    /**
     * Posts an update check with the fixed type 0 appended to the path and sent again as ctype.
     */
    public static void update(Callback<String> callback) {
        String cid = AppUtils.getClientId();
        // vs and the vscode field both come from getVersionCode, read twice, so they hold the same
        // value.
        int vs = AppUtils.getVersionCode();
        OkHttpUtils.post()
                .url("https://api.backend.example/svc/api/v1/clients/updateCheck/" + 0)
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("ctype", 0 + "")
                .addParams("cid", cid)
                .addParams("vs", vs + "")
                .build()
                .execute(callback);
    }

}
