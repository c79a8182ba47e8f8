package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answers of the alarm settings screen (AlarmSettingsActivity). Kind LOAD reads "alertconfiglist"
 * into the screen's coin list. Every other kind answers one "updatealertsettings" change: the
 * change is written into the coin's settings only once the server accepted it, and the screen
 * shows it again when that coin is still the one on display. On an error nothing changes.
 *
 * (Also holds what the decompiler's second copy of this class, AlarmSettingsCallback.2.java, added:
 * the hashrate alert threshold answer, kind HASHRATE. Its read-only branch and its token-record
 * parser were not part of this screen: the read-only screen answers "hashratenotificationaddr"
 * with AlarmThresholdCallback.)
 */
public final class AlarmSettingsCallback implements JsonObjectCallBack {
    public static final int LOAD = 0;
    public static final int OFFLINE_ALARM = 1;
    public static final int SILENT_MODE = 2;
    public static final int INTERVAL = 3;
    public static final int SILENT_PERIOD = 4;
    public static final int HASHRATE = 5;
    public static final int SOUND = 6;

    public final AlarmSettingsActivity activity;
    public final int kind;
    /** The coin whose settings were sent (null for LOAD). */
    public final SoundLevels settings;
    /** The new value: Boolean, Integer hours, "HH:MM-HH:MM", Long threshold or sound name. */
    public final Object value;
    /** HASHRATE: the scale; SOUND: the Integer warn level (100, 50, 20 or 1). */
    public final Object extra;

    public AlarmSettingsCallback(AlarmSettingsActivity activity, int kind, SoundLevels settings, Object value, Object extra) {
        this.activity = activity;
        this.kind = kind;
        this.settings = settings;
        this.value = value;
        this.extra = extra;
    }

    public AlarmSettingsCallback(AlarmSettingsActivity activity, int kind) {
        this(activity, kind, null, null, null);
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoadingDialog();
        if (kind == HASHRATE) {
            activity.hashRateAbnormalPending = false;
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        activity.dismissLoadingDialog();
        switch (kind) {
            case LOAD:
                loadList(response);
                return;
            case OFFLINE_ALARM:
                settings.enabled = (Boolean) value;
                break;
            case SILENT_MODE:
                settings.muted = (Boolean) value;
                break;
            case INTERVAL:
                settings.priority = (Integer) value;
                activity.alarmIntervalPicker.dismiss();
                break;
            case SILENT_PERIOD:
                settings.title = (String) value;
                break;
            case HASHRATE:
                activity.hashRateAbnormalPending = false;
                // A threshold of 0 turns the hashrate alert off.
                settings.timestamp = (Long) value;
                settings.category = (String) extra;
                if (activity.hashRateNumPicker.isShowing()) {
                    activity.hashRateNumPicker.dismiss();
                }
                break;
            case SOUND: {
                String sound = (String) value;
                switch ((Integer) extra) {
                    case 100:
                        settings.setLev100File(sound);
                        break;
                    case 50:
                        settings.setLev50File(sound);
                        break;
                    case 20:
                        settings.setLev20File(sound);
                        break;
                    default:
                        settings.setLev0File(sound);
                        break;
                }
                break;
            }
            default:
                return;
        }
        if (settings == activity.alarmSettings) {
            activity.bindAlarmSettings(settings);
        }
    }

    /**
     * One entry per coin of the account under result.alert. The first coin is selected (its
     * "hidden" flag marks the selected coin) and shown.
     */
    private void loadList(JSONObject response) {
        JSONObject result = response.optJSONObject("result");
        JSONArray alerts = result == null ? null : result.optJSONArray("alert");
        ArrayList<SoundLevels> list = activity.alarmSettingsList;
        list.clear();
        if (alerts != null) {
            for (int i = 0; i < alerts.length(); i++) {
                JSONObject item = alerts.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                SoundLevels settings = new SoundLevels();
                settings.lev20FileLabel = item.optString("currency");
                settings.lev50FileLabel = item.optString("display_code", "");
                // The flags are ints on the wire: 1 means on, anything else off.
                settings.enabled = item.optInt("alert") == 1;
                settings.muted = item.optInt("quiet") == 1;
                settings.title = item.optString("quiet_interval", "00:00-08:00");
                settings.priority = item.optInt("interval_hours", 1);
                settings.locked = item.optBoolean("is_support_hashrate_monitor", false);
                settings.timestamp = item.optLong("hashrate_threshold", 0L);
                settings.category = item.optString("scale", "");
                settings.author = item.optString("unit", "H");
                JSONArray scales = item.optJSONArray("scale_list");
                if (scales != null) {
                    ArrayList<String> scaleList = new ArrayList<>();
                    for (int j = 0; j < scales.length(); j++) {
                        scaleList.add(scales.optString(j));
                    }
                    settings.tags = scaleList;
                }
                // Each sound level missing from "sounds" falls back to "Default".
                JSONObject sounds = item.optJSONObject("sounds");
                settings.setLev100File(sounds == null ? "Default" : sounds.optString("lev100", "Default"));
                settings.setLev50File(sounds == null ? "Default" : sounds.optString("lev50", "Default"));
                settings.setLev20File(sounds == null ? "Default" : sounds.optString("lev20", "Default"));
                settings.setLev0File(sounds == null ? "Default" : sounds.optString("lev0", "Default"));
                list.add(settings);
            }
        }
        if (!list.isEmpty()) {
            list.get(0).hidden = true;
            activity.alarmSettings = list.get(0);
            activity.currencyAdapter.notifyDataSetChanged();
            activity.bindAlarmSettings(activity.alarmSettings);
        }
        activity.contentLayout.setVisibility(list.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
