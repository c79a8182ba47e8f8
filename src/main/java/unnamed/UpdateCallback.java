package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

import org.json.JSONObject;

/**
 * Answers of an alarm settings change. Kinds 0 and 1 serve the read-only screen (target its
 * TokenRegistrationHandler), 2 and 3 AlarmSettingsActivity (target its AlarmSettingsRepository):
 * 0 and 2 a new interval, which the coin takes from selectedIndex only once the server accepted it
 * (the hours picker then closes, as the hashrate answer closes its dialog); 1 and 3 a configuration sent as it stands (a sound picked). Either way the coin is shown again.
 * An error only closes the loading dialog.
 */
public final class UpdateCallback implements JsonObjectCallBack {
    public final Object target;
    public final int kind;

    public UpdateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        if (kind < 2) {
            ((ReadOnlyAlarmSettingsActivity) ((TokenRegistrationHandler) target).activityRef).dismissLoadingDialog();
        } else {
            ((AlarmSettingsActivity) ((AlarmSettingsRepository) target).activity).dismissLoadingDialog();
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        if (kind < 2) {
            ReadOnlyAlarmSettingsActivity activity = (ReadOnlyAlarmSettingsActivity) ((TokenRegistrationHandler) target).activityRef;
            activity.dismissLoadingDialog();
            if (kind == 0) {
                activity.hoursPicker.dismiss();
                activity.settings.priority = activity.selectedIndex;
            }
            activity.bindSettings(activity.settings);
        } else {
            AlarmSettingsActivity activity = (AlarmSettingsActivity) ((AlarmSettingsRepository) target).activity;
            activity.dismissLoadingDialog();
            if (kind == 2) {
                activity.alarmIntervalPicker.dismiss();
                activity.alarmSettings.priority = activity.selectedIndex;
            }
            activity.bindAlarmSettings(activity.alarmSettings);
        }
    }
}
