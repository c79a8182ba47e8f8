/*
 * Receives the JSON reply to an alarm-settings request and pushes it into the repository's list
 * and its activity's views, with behaviour chosen by the type given at construction. Type 0 parses
 * the "result.alert" array into one SoundLevels entry per element, marks the first entry hidden,
 * refreshes the adapter and binds that entry. Any other type copies the activity's account name
 * and description into the current settings title and the silent-period text views. Both callbacks
 * dismiss the activity's loading dialog on every path, so the repository's activity must be an
 * AlarmSettingsActivity.
 */
package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlarmSettingsCallBack
    implements JsonObjectCallBack
{

    /**
     * Selects the branch in both callbacks: 0 loads the list, and any other value takes the
     * default branch of onSuccess2.
     */
    public final int type;
    public final AlarmSettingsRepository repository;

    public AlarmSettingsCallBack(AlarmSettingsRepository alarmsettingsrepository, int i)
    {
        type = i;
        repository = alarmsettingsrepository;
    }

    @Override
    public final void onError(int i, String s)
    {
        // On error both types only dismiss the loading dialog, leaving the list and the views
        // unchanged.
        AlarmSettingsRepository alarmsettingsrepository = repository;
        switch (type)
        {
            case 0:
                ((AlarmSettingsActivity)alarmsettingsrepository.activity).dismissLoadingDialog();
                return;
            default:
                ((AlarmSettingsActivity)alarmsettingsrepository.activity).dismissLoadingDialog();
                return;
        }
    }

    @Override
    public final void onSuccess2(JSONObject jsonobject)
    {
        AlarmSettingsRepository alarmsettingsrepository = repository;
        switch (type)
        {
            case 0:
            {
                // The reply must carry a "result" object that holds an "alert" array, because the
                // chained opt calls yield null when either key is absent.
                JSONArray jsonarray = jsonobject.optJSONObject("result").optJSONArray("alert");
                int i = 0;
                // Walks the array by index; a JSONException on one element is printed and skipped,
                // so later elements are still added.
                do
                {
                    if (i >= jsonarray.length())
                    {
                        break;
                    }
                    try
                    {
                        JSONObject item = jsonarray.getJSONObject(i);
                        SoundLevels alertsetting = new SoundLevels();
                        alertsetting.lev20FileLabel = item.optString("currency");
                        alertsetting.lev50FileLabel = item.optString("display_code", "");
                        boolean flag;
                        // "alert" and "quiet" are integer flags where only the value 1 counts as
                        // true, so 0, 2 or a missing key all give false.
                        if (item.optInt("alert") == 1)
                        {
                            flag = true;
                        } else
                        {
                            flag = false;
                        }
                        alertsetting.enabled = flag;
                        if (item.optInt("quiet") == 1)
                        {
                            flag = true;
                        } else
                        {
                            flag = false;
                        }
                        alertsetting.muted = flag;
                        alertsetting.title = item.optString("quiet_interval");
                        alertsetting.priority = item.optInt("interval_hours");
                        // Missing keys fall back to these defaults: no monitor support, a
                        // threshold of 0, an empty scale and the unit "H".
                        alertsetting.locked = item.optBoolean("is_support_hashrate_monitor", false);
                        alertsetting.timestamp = item.optLong("hashrate_threshold", 0L);
                        alertsetting.category = item.optString("scale", "");
                        alertsetting.author = item.optString("unit", "H");
                        // tags keeps its default when the key is absent; each element is stored as
                        // a string, so [1, "K"] becomes ["1", "K"].
                        if (item.has("scale_list"))
                        {
                            JSONArray jsonarray1 = item.optJSONArray("scale_list");
                            ArrayList arraylist = new ArrayList<>();
                            for (int j = 0; j < jsonarray1.length(); j++)
                            {
                                arraylist.add(jsonarray1.optString(j));
                            }

                            alertsetting.tags = arraylist;
                        }
                        if (item.has("sounds"))
                        {
                            JSONObject sounds = item.optJSONObject("sounds");
                            // Each of the four sound levels falls back to "Default" when the
                            // sounds object lacks it.
                            alertsetting.setLev100File(sounds.optString("lev100", "Default"));
                            alertsetting.setLev50File(sounds.optString("lev50", "Default"));
                            alertsetting.setLev20File(sounds.optString("lev20", "Default"));
                            alertsetting.setLev0File(sounds.optString("lev0", "Default"));
                        }
                        // Entries are appended to the repository's existing list, and nothing here
                        // clears that list first.
                        alarmsettingsrepository.alarmSettingsList.add(alertsetting);
                    }
                    catch (JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                    }
                    i++;
                } while (true);
                // If at least one entry exists, the adapter is told the list changed and the first
                // entry becomes the bound settings; an empty reply only closes the dialog.
                if (alarmsettingsrepository.alarmSettingsList.size() > 0)
                {
                    ((SoundLevels)alarmsettingsrepository.alarmSettingsList.get(0)).hidden = true;
                    AlarmSettingsActivity activity = (AlarmSettingsActivity)alarmsettingsrepository.activity;
                    activity.dismissLoadingDialog();
                    activity.currencyAdapter.notifyDataSetChanged();
                    // Takes the first item of the activity's own alarmSettingsList and stores it
                    // in alarmSettings before binding it to the views.
                    activity.bindAlarmSettings(activity.alarmSettings = (SoundLevels)activity.alarmSettingsList.get(0));
                } else
                {
                    ((AlarmSettingsActivity)alarmsettingsrepository.activity).dismissLoadingDialog();
                }
                return;
            }
            default:
            {
                AlarmSettingsActivity activity = (AlarmSettingsActivity)alarmsettingsrepository.activity;
                activity.dismissLoadingDialog();
                // The title joins the two values with a dash, so "main" and "rig" give "main-rig";
                // the same two values fill the start and end text views.
                activity.alarmSettings.title = activity.accountName + "-" + activity.accountDescription;
                activity.silentPeriodStartText.setText(activity.accountName);
                activity.silentPeriodEndText.setText(activity.accountDescription);
                return;
            }
        }
    }
}
