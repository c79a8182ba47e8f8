/*
 * Records, on each broadcast, whether the device locale differs from the language and country
 * saved in SettingsPrefs, and stores the answer as the isLanguageChanged preference. It writes
 * true only when no language type has been chosen, that is when getLanguageType returns -1.
 */
package com.midalix.midalix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import unnamed.SettingsPrefs;

public class LanguageChangedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        resources.getDisplayMetrics();
        String language = configuration.locale.getLanguage();
        String country = configuration.locale.getCountry();

        String savedLanguage = SettingsPrefs.getString("language");
        String savedCountry = SettingsPrefs.getString("country");
        boolean result = language.equals(savedLanguage);

        // Any language mismatch counts as a change, but for zh the country must also match: device
        // zh-TW against saved zh-CN gives true, while device en-US against saved en-GB gives
        // false.
        if (!result || "zh".equals(language) && !country.equals(savedCountry)) {
            result = true;
        } else {
            result = false;
        }
        result = result && SettingsPrefs.getLanguageType() == -1;

        SettingsPrefs.prefs.edit()
                .putBoolean("isLanguageChanged", result)
                .apply();
    }
}
