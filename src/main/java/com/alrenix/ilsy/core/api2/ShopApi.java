/*
 * Builds signed POST requests to one backend through OkHttpUtils, one static method per endpoint,
 * and passes each response straight to the caller's callback. Each method gathers its values:
 * fixed type flags, a fresh uuid from AppUtils.getUuid, the date string in the yyyy-MM-dd pattern,
 * and, where needed, the user's pid or device identifiers. It passes a chosen subset of these to
 * sign in a fixed order and sends the resulting token along with the other fields. No state is
 * shared between calls, but each token depends on the exact order and values given to sign.
 */
package com.alrenix.ilsy.core.api2;

import android.text.TextUtils;

import com.alrenix.ilsy.core.callback.shop.ShopListCallback;
import com.alrenix.ilsy.core.callback.HelpCallback;
import com.alrenix.ilsy.core.base.BaseApplication;
import com.alrenix.ilsy.core.bean.user.UserBean;
import com.alrenix.ilsy.core.helper.UserHelper;
import com.alrenix.ilsy.core.utils.PrefsUtil;
import com.alrenix.ilsy.core.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

public class ShopApi {
    /**
     * 用"_"连接参数后生成请求token
     */
    private static String sign(String... params) {
        // Each value is prefixed with "_" in the loop and the first underscore is cut off below,
        // so sign("a", "b", "c") digests "a_b_c". A null argument is joined as the text "null".
        String preParam = "";
        for (String param : params) {
            preParam += "_" + param;
        }
        // At least one argument is required: with none, preParam stays empty and substring(1)
        // throws StringIndexOutOfBoundsException.
        preParam = preParam.substring(1);
        // The token is whatever AppUtils.digest returns for the joined string, so reordering or
        // changing any argument changes the token.
        return AppUtils.digest(preParam);
    }

    /**
     * 店铺商品
     */
    public static void getShopGoods(int pageNum, int pageSize, String sellerId, Callback<String> callback) {
        // rtype, utype and sort are all fixed at "0". sort only enters the signature and is not
        // sent as a field.
        final String appid = "YOUR_APP_ID";
        final String rtype = "0";
        final String utoken = AppUtils.getUuid();
        final String utype = "0";
        final String sort = "0";
        final String date = AppUtils.getDate("yyyy-MM-dd");
        // The signature covers sort, sellerId, utoken, utype and the date, in that order. pageNum
        // and pageSize are sent but not signed, and sellerId is sent under the name "mid".
        final String token = sign(sort, sellerId, utoken, utype, date);
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v2/shops/wl/goods")
                .addParams("appid", appid)
                .addParams("pageNum", pageNum+"")
                .addParams("pageSize", pageSize+"")
                .addParams("rtype", rtype)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("utype", utype)
                .addParams("mid", sellerId).build()
                .execute(callback);
    }

    /**
     * 拼多多店铺授权
     */
    public static void getPddShopAuth(Callback<String> callback) {
        // The current user's pid is signed and also sent as the "param" field.
        final UserBean user = new UserHelper().getUserBean();
        String pid = user.getPid();
        final String rtype = "1";
        String uuid = AppUtils.getUuid();
        String date = AppUtils.getDate("yyyy-MM-dd");
        final String stype = "1";
        // With pid "p", uuid "u" and date "d", the joined string is "1_p_u_1_d". stype is signed
        // but not sent.
        String token = sign(rtype, pid, uuid, stype, date);
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v1/pdd/shops/auth")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("rtype", rtype)
                .addParams("token", token)
                .addParams("uuid", uuid)
                .addParams("param", pid).build()
                .execute(callback);
    }

    /**
     * 拼多多店铺列表
     */
    public static void getPddShopList(String query, int pageNum, int pageSize, int sortType, int optId, boolean hasCoupon, ShopListCallback callback) {
        final UserBean user = new UserHelper().getUserBean();
        final String param;
        // With no stored user the request still goes out, with an empty "param" field.
        if (user != null) {
            param = user.getPid();
        } else {
            param = "";
        }
        // The flag is encoded as "1" or "0", both in the signature and in the withCoupon field.
        String withCoupon = "0";
        if (hasCoupon) {
            withCoupon = "1";
        }
        final String rtype = "1";
        String uuid = AppUtils.getUuid();
        final String date = AppUtils.getDate("yyyy-MM-dd");
        final String stype = "1";
        // optId is signed twice, on either side of sortType. For optId 5, sortType 0, hasCoupon
        // true, uuid "u" and date "d", the joined string is "1_5_0_5_u_1_1_d". query, pageNum,
        // pageSize and param are sent but not signed.
        final String token = sign(rtype, optId + "", sortType + "", optId + "", uuid, stype, withCoupon, date);
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v1/pdd/shops/list")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("optid", optId+"")
                .addParams("pageNum", pageNum+"")
                .addParams("pageSize", pageSize+"")
                .addParams("param", param)
                .addParams("query", query)
                .addParams("rtype", rtype)
                .addParams("sorttype", sortType+"")
                .addParams("token", token)
                .addParams("uuid", uuid)
                .addParams("withCoupon", withCoupon)
                .build().execute(callback);
    }

