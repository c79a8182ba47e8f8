package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsView;
import com.midalix.midalix.utils.CXAESUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Callback group: kind picks the owner and what the answer does.
 * 9: "userbaseencode" after a password sign-in; the answer is the user's key, with which the
 * e-mail and password are stored encrypted before LoginController finishes the sign-in.
 * 13: "apikeysignin" from the quick-view page (a read-only link); the account it opens becomes the
 * current read-only account.
 * 2: the helper of AlarmSettingsActivity (activity the screen, userName the account,
 * alarmSettingsList the screen's coin list): it sends the changes the screen asks for.
 */
public final class AlarmSettingsRepository implements JsonObjectCallBack, com.contrarywind.listener.OnItemSelectedListener {
    public final int kind;
    public Object userName;
    public Object activity;
    public Object extra;
    public Object extra2;

    public ArrayList alarmSettingsList;
    public AlarmSettingsView alarmSettingsView;

    public AlarmSettingsRepository(AlarmSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public AlarmSettingsRepository(int kind, Object userName, Object activity, Object extra, Object extra2) {
        this.kind = kind;
        this.userName = userName;
        this.activity = activity;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public void onSuccess2(JSONObject response) {
        switch (kind) {
            case 9: {
                LoginController controller = (LoginController) activity;
                LoadingDialog loadingDialog = (LoadingDialog) controller.store;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                String key = response.optString("result");
                String email = (String) userName;
                String password = (String) extra;
                String emailEncode = "";
                String passwordEncode = "";
                // A failed encryption stores nothing for that field; the sign-in still goes on.
                try {
                    emailEncode = CXAESUtil.encryptToHex(key, email);
                    passwordEncode = TextUtils.isEmpty(password) ? "" : CXAESUtil.encryptToHex(key, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                controller.handleLoginResponse((JSONObject) extra2, email, emailEncode, passwordEncode);
                return;
            }
            case 13: {
                // A read-only link was accepted: the account it opens is remembered among the
                // read-only accounts and becomes the current one, and the read-only screens open.
                AppServiceFactory presenter = (AppServiceFactory) activity;
                presenter.dismissProgressDialog();
                JSONObject result = response.optJSONObject("result");
                String key = (String) extra2;
                String userNameList = result.optString("user_name_list", "");
                String currencyList = result.optString("currency_code_list", "");
                String requested = TextUtils.isEmpty((String) userName) ? result.optString("user_name", "") : (String) userName;
                String accountName = ViewUtils.resolveAccountName(key, requested, userNameList);
                String currency = ViewUtils.resolveCurrency(key, (String) extra, currencyList);
                String description = result.optString("description", "");
                ViewUtils.saveReadOnlyAccount(accountName, key, description, currency, currencyList, userNameList);
                SettingsPrefs.putBoolean("is_vip_quick_view", result.optBoolean("is_vip", false));
                SettingsPrefs.putString("api_key", key);
                SettingsPrefs.putString("account_name", accountName);
                SettingsPrefs.putString("account_description", description);
                SettingsPrefs.putString("current_coin", currency);
                SettingsPrefs.putString("wallet_address", "");
                QuickViewFragment fragment = (QuickViewFragment) presenter.registryHolder;
                Intent intent = new Intent(fragment.activity, ReadOnlyMainActivity.class);
                intent.putExtra("need_jump_to_tab_mine", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivityWithAnim(intent);
                return;
            }
            default:
                return;
        }
    }

    /**
     * 2: sends the coin's whole configuration with the hashrate alert set to threshold at scale
     * (0 turns it off); AlarmSettingsCallback kind 0 shows it once accepted.
     */
    public void setHashRateAlert(SoundLevels settings, long threshold, String scale) {
        HashMap params = settingsParams(settings);
        params.put("hashrate_threshold", threshold);
        params.put("scale", scale);
        ApiClient.post((AlarmSettingsActivity) activity, "updatealertsettings", params, new AlarmSettingsCallback(this, threshold, scale, 0));
    }

    /** The coin's whole alert configuration as updatealertsettings takes it. */
    private HashMap settingsParams(SoundLevels settings) {
        HashMap params = new HashMap();
        params.put("currency_code", settings.lev20FileLabel.toLowerCase(Locale.ENGLISH));
        params.put("user_name", (String) userName);
        params.put("alert", settings.enabled ? "1" : "0");
        params.put("interval_hours", settings.priority);
        params.put("quiet", settings.muted ? "1" : "0");
        params.put("quiet_interval", settings.title);
        params.put("sounds", settings.toJson());
        return params;
    }

    /** 2: sends the coin's whole configuration as it stands now (a sound was picked). */
    public void updateSettings(SoundLevels settings) {
        HashMap params = settingsParams(settings);
        ApiClient.post((AlarmSettingsActivity) activity, "updatealertsettings", params, new UpdateCallback(this, 3));
    }

    /**
     * 17: TimePickerDialog2's month wheel (userName the month names, activity the dialog, extra
     * the 31-day months, extra2 the 30-day ones): the day list follows the month, February by the
     * year; the day is kept or clamped to the last one.
     */
    @Override
    public void onItemSelected(int index) {
        if (kind != 17) {
            return;
        }
        TimePickerDialog2 dialog = (TimePickerDialog2) activity;
        String month = ((String[]) userName)[index];
        int day = dialog.dayWheel.getCurrentItem();
        int days;
        if (((java.util.List) extra).contains(month)) {
            days = 31;
        } else if (((java.util.List) extra2).contains(month)) {
            days = 30;
        } else {
            int year = dialog.yearWheel.getCurrentItem() + dialog.startYear;
            days = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        }
        dialog.dayList.clear();
        for (int i = 1; i <= days; i++) {
            dialog.dayList.add(i + "日");
        }
        dialog.dayWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter(dialog.dayList));
        dialog.setDay(day);
    }

    @Override
    public void onError(int code, String message) {
        switch (kind) {
            case 9: {
                LoadingDialog loadingDialog = (LoadingDialog) ((LoginController) activity).store;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            case 13:
                ((AppServiceFactory) activity).dismissProgressDialog();
                return;
            default:
                return;
        }
    }
}
