package com.alrenix.ilsy.core.callback;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Receives the reply of a goods search or a link conversion as text.
 */
public abstract class HelpCallback extends StringCallback {
}
