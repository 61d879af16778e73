/*
 * A plain holder that Gson fills from the stored JSON. A field the JSON lacks stays null.
 */
package com.alrenix.ilsy.core.bean.user;

/**
 * The signed-in user, as kept in JSON under the "_user" preference.
 */
public class UserBean {
    private String pid;
    private String phone;

    public String getPid() {
        return pid;
    }

    public String getPhone() {
        return phone;
    }
}
