/*
 * Handles the result of an activity launched from the read-only alarm settings screen, with the
 * mode fixed at construction choosing what to do. In modes 0 to 3, the sound name comes from the
 * returned intent's "checked_sound" extra and goes into one level slot of the screen's current
 * settings. The callback then shows a loading dialog and hands the whole settings object to the
 * presenter. Any other mode treats the result as a currency pick: it marks that entry in the
 * screen's list, refreshes and scrolls the list, and switches the current settings when the picked
 * coin differs. Every branch writes straight into the activity's public fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

import java.util.Locale;

public final class AlarmSettingsResultCallback implements ActivityResultCallback {
    /**
     * Mode 0 sets the level-100 file, 1 the level-50 file, 2 the level-20 file, 3 the level-0
     * file, and any other value handles a currency pick.
     */
    public final int mode;
    public final ReadOnlyAlarmSettingsActivity activity;

    public AlarmSettingsResultCallback(ReadOnlyAlarmSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The cast requires the callback to be registered with a contract that delivers
        // ActivityResult; any other payload throws ClassCastException here.
        var activityResult = (ActivityResult) result;

        switch (mode) {
            case 0: {
                var activity = this.activity;

                // A sound pick counts only when the picker returns RESULT_FIRST_USER. A cancel or
                // a plain RESULT_OK leaves the settings untouched and sends nothing.
                if (activityResult.getResultCode()
                        == Activity.RESULT_FIRST_USER) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        String alarmSettingsName = intent.getStringExtra("checked_sound");
                        // getStringExtra returns null when the extra is absent, and that null is
                        // stored as the level file.
                        activity.settings.setLev100File(alarmSettingsName);

                        // The dialog opens before the request so the user waits for the presenter.
                        // The full settings object is sent, not only the changed level.
                        activity.showLoadingDialog();
                        activity.presenter.updateAlarmConfig(activity.settings);
                    }
                }
                break;
            }
            case 1: {
                var activity = this.activity;

                if (activityResult.getResultCode()
                        == Activity.RESULT_FIRST_USER) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        String alarmSettingsName = intent.getStringExtra("checked_sound");
                        activity.settings.setLev50File(alarmSettingsName);

                        activity.showLoadingDialog();
                        activity.presenter.updateAlarmConfig(activity.settings);
                    }
                }
                break;
            }
            case 2: {
                var activity = this.activity;

                if (activityResult.getResultCode()
                        == Activity.RESULT_FIRST_USER) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        String alarmSettingsName = intent.getStringExtra("checked_sound");
                        activity.settings.setLev20File(alarmSettingsName);

                        activity.showLoadingDialog();
                        activity.presenter.updateAlarmConfig(activity.settings);
                    }
                }
                break;
            }
            case 3: {
                var activity = this.activity;

                if (activityResult.getResultCode()
                        == Activity.RESULT_FIRST_USER) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        String alarmSettingsName = intent.getStringExtra("checked_sound");
                        activity.settings.setLev0File(alarmSettingsName);

                        activity.showLoadingDialog();
                        activity.presenter.updateAlarmConfig(activity.settings);
                    }
                }
                break;
            }
            default: {
                var activity = this.activity;
                var currencyList = activity.currencyList;

                // Unlike the four sound modes, a currency pick is accepted only on RESULT_OK.
                if (activityResult.getResultCode()
                        == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        CurrencyItem currencyItem = (CurrencyItem) intent.getSerializableExtra("currency");
                        if (currencyItem != null) {
                            // Sets hidden on the entry at the picked index and clears it on every
                            // other entry, so at most one entry is flagged. SettingsListAdapter
                            // draws that flag as the highlighted row.
                            for (int i = 0; i < currencyList.size(); i++) {
                                var settings = currencyList.get(i);
                                settings.hidden = i == currencyItem.getIndex();
                            }

                            activity.currencyAdapter.notifyDataSetChanged();

                            // getIndex must lie within currencyList, since the scroll and both get
                            // calls below use it directly.
                            activity.currencyRecyclerView.scrollToPosition(currencyItem.getIndex());

                            // The coin keys are compared case-insensitively under the English
                            // locale, so picking the coin already shown does not reload it. On a
                            // change, the list entry itself, not a copy, becomes the activity's
                            // settings.
                            if (!currencyList.get(currencyItem.getIndex()).lev20FileLabel.toLowerCase(Locale.ENGLISH)
                                    .equals(activity.settings.lev20FileLabel.toLowerCase(Locale.ENGLISH))) {
                                activity.settings = currencyList.get(currencyItem.getIndex());

                                // Select coin
                                activity.presenter.setApiKey(activity.settings.lev20FileLabel);
                                // Rebinding runs after setApiKey, so the screen is redrawn from
                                // the newly selected settings object.
                                activity.bindSettings(activity.settings);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

}