    /**
     * 拼多多店铺转链
     */
    public static void convertPddShop(String gsign, Callback<String> callback) {
        final UserBean user = new UserHelper().getUserBean();
        String dtype = "0";
        String rtype = "1";
        String param = user.getPid();
        String uuid = AppUtils.getUuid();
        final String date = AppUtils.getDate("yyyy-MM-dd");
        final String stype = "1";
        // stp is the value sent under the "stype" field, while the local stype ("1") only enters
        // the signature.
        final String stp = "10";
        // The signed order is rtype, pid, gsign, dtype, uuid, stype, stp, date. For pid "p", gsign
        // "g", uuid "u" and date "d", that gives "1_p_g_0_u_1_10_d".
        String token = sign(rtype, param, gsign, dtype, uuid, stype, stp, date);
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v1/pdd/shops/convert")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("dtype", dtype)
                .addParams("rtype", rtype)
                .addParams("param", param)
                .addParams("gsign", gsign)
                .addParams("token", token)
                .addParams("uuid", uuid).addParams("stype", stp).build()
                .execute(callback);
    }

    /**
     * 搜索商品(按销量排序desc)
     */
    public static void searchHelpsBySales(String para, boolean onlyShop, HelpCallback callback) {
        // Device identifiers and the version code are read fresh for every request. Of all the
        // fields, only para, rid, the fixed sort and the date are signed.
        String rid = AppUtils.getRid();
        String cid = AppUtils.getCid();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVsCode() + "";
        String atype = "0";
        String utoken = AppUtils.getUuid();
        final String sort = "total_sales_des";
        String date = AppUtils.getDate("yyyy-MM-dd");
        final String token = sign(para, rid, sort, date);
        // onlyShop sets the "similar" field to "1", otherwise "0". onlysearch is always "0", and
        // no paging fields are sent.
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v2/helps/search")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("atype", atype)
                .addParams("utoken", utoken)
                .addParams("token", token)
                .addParams("para", para)
                .addParams("rid", rid).addParams("sort", sort)
                .addParams("similar", onlyShop ? "1" : "0").addParams("onlysearch", "0")
                .build().execute(callback);
    }

    /**
     * 搜索商品
     */
    public static void searchHelps(String para, int pageNum, int pageSize, int sortType, boolean showCoupon, HelpCallback callback) {
        // Maps the caller's sort code to a sort key, so 20 becomes "price_des" and 41 becomes
        // "tk_total_sales_asc". Any other code, such as 1 or -1, yields an empty key, which is
        // still signed and sent.
        final String sort;
        switch (sortType) {
            case 0:
                sort = "tk_rate_des";
                break;
            case 10:
                sort = "total_sales_des";
                break;
            case 11:
                sort = "total_sales_asc";
                break;
            case 20:
                sort = "price_des";
                break;
            case 21:
                sort = "price_asc";
                break;
            case 40:
                sort = "tk_total_sales_des";
                break;
            case 41:
                sort = "tk_total_sales_asc";
                break;
            default:
                sort = "";
                break;
        }
        final String rid = AppUtils.getRid();
        String cid = AppUtils.getCid();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String vscode = AppUtils.getVsCode() + "";
        String atype = "0";
        String utoken = AppUtils.getUuid();
        final String date = AppUtils.getDate("yyyy-MM-dd");
        // The signature has the same shape as in searchHelpsBySales. With para "p", rid "r", an
        // unmatched sortType and date "d", the joined string is "p_r__d", because the empty sort
        // leaves two underscores side by side.
        final String token = sign(para, rid, sort, date);
        // Unlike searchHelpsBySales, "similar" is always "1" here, and the paging and hasCoupon
        // fields are added. None of those added fields are signed.
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v2/helps/search")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("atype", atype)
                .addParams("pageNum", pageNum+"")
                .addParams("pageSize", pageSize+"")
                .addParams("para", para)
                .addParams("rid", rid)
                .addParams("utoken", utoken)
                .addParams("token", token)
                .addParams("hasCoupon", showCoupon ? "1" : "0")
                .addParams("sort", sort)
                .addParams("onlysearch", "0")
                .addParams("similar", "1")
                .build().execute(callback);
    }

