package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

import java.util.Locale;

/**
 * The result launchers of AlarmSettingsActivity, as AlarmSettingsResultCallback serves the
 * read-only screen: modes 0 to 3 a sound picked in ChooseSoundActivity (result code
 * RESULT_FIRST_USER) for the levels 100, 50, 20 and 1, which is set and sent at once; any other
 * mode a coin picked in CurrencySearchActivity (RESULT_OK), which becomes the selected one.
 */
public final class SoundResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int mode;
    public final AlarmSettingsActivity activity;

    public SoundResultCallback(AlarmSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent intent = result.getData();
        if (mode < 4) {
            if (result.getResultCode() != Activity.RESULT_FIRST_USER || intent == null) {
                return;
            }
            String sound = intent.getStringExtra("checked_sound");
            SoundLevels settings = activity.alarmSettings;
            if (mode == 0) {
                settings.setLev100File(sound);
            } else if (mode == 1) {
                settings.setLev50File(sound);
            } else if (mode == 2) {
                settings.setLev20File(sound);
            } else {
                settings.setLev0File(sound);
            }
            activity.showLoadingDialog();
            activity.alarmSettingsPresenter.updateSettings(settings);
            return;
        }
        if (result.getResultCode() != Activity.RESULT_OK || intent == null) {
            return;
        }
        CurrencyItem currencyItem = (CurrencyItem) intent.getSerializableExtra("currency");
        if (currencyItem == null) {
            return;
        }
        // The search lists the coins in the screen's order, so the picked index is the coin's.
        for (int i = 0; i < activity.alarmSettingsList.size(); i++) {
            ((SoundLevels) activity.alarmSettingsList.get(i)).hidden = i == currencyItem.getIndex();
        }
        activity.currencyAdapter.notifyDataSetChanged();
        activity.currencyRecyclerView.scrollToPosition(currencyItem.getIndex());
        SoundLevels picked = (SoundLevels) activity.alarmSettingsList.get(currencyItem.getIndex());
        if (!picked.lev20FileLabel.toLowerCase(Locale.ENGLISH).equals(activity.alarmSettings.lev20FileLabel.toLowerCase(Locale.ENGLISH))) {
            activity.alarmSettings = picked;
            activity.bindAlarmSettings(picked);
        }
    }
}
