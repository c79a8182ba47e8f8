package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;

import org.json.JSONObject;

/**
 * Answers for the read-only settings tab. Kind 0: "umengmonitormessagelist", loaded with the
 * settings (the list itself is read on the warning-list screen), only ends the loading state.
 * Kind 1: "switchpayoutnotificationaddr"; its result is the payout-notification state that now
 * holds, which the switch shows.
 */
public final class MonitorListCallback implements JsonObjectCallBack {
    public final ReadOnlySettingsFragment fragment;
    public final int kind;

    public MonitorListCallback(ReadOnlySettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        // A failed request leaves the switch as it was.
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        fragment.dismissLoadingDialog();
        if (kind == 1) {
            fragment.payoutNotificationSwitch.setChecked(response.optBoolean("result", false));
        }
    }
}