    /**
     * v2转链api
     */
    public static void convertHelp(final String id, final HelpCallback callback) {
        final String dtype = "0";
        final String rid = AppUtils.getRid();
        UserBean user = new UserHelper().getUserBean();
        String phone;
        String cid = AppUtils.getCid();
        String ctype = "0";
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        final String token;
        String utoken = AppUtils.getUuid();
        // vscode is the fixed string "911", both signed and sent, while the app's version code
        // goes separately in "vcode". The search methods instead read vscode from
        // AppUtils.getVsCode.
        final String vscode = "911";
        final String stype = "0";
        final String atype = "0";
        // A missing user, or a user whose phone is empty, falls back to the value stored under the
        // "_user_phone" preference.
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            phone = user.getPhone();
        } else {
            phone = PrefsUtil.getString(BaseApplication.getContext(), "_user_phone");
        }
        String pck = AppUtils.getPackageName();
        String vname = AppUtils.getVersionName();
        int vcode = AppUtils.getVersionCode();
        String date = AppUtils.getDate("yyyy-MM-dd");
        // Nine values are signed in this order. phone, pck, vname, vcode, ctype, utoken and atype
        // are sent unsigned, and id is sent as "sid".
        token = sign(vscode, cid, imei, imsi, id, stype, dtype, rid, date);
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v2/helps/convert")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("phone", phone)
                .addParams("pck", pck)
                .addParams("vname", vname)
                .addParams("vcode", vcode+"")
                .addParams("cid", cid)
                .addParams("ctype", ctype)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("rid", rid)
                .addParams("sid", id)
                .addParams("stype", stype)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .addParams("atype", atype).build().execute(callback);
    }

    /**
     * dtk商品信息
     */
    public static void getDtkShopInfo(String goodId, Callback<String> callback) {
        // ctype is fixed at "0" and is both signed and sent.
        final String ctype = "0";
        final String utoken = AppUtils.getUuid();
        final String date = AppUtils.getDate("yyyy-MM-dd");
        // utoken is signed on both sides of ctype, so for utoken "u" this digests "u_0_u_"
        // followed by the date. goodId is sent as the "goodid" field.
        final String token = sign(utoken, ctype, utoken, date);
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v1/dtk/shop/info")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("goodid", goodId)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("ctype", ctype).build()
                .execute(callback);
    }

    /**
     * 拼多多店铺详情
     */
    public static void getPddShopInfo(String gsign, Callback<String> callback) {
        // stype ("1") is sent under the "rtype" field.
        final String stype = "1";
        final String uuid = AppUtils.getUuid();
        final String date = AppUtils.getDate("yyyy-MM-dd");
        // stype and gsign are each signed twice. For gsign "g", uuid "u" and date "d", the joined
        // string is "1_g_1_g_u_d".
        final String token = sign(stype, gsign, stype, gsign, uuid, date);
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v1/pdd/shops/shop/info")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("rtype", stype)
                .addParams("uuid", uuid)
                .addParams("gsign", gsign)
                .addParams("token", token)
                .build()
                .execute(callback);
    }

    /**
     * hdk商品信息
     */
    public static void getHdkInfo(String goodId, Callback<String> callback) {
        final String ctype = "0";
        final String utoken = AppUtils.getUuid();
        final String date = AppUtils.getDate("yyyy-MM-dd");
        // goodId sits between ctype and the second utoken in the signature. For utoken "u", goodId
        // "g" and date "d", the joined string is "u_0_g_u_d", which differs from getDtkShopInfo's
        // only by the goodId.
        final String token = sign(utoken, ctype, goodId, utoken, date);
        OkHttpUtils.post().url("https://api.goods-app.example/app/api/v1/hdk/info")
                .addParams("appid", "YOUR_APP_ID")
                .addParams("goodid", goodId)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("ctype", ctype)
                .build()
                .execute(callback);
    }
}
