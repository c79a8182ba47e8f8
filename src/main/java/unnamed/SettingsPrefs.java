/*
 * Static front to the app's private "config" SharedPreferences. It offers typed getters and
 * setters, currency and language choices derived from stored keys, and alias methods that forward
 * to them. Every write goes through apply, which updates the in-memory values at once and saves to
 * disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.midalix.midalix.LocalApplication;

public abstract class SettingsPrefs {

    /**
     * Opened when the class is first used, so LocalApplication.appContext must already be set by
     * then or class initialization fails.
     */
    public static final SharedPreferences prefs =
            LocalApplication.appContext.getSharedPreferences(
                    "config", Context.MODE_PRIVATE
            );

    public static String defaultValue = "";

    /**
     * -1 means no rate is stored. putUsdCny refuses negative values, so that marker stays
     * unambiguous.
     */
    public static float getUsdCny() {
        return prefs.getFloat("usd_cny", -1f);
    }

    public static void putUsdCny(float value) {
        if (value < 0f) return;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat("usd_cny", value);
        edit.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }


    public static void putInt(int value, String key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * A missing key reads as "".
     */
    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static int getSortType() {
        return prefs.getInt("sort_type", 0);
    }

    /**
     * With no "price_type" stored, the choice follows the stored language: "zh" gives 0, and
     * anything else, including no language, gives 1.
     */
    public static int getPriceType() {
        int type = prefs.getInt("price_type", -1);
        if (type == -1) {
            String lang = getString("language");
            return "zh".equals(lang) ? 0 : 1;
        }
        return type;
    }

    public static String getLanguageTag() {
        String lang = getString("language");
        String country = getString("country");
        // MO, MC and HK are replaced by TW. Examples: zh with HK gives "zh-TW", zh with CN gives
        // "zh-CN", zh with no country gives "zh-", and any other language gives "en-US".
        if (country.equals("MO")
                || country.equals("MC")
                || country.equals("HK"))
            country = "TW";
        return "zh".equals(lang) ? "zh-".concat(country) : "en-US";
    }

    /** Stores the locale as the "language" and "country" that getLanguageTag reads. */
    public static void putLanguageTag(java.util.Locale locale) {
        prefs.edit().putString("language", locale.getLanguage()).putString("country", locale.getCountry()).apply();
    }

    public static int getLanguageType() {
        // Returns -1 when no "LanguageType" is stored. No dedicated setter in this class writes
        // that key.
        return prefs.getInt("LanguageType", -1);
    }

    /*
     * Members the callers reach under the other names of this store (SettingsStore,
     * PreferenceUtil, PrefUtil, PreferenceUtils, LanguageUtil, LocaleUtils).
     */

    public static final SharedPreferences preferences = prefs;

    public static String getLanguage() {
        return getLanguageTag();
    }

    public static String d() {
        return getLanguageTag();
    }

    public static int getLanguageIndex() {
        return getLanguageType();
    }

    /** 0 shows prices in yuan, 1 in US dollars; the same choice as getPriceType. */
    public static int getCurrencyType() {
        return getPriceType();
    }

    public static void putFloat(float usdCny) {
        putUsdCny(usdCny);
    }

    /** A stored rate such as "usd_cny"; -1 when none is stored. */
    public static float getRate(String key) {
        return prefs.getFloat(key, -1f);
    }

    /** Key first, unlike putInt(int, String). */
    public static void putInt(String key, int value) {
        putInt(value, key);
    }

    public static String getValue(String key) {
        return getString(key);
    }

}
