/*
 * Reads the signed-in user from preferences. PrefsUtil yields the stored JSON, or "" when the key
 * is unset, and Gson turns non-empty JSON into a UserBean.
 */
package com.alrenix.ilsy.core.helper;

import android.text.TextUtils;

import com.alrenix.ilsy.core.base.BaseApplication;
import com.alrenix.ilsy.core.bean.user.UserBean;
import com.alrenix.ilsy.core.utils.PrefsUtil;
import com.google.gson.Gson;

public class UserHelper {

    /**
     * The signed-in user from the "_user" preference, or null when nobody is signed in.
     */
    public UserBean getUserBean() {
        String json = PrefsUtil.getString(BaseApplication.getContext(), "_user");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON in the preference makes Gson throw here rather than return null.
        return new Gson().fromJson(json, UserBean.class);
    }
}
