/*
 * Callback for an alarm-settings request. On success it writes a stored token and timestamp into
 * the current settings of one of two activities and rebinds them; on error it only closes the
 * loading dialog. The kind field chooses the target: 0 expects the payload to be an
 * AlarmSettingsRepository holding an AlarmSettingsActivity, and any other kind a
 * TokenRegistrationHandler holding a ReadOnlyAlarmSettingsActivity. The static parse method builds
 * an instance of kind 2 from either JSON text or a bare token.
 */
package unnamed;

import android.text.TextUtils;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlarmSettingsCallback implements JsonObjectCallBack {
    public final int kind;
    public final String token;
    public final Object payload;
    public final long timestamp;

    public AlarmSettingsCallback(long timestamp, String token, String appVersion) {
        this.kind = 2;
        this.token = token;
        this.payload = appVersion;
        this.timestamp = timestamp;
    }

    // Reads either a JSON record or a bare token string.
    public static AlarmSettingsCallback parse(String text) {
        // Null or empty input yields null rather than an instance.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Text starting with a brace is read as JSON with strict getters, so a missing or mistyped
        // token, appVersion or timestamp throws JSONException and the method returns null.
        if (text.startsWith("{")) {
            try {
                JSONObject optJSONObject = new JSONObject(text);
                String token = optJSONObject.getString("token");
                String appVersion = optJSONObject.getString("appVersion");
                long timestamp = optJSONObject.getLong("timestamp");
                return new AlarmSettingsCallback(timestamp, token, appVersion);
            } catch (JSONException e) {
                StringBuilder sb = new StringBuilder(String.valueOf(e).length() + 23);
                return null;
            }
        }
        // Any other text becomes the token itself, with timestamp 0 and no payload.
        return new AlarmSettingsCallback(0, text, null);
    }

    @Override
    public void onError(int code, String message) {
        switch (this.kind) {
            case 0:  AlarmSettingsActivity alarmSettingsActivity = (AlarmSettingsActivity) ((AlarmSettingsRepository) this.payload).activity;
                     alarmSettingsActivity.dismissLoadingDialog();
                     return;
            default: ReadOnlyAlarmSettingsActivity readOnlyAlarmSettingsActivity = (ReadOnlyAlarmSettingsActivity) ((TokenRegistrationHandler) this.payload).activityRef;
                     readOnlyAlarmSettingsActivity.dismissLoadingDialog();
                     return;
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        int i = this.kind;
        String str = this.token;
        long j = this.timestamp;
        Object obj = this.payload;
        switch (i) {
            case 0:
                // The picker dialog may never have been opened, hence the null check; the
                // timestamp and token are copied into the settings object before rebinding, so the
                // view shows the saved values.
                AlarmSettingsActivity alarmSettingsActivity = (AlarmSettingsActivity) ((AlarmSettingsRepository) obj).activity;
                alarmSettingsActivity.dismissLoadingDialog();
                HashrateEditDialog skinAwareDialog2 = alarmSettingsActivity.hashRateNumPicker;
                if (skinAwareDialog2 != null) {
                    skinAwareDialog2.dismiss();
                }
                alarmSettingsActivity.alarmSettings.timestamp = j;
                alarmSettingsActivity.alarmSettings.category = str;
                alarmSettingsActivity.bindAlarmSettings(alarmSettingsActivity.alarmSettings);
                return;
            default:
                ReadOnlyAlarmSettingsActivity readOnlyAlarmSettingsActivity = (ReadOnlyAlarmSettingsActivity) ((TokenRegistrationHandler) obj).activityRef;
                readOnlyAlarmSettingsActivity.dismissLoadingDialog();
                HashrateEditDialog skinAwareDialog22 = readOnlyAlarmSettingsActivity.hashRateDialog;
                if (skinAwareDialog22 != null) {
                    skinAwareDialog22.dismiss();
                }
                readOnlyAlarmSettingsActivity.settings.timestamp = j;
                readOnlyAlarmSettingsActivity.settings.category = str;
                readOnlyAlarmSettingsActivity.bindSettings(readOnlyAlarmSettingsActivity.settings);
                return;
        }
    }

    /**
     * General constructor; the payload type must match the kind, because onError and onSuccess2
     * cast it without checking.
     */
    public AlarmSettingsCallback(Object payload, long timestamp, String token, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.token = token;
        this.payload = payload;
    }
}
