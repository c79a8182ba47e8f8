package com.midalix.midalix.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts. Callers also know it as ToastUtil.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        if (context == null || text == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    /**
     * The error text for a request error code: the string "Error_Code_<code>" when the app has
     * one (e.g. Error_Code_10001), otherwise "Error code: <code>".
     */
    public static void showErrorCode(Context context, int code) {
        if (context == null) return;
        int resId = context.getResources().getIdentifier("Error_Code_" + code, "string", context.getPackageName());
        show(context, resId != 0 ? context.getString(resId) : "Error code: " + code);
    }

    /** A toast at the top of the window, y pixels down (just below an anchor view). */
    public static void showTipsBelow(int y, Context context, String text) {
        if (context == null || text == null) return;
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        toast.show();
    }
}
