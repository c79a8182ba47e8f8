/*
 * Handles JSON replies for a read-only alarm settings screen, working on the activity that the
 * shared TokenRegistrationHandler holds. The variant set at construction picks the branch in both
 * callbacks. Variant 0 parses each entry of result.alert into a SoundLevels, appends it to the
 * holder's sessionId list, refreshes the adapter and binds one selected setting. Any other variant
 * copies the activity's accountName and accountDescription into the current setting's title and
 * the two interval text views. Each branch of both callbacks dismisses the activity's loading
 * dialog.
 */
package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AlarmSettingsCallback2 implements JsonObjectCallBack
{
    // 0: loads the alert list, otherwise: confirms a saved quiet interval
    public final int variant;
    /**
     * Supplies activityRef, cast to ReadOnlyAlarmSettingsActivity in every branch, and, for
     * variant 0, the sessionId list that receives the parsed settings.
     */
    public final TokenRegistrationHandler holder;

    public AlarmSettingsCallback2(TokenRegistrationHandler holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        // Both branches behave the same: an error only hides the loading dialog and leaves
        // settings and views unchanged.
        switch (variant) {
            case 0: {
                final TokenRegistrationHandler holder = this.holder;
                ((ReadOnlyAlarmSettingsActivity)holder.activityRef).dismissLoadingDialog();
                break;
            }
            default: {
                final TokenRegistrationHandler holder2 = this.holder;
                ((ReadOnlyAlarmSettingsActivity)holder2.activityRef).dismissLoadingDialog();
                break;
            }
        }
    }
    
    @Override
    public final void onSuccess2(final JSONObject jsonObject) {
        switch (variant) {
            case 0: {
                final TokenRegistrationHandler holder = this.holder;
                // A reply lacking result or alert throws a NullPointerException here, outside the
                // per-entry try, so none of the code below runs.
                final JSONArray optJSONArray = jsonObject.optJSONObject("result").optJSONArray("alert");
                for (int i = 0; i < optJSONArray.length(); ++i) {
                    // Each entry is parsed in its own try, so a malformed entry is logged and
                    // skipped while later entries are still added.
                    try {
                        final JSONObject jsonObject2 = optJSONArray.getJSONObject(i);
                        final SoundLevels setting = new SoundLevels();
                        setting.lev20FileLabel = jsonObject2.optString("currency");
                        setting.lev50FileLabel = jsonObject2.optString("display_code");
                        // alert and quiet are integer flags; only the value 1 counts as true, so
                        // 0, 2 or a missing key all give false.
                        setting.enabled = (jsonObject2.optInt("alert") == 1);
                        setting.muted = (jsonObject2.optInt("quiet") == 1);
                        setting.title = jsonObject2.optString("quiet_interval");
                        setting.priority = jsonObject2.optInt("interval_hours");
                        setting.source = jsonObject2.optString("id");
                        // Missing keys here fall back to false, 0, an empty scale and the unit H.
                        setting.locked = jsonObject2.optBoolean("is_support_hashrate_monitor", false);
                        setting.timestamp = jsonObject2.optLong("hashrate_threshold", 0L);
                        setting.category = jsonObject2.optString("scale", "");
                        setting.author = jsonObject2.optString("unit", "H");
                        // tags stays unset when scale_list is absent; optString(j) turns each
                        // element into text, so [1, "k"] becomes "1" and "k".
                        if (jsonObject2.has("scale_list")) {
                            final JSONArray optJSONArray2 = jsonObject2.optJSONArray("scale_list");
                            final ArrayList<String> list = new ArrayList<String>();
                            for (int j = 0; j < optJSONArray2.length(); ++j) {
                                list.add(optJSONArray2.optString(j));
                            }
                            setting.tags = list;
                        }
                        if (jsonObject2.has("sounds")) {
                            final JSONObject optJSONObject = jsonObject2.optJSONObject("sounds");
                            // Each sound level defaults to Default when its key is absent from
                            // sounds.
                            setting.setLev100File(optJSONObject.optString("lev100", "Default"));
                            setting.setLev50File(optJSONObject.optString("lev50", "Default"));
                            setting.setLev20File(optJSONObject.optString("lev20", "Default"));
                            setting.setLev0File(optJSONObject.optString("lev0", "Default"));
                        }
                        // hidden marks the entry whose currency equals the stored current_coin,
                        // ignoring case, so btc matches BTC.
                        setting.hidden = SettingsPrefs.getString("current_coin").equalsIgnoreCase(setting.lev20FileLabel);
                        ((ArrayList)holder.sessionId).add(setting);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (((ArrayList)holder.sessionId).size() > 0) {
                    final ReadOnlyAlarmSettingsActivity readOnlyAlarmSettingsActivity = (ReadOnlyAlarmSettingsActivity)holder.activityRef;
                    readOnlyAlarmSettingsActivity.dismissLoadingDialog();
                    readOnlyAlarmSettingsActivity.currencyAdapter.notifyDataSetChanged();
                    final ArrayList<SoundLevels> currencyList = readOnlyAlarmSettingsActivity.currencyList;
                    // The first entry is the fallback, and the loop replaces it with the first
                    // entry flagged hidden; if only the third entry matches current_coin, the
                    // third is bound.
                    readOnlyAlarmSettingsActivity.settings = currencyList.get(0);
                    for (int k = 0; k < currencyList.size(); ++k) {
                        if (currencyList.get(k).hidden) {
                            readOnlyAlarmSettingsActivity.settings = currencyList.get(k);
                            break;
                        }
                    }
                    final SoundLevels settings = readOnlyAlarmSettingsActivity.settings;
                    // The chosen entry is flagged even when it was only the fallback, before
                    // bindSettings displays it.
                    settings.hidden = true;
                    readOnlyAlarmSettingsActivity.bindSettings(settings);
                }
                else {
                    // With no entries in the list, only the dialog is dismissed and nothing is
                    // bound.
                    final ReadOnlyAlarmSettingsActivity readOnlyAlarmSettingsActivity2 = (ReadOnlyAlarmSettingsActivity)holder.activityRef;
                    readOnlyAlarmSettingsActivity2.dismissLoadingDialog();
                }
                break;
            }
            default: {
                final TokenRegistrationHandler holder2 = this.holder;
                final ReadOnlyAlarmSettingsActivity readOnlyAlarmSettingsActivity3 = (ReadOnlyAlarmSettingsActivity)holder2.activityRef;
                readOnlyAlarmSettingsActivity3.dismissLoadingDialog();
                // settings is dereferenced here, so it must already be non-null, as set by a
                // variant 0 load. Name and description are joined with a hyphen, so A and B give
                // A-B, and each is also shown in its own interval text view.
                readOnlyAlarmSettingsActivity3.settings.title = readOnlyAlarmSettingsActivity3.accountName + "-" + readOnlyAlarmSettingsActivity3.accountDescription;
                readOnlyAlarmSettingsActivity3.intervalStartTimeText.setText(readOnlyAlarmSettingsActivity3.accountName);
                readOnlyAlarmSettingsActivity3.intervalEndTimeText.setText(readOnlyAlarmSettingsActivity3.accountDescription);
                break;
            }
        }
    }
}
