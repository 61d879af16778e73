/*
 * Gathers the values that the request builders put into form fields and signatures: MD5 hex
 * digests, today's date, the package's version, telephony identifiers, ANDROID_ID, a persisted
 * random UUID and a stored rid. Every read goes through BaseApplication's static context, so these
 * methods need the application to have been created first. Several methods are aliases that
 * delegate to one source: getVsCode and getInfoVersionCode both return getVersionCode, getUuid
 * returns getUserToken and getCid returns getClientId.
 */
package com.alrenix.ilsy.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alrenix.ilsy.core.base.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Device, package and user values that the request builders send and sign. Every text value is
 * "" rather than null where the device or the preferences have none, because each one is sent as
 * a form field.
 */
public class AppUtils {

    /**
     * MD5 of the UTF-8 text as lowercase hex.
     */
    public static String digest(String text) {
        try {
            // Encoding as UTF-8 makes the digest independent of the device's default charset. MD5
            // always gives 16 bytes.
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Formatter treats a negative Byte as unsigned for %x, so -1 becomes "ff". The
                // zero pad keeps two characters per byte, so 10 becomes "0a" and the result is
                // always 32 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Today in the given SimpleDateFormat pattern.
     */
    public static String formatDate(String pattern) {
        // The formatter uses the device's default locale and time zone, so the date changes at
        // local midnight. A new instance is made on every call because SimpleDateFormat is not
        // thread-safe. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getDate(String pattern) {
        return formatDate(pattern);
    }

    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.getContext();
        try {
            // Flag 0 asks for no extra package data; only versionCode and versionName are read
            // from the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static int getVsCode() {
        return getVersionCode();
    }

    public static int getInfoVersionCode() {
        return getVersionCode();
    }

    public static String getVersionName() {
        return text(getPackageInfo().versionName);
    }

    public static String getPackageName() {
        return BaseApplication.getContext().getPackageName();
    }

    public static String getImei(Context context) {
        // Both telephony reads need the READ_PHONE_STATE permission. Android throws
        // SecurityException without it, and these methods do not catch it.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return text(manager.getDeviceId());
    }

    public static String getImsi(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return text(manager.getSubscriberId());
    }

    /**
     * A random UUID, made on first use and kept in the preferences.
     */
    public static synchronized String getUserToken() {
        // The method is synchronized so that two first calls cannot each create and store a
        // different UUID.
        Context context = BaseApplication.getContext();
        String uuid = PrefsUtil.getString(context, "_uuid");
        // isEmpty is enough here because PrefsUtil returns "" and never null for an unset key.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            // apply updates the in-memory preferences at once, so every later call returns this
            // same UUID, even before the disk write finishes.
            PrefsUtil.putString(context, "_uuid", uuid);
        }
        return uuid;
    }

    public static String getUuid() {
        return getUserToken();
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getClientId() {
        return text(Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getCid() {
        return getClientId();
    }

    public static String getRid() {
        // This is "" until something stores "_user_rid"; it is read fresh on every call.
        return PrefsUtil.getString(BaseApplication.getContext(), "_user_rid");
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
