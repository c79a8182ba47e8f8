/*
 * Reuses the parent presenter's loading flow for a read-only earnings view, changing only the
 * request. loadMethod names the endpoint and loadParams adds the stored API key to the parent's
 * parameters. When loading finishes, notifyLoaded just asks the listener to redraw.
 */
package com.midalix.midalix.readonly.earnings;

import android.content.Context;

import com.midalix.midalix.earnings.EarningsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.PayoutRecord;
import unnamed.SettingsPrefs;

/**
 * The earnings presenter of ReadOnlyExtraEarningsActivity (another version of the app): loads with
 * the observer link's API key (loadapikeyincomeoutcomehistory) and reports through refreshViews.
 */
public class ReadOnlyEarningsPresenter extends EarningsPresenter {
    public Locale locale;

    public ReadOnlyEarningsPresenter(Context context) {
        super(context);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setEarningsItems(List<PayoutRecord> earningsItems) {
        setEarnings(earningsItems);
    }

    @Override
    public String loadMethod() {
        return "loadapikeyincomeoutcomehistory";
    }

    @Override
    public HashMap<String, String> loadParams() {
        // Starts from the parent's map so its common fields are kept, and only apikey is added.
        HashMap<String, String> params = super.loadParams();
        params.put("apikey", SettingsPrefs.getString("api_key"));
        return params;
    }

    @Override
    public void notifyLoaded() {
        // listener is inherited and read without a null check, so it has to be set before a load
        // completes.
        listener.refreshViews();
    }
}
