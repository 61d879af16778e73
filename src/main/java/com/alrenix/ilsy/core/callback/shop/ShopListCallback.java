package com.alrenix.ilsy.core.callback.shop;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Receives the reply of a shop list as text.
 */
public abstract class ShopListCallback extends StringCallback {
}
