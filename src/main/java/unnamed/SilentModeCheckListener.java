package unnamed;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

/**
 * The switches of ReadOnlyAlarmSettingsActivity (offline alarm, hashrate alert, silent mode): a
 * change of state opens or closes the panels that belong to it.
 */
public final class SilentModeCheckListener implements SwitchButton.OnCheckedChangeListener {
    public final ReadOnlyAlarmSettingsActivity activity;

    public SilentModeCheckListener(ReadOnlyAlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        activity.updatePanels();
    }
}
