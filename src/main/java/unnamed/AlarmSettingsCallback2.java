package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answers of the read-only alarm settings screen (ReadOnlyAlarmSettingsActivity). Kind LOAD reads
 * "umengconfiglist" into the screen's coin list. Every other kind answers one change
 * ("umengupdateconfig", or "hashratenotificationaddr" for HASHRATE): the change is written into
 * the coin's settings only once the server accepted it, and the screen shows it again when that
 * coin is still the one on display. On an error nothing changes.
 */
public final class AlarmSettingsCallback2 implements JsonObjectCallBack {
    public static final int LOAD = 0;
    public static final int OFFLINE_ALARM = 1;
    public static final int SILENT_MODE = 2;
    public static final int INTERVAL = 3;
    public static final int SILENT_PERIOD = 4;
    public static final int HASHRATE = 5;
    public static final int SOUND = 6;

    public final ReadOnlyAlarmSettingsActivity activity;
    public final int kind;
    /** The coin whose settings were sent (null for LOAD). */
    public final SoundLevels settings;
    /** The new value: Boolean, Integer hours, "HH:MM-HH:MM", Long threshold or sound name. */
    public final Object value;
    /** HASHRATE: the scale; SOUND: the Integer warn level (100, 50, 20 or 1). */
    public final Object extra;

    public AlarmSettingsCallback2(ReadOnlyAlarmSettingsActivity activity, int kind, SoundLevels settings, Object value, Object extra) {
        this.activity = activity;
        this.kind = kind;
        this.settings = settings;
        this.value = value;
        this.extra = extra;
    }

    public AlarmSettingsCallback2(ReadOnlyAlarmSettingsActivity activity, int kind) {
        this(activity, kind, null, null, null);
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoadingDialog();
        if (kind == HASHRATE) {
            activity.hashRatePending = false;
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
                break;
            case SILENT_PERIOD:
                settings.title = (String) value;
                break;
            case HASHRATE:
                activity.hashRatePending = false;
                // A threshold of 0 turns the hashrate alert off.
                settings.timestamp = (Long) value;
                settings.category = (String) extra;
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
        if (settings == activity.settings) {
            activity.bindSettings(settings);
        }
    }

    /**
     * One entry per coin of the observed account under result.alert. The coin stored as
     * "current_coin" is selected (its "hidden" flag marks the selected coin), else the first.
     */
    private void loadList(JSONObject response) {
        JSONObject result = response.optJSONObject("result");
        JSONArray alerts = result == null ? null : result.optJSONArray("alert");
        ArrayList<SoundLevels> list = activity.currencyList;
        list.clear();
        if (alerts != null) {
            for (int i = 0; i < alerts.length(); i++) {
                JSONObject item = alerts.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                SoundLevels s = new SoundLevels();
                s.lev20FileLabel = item.optString("currency");
                s.lev50FileLabel = item.optString("display_code", s.lev20FileLabel);
                s.source = item.optString("id");
                // The flags are ints on the wire: 1 means on, anything else off.
                s.enabled = item.optInt("alert") == 1;
                s.muted = item.optInt("quiet") == 1;
                s.title = item.optString("quiet_interval", "22:00-08:00");
                s.priority = item.optInt("interval_hours", 1);
                s.locked = item.optBoolean("is_support_hashrate_monitor", false);
                s.timestamp = item.optLong("hashrate_threshold", 0L);
                s.category = item.optString("scale", "");
                s.author = item.optString("unit", "H");
                JSONArray scales = item.optJSONArray("scale_list");
                if (scales != null) {
                    ArrayList<String> scaleList = new ArrayList<>();
                    for (int j = 0; j < scales.length(); j++) {
                        scaleList.add(scales.optString(j));
                    }
                    s.tags = scaleList;
                }
                // Each sound level missing from "sounds" falls back to "Default".
                JSONObject sounds = item.optJSONObject("sounds");
                s.setLev100File(sounds == null ? "Default" : sounds.optString("lev100", "Default"));
                s.setLev50File(sounds == null ? "Default" : sounds.optString("lev50", "Default"));
                s.setLev20File(sounds == null ? "Default" : sounds.optString("lev20", "Default"));
                s.setLev0File(sounds == null ? "Default" : sounds.optString("lev0", "Default"));
                list.add(s);
            }
        }
        if (list.isEmpty()) {
            return;
        }
        SoundLevels selected = list.get(0);
        for (SoundLevels s : list) {
            if (s.lev20FileLabel.equalsIgnoreCase(activity.currentCoin)) {
                selected = s;
                break;
            }
        }
        selected.hidden = true;
        activity.settings = selected;
        activity.currencyAdapter.notifyDataSetChanged();
        activity.bindSettings(selected);
    }
}
