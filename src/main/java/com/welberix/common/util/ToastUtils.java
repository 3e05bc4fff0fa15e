/*
 * Shows short Android toasts from a text or a string resource; every form uses Toast.LENGTH_SHORT
 * and shows the toast at once, so the caller must pass a Context that can show one.
 */
package com.welberix.common.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtils {

    /**
     * Gives the same result as showShort with a String, since both build the toast with
     * LENGTH_SHORT.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows nothing for a null or empty message.
     */
    public static void showShortIfNotEmpty(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            showShort(context, message);
        }
    }
}
