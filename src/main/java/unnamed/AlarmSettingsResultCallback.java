package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

/**
 * Each instance serves one result launcher of ReadOnlyAlarmSettingsActivity: modes 0 to 3 a sound
 * picked for the warn levels 100, 50, 20 and 1; any other mode a coin picked in the search.
 */
public final class AlarmSettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    private static final int[] LEVELS = {100, 50, 20, 1};

    public final int mode;
    public final ReadOnlyAlarmSettingsActivity activity;

    public AlarmSettingsResultCallback(ReadOnlyAlarmSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (mode >= 0 && mode < LEVELS.length) {
            activity.onSoundChosen(result, LEVELS[mode]);
        } else {
            activity.onCurrencySearched(result);
        }
    }
}
