package com.midalix.midalix.utils;

import android.content.Context;
import android.text.TextUtils;

import unnamed.SettingsPrefs;

/**
 * The request count sent with an SMS code request: 1 when a code was asked for the same number
 * less than ten minutes before, else 0. Each call records the time of this request.
 */
public final class SmsUtils {
    private SmsUtils() {
    }

    public static int getRequestCount(Context context, String phoneNumber) {
        String key = "sms_last_request_" + phoneNumber;
        String last = SettingsPrefs.getString(key);
        long now = System.currentTimeMillis();
        int count = 0;
        try {
            if (!TextUtils.isEmpty(last) && now - Long.parseLong(last) < 600000L) {
                count = 1;
            }
        } catch (NumberFormatException ignored) {
            // A malformed stamp counts as no earlier request.
        }
        SettingsPrefs.putString(key, String.valueOf(now));
        return count;
    }
}
