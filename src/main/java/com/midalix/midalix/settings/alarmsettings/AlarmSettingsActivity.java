package com.midalix.midalix.settings.alarmsettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.payout.CurrencySearchActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AccountItem;
import unnamed.AlarmSettingsCallback;
import unnamed.ApiClient;
import unnamed.CallbackHolder;
import unnamed.CallbackHub;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsListAdapter;
import unnamed.SoundLevels;

/**
 * Alert settings of one mining account ("account_name" / "account_description" extras), per
 * coin: miner offline alarm with its four sound levels and repeat interval, hashrate alert
 * threshold (coins that support it), and a silent period. Every change sends the coin's whole
 * configuration to "updatealertsettings" with that one value changed; the screen shows the change
 * once the server accepted it (AlarmSettingsCallback).
 *
 * SoundLevels keeps the decompiler's field names; for a coin they hold: lev20FileLabel the
 * currency code, lev50FileLabel its display code, enabled the offline alarm, muted the silent
 * mode, title the silent period "HH:MM-HH:MM", priority the interval in hours, locked whether a
 * hashrate alert is possible, timestamp the hashrate threshold (0 = off), category its scale
 * ("T", "P"...), author the hashrate unit, tags the scales to pick from, hidden = selected coin,
 * lev100File/lev50File/lev20File/lev0File the sounds.
 */
public class AlarmSettingsActivity extends BaseActivity implements View.OnClickListener, TimePickerAlarm.TimePickerClickedListener, AlarmSettingsView {

    public static final int DEFAULT_INDEX = 0;

    public View contentLayout;
    public LinearLayout soundSettingsLayout;
    public View hashRateAbnormalSettingsTitleLayout;
    public View hashRateAbnormalSettingsLayout;
    public View hashRateAbnormalNumLayout;
    public View silentModeSettingsLayout;
    public View silentModeLayout;
    public SwitchButton minerOfflineAlarmSwitch;
    public SwitchButton silentModeSwitch;
    public SwitchButton hashRateAbnormalSwitch;
    public TimePickerAlarm silentPeriodPicker;
    public TTFTextView alarmIntervalText;
    public TTFTextView silentPeriodStartText;
    public TTFTextView silentPeriodEndText;
    public TTFTextView hashRateAbnormalNumText;

    public RecyclerView currencyRecyclerView;

    public final ArrayList<SoundLevels> alarmSettingsList = new ArrayList<>();

    public HoursPickerAlarm alarmIntervalPicker;
    public HashrateEditDialog hashRateNumPicker;

    public View transBgView;

    public SettingsListAdapter currencyAdapter;

    public TTFTextView level100SoundText;
    public TTFTextView level50SoundText;
    public TTFTextView level20SoundText;
    public TTFTextView level1SoundText;

    /** Played on the selected coin of the list. */
    public ScaleAnimation scaleInAnimation;

    /** Set while a hashrate alert change is on its way; the coin list ignores taps meanwhile. */
    public boolean hashRateAbnormalPending;

    /** The coin on display. */
    public SoundLevels alarmSettings;

    /** Text colour (resource id) of the coins that are not selected. */
    public int tipsTextColor;

    public String userName;

    public ActivityResultLauncher<Intent> level100SoundLauncher;
    public ActivityResultLauncher<Intent> level50SoundLauncher;
    public ActivityResultLauncher<Intent> level20SoundLauncher;
    public ActivityResultLauncher<Intent> level1SoundLauncher;
    public ActivityResultLauncher<Intent> currencySearchLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Result launchers have to be registered before the activity starts.
        level100SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> onSoundChosen(r, 100));
        level50SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> onSoundChosen(r, 50));
        level20SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> onSoundChosen(r, 20));
        level1SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> onSoundChosen(r, 1));
        currencySearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCurrencySearched);

        setContentView(R.layout.activity_alarm_settings);
        DensityUtils.applyStatusBarPadding(findViewById(R.id.alarmSettingsActivityStatusBarFit));
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setTranslucentStatusBar(this, true);

        findViewById(R.id.alarmSettingsActivityFinishButton).setOnClickListener(this);

        tipsTextColor = R.color.pool_text_color_hard;
        TTFTextView tipsText = findViewById(R.id.alarmSettingsActivityTips);
        tipsText.setText(ResourceUtils.getText(this, R.string.Notification_Tips_Above_API8));

        userName = getIntent().getStringExtra("account_name");
        String description = getIntent().getStringExtra("account_description");
        TTFTextView titleText = findViewById(R.id.alarmSettingsActivityTitle);
        titleText.setText(AccountItem.buildTitle(this, userName, description));

        contentLayout = findViewById(R.id.alarmSettingsActivityContentLayout);
        currencyRecyclerView = findViewById(R.id.alarmSettingsActivityCurrencyRecyclerView);
        currencyRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        currencyAdapter = new SettingsListAdapter(this, 0);
        currencyRecyclerView.setAdapter(currencyAdapter);

        findViewById(R.id.alarmSettingsActivityCurrencySearchButton).setOnClickListener(this);

        hashRateAbnormalSettingsTitleLayout = findViewById(R.id.alarmSettingsActivityHashRateAbnormalSettingsTitleLayout);
        hashRateAbnormalSettingsLayout = findViewById(R.id.alarmSettingsActivityHashRateAbnormalSettingsLayout);
        hashRateAbnormalNumLayout = findViewById(R.id.alarmSettingsActivityHashRateAbnormalNumLayout);
        hashRateAbnormalNumText = findViewById(R.id.alarmSettingsActivityHashRateAbnormalNumValue);
        silentModeLayout = findViewById(R.id.alarmSettingsActivitySilentModeLayout);
        silentModeSettingsLayout = findViewById(R.id.alarmSettingsActivitySilentModeSettingsLayout);
        soundSettingsLayout = findViewById(R.id.alarmSettingsActivitySoundSettingsLayout);

        // The switches only show the server's state: taps land on the helper views laid over
        // them, which send the change. Their own listeners only open or close the panels.
        silentModeSwitch = findViewById(R.id.alarmSettingsActivitySilentModeSwitchButton);
        silentModeSwitch.setChecked(false);
        silentModeSwitch.setOnCheckedChangeListener(checked -> updatePanels());
        minerOfflineAlarmSwitch = findViewById(R.id.alarmSettingsActivityMinerOfflineAlarmSwitchButton);
        minerOfflineAlarmSwitch.setChecked(false);
        minerOfflineAlarmSwitch.setOnCheckedChangeListener(checked -> updatePanels());
        hashRateAbnormalSwitch = findViewById(R.id.alarmSettingsActivityHashRateAbnormalSwitchButton);
        hashRateAbnormalSwitch.setChecked(false);
        hashRateAbnormalSwitch.setOnCheckedChangeListener(checked -> updatePanels());

        alarmIntervalText = findViewById(R.id.alarmSettingsActivityAlarmIntervalValue);

        findViewById(R.id.alarmSettingsActivityAlarmIntervalChangeButton).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivitySilentPeriodChangeButton).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityHashRateAbnormalNumChangeButton).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityMinerOfflineAlarmSwitchHelper).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivitySilentModeSwitchHelper).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityHashRateAbnormalSwitchHelper).setOnClickListener(this);

        transBgView = findViewById(R.id.alarmSettingsActivityTransBg);

        silentPeriodPicker = new TimePickerAlarm(this);
        silentPeriodPicker.setTimePickerListener(this);

        silentPeriodStartText = findViewById(R.id.alarmSettingsActivitySilentPeriodStartTime);
        silentPeriodEndText = findViewById(R.id.alarmSettingsActivitySilentPeriodEndTime);

        // Grows from 0 to full size around the view's centre.
        scaleInAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleInAnimation.setDuration(500L);
        scaleInAnimation.setInterpolator(new OvershootInterpolator());

        alarmIntervalPicker = new HoursPickerAlarm(this);
        alarmIntervalPicker.setOnHoursPickedListener(new CallbackHolder(this, 8));

        hashRateNumPicker = new HashrateEditDialog(this);
        hashRateNumPicker.setOnButtonsClickListener(new CallbackHub(this, 8));

        level100SoundText = findViewById(R.id.alarmSettingsActivityLevel100Sound);
        level50SoundText = findViewById(R.id.alarmSettingsActivityLevel50Sound);
        level20SoundText = findViewById(R.id.alarmSettingsActivityLevel20Sound);
        level1SoundText = findViewById(R.id.alarmSettingsActivityLevel1Sound);

        findViewById(R.id.alarmSettingsActivityLevel100SoundLayout).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityLevel50SoundLayout).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityLevel20SoundLayout).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityLevel1SoundLayout).setOnClickListener(this);

        contentLayout.setVisibility(View.GONE);
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name", userName);
        ApiClient.request(this, "alertconfiglist", params, new AlarmSettingsCallback(this, AlarmSettingsCallback.LOAD));
    }

    /**
     * Shows the panels that belong to the switches' states: the sound levels with the offline
     * alarm, the threshold row with the hashrate alert, the silent mode row while either alarm is
     * on, and the silent period with the silent mode.
     */
    public final void updatePanels() {
        boolean offline = minerOfflineAlarmSwitch.checked;
        boolean hashrate = hashRateAbnormalSwitch.checked;
        soundSettingsLayout.setVisibility(offline ? View.VISIBLE : View.GONE);
        hashRateAbnormalNumLayout.setVisibility(hashrate ? View.VISIBLE : View.GONE);
        silentModeLayout.setVisibility(offline || hashrate ? View.VISIBLE : View.GONE);
        silentModeSettingsLayout.setVisibility((offline || hashrate) && silentModeSwitch.checked ? View.VISIBLE : View.GONE);
    }

    /** Shows one coin's settings. */
    public final void bindAlarmSettings(SoundLevels settings) {
        minerOfflineAlarmSwitch.setChecked(settings.enabled);
        silentModeSwitch.setChecked(settings.muted);
        alarmIntervalText.setText(settings.priority + " " + ResourceUtils.getText(this, R.string.Hours));

        String[] parts = settings.title == null ? new String[0] : settings.title.split("-");
        silentPeriodStartText.setText(parts.length > 0 ? parts[0] : "");
        silentPeriodEndText.setText(parts.length > 1 ? parts[1] : "");

        level100SoundText.setText(SoundLevels.capitalize(settings.lev100File));
        level50SoundText.setText(SoundLevels.capitalize(settings.lev50File));
        level20SoundText.setText(SoundLevels.capitalize(settings.lev20File));
        level1SoundText.setText(SoundLevels.capitalize(settings.lev0File));

        // The hashrate alert rows exist only for coins whose hashrate can be monitored.
        int hashrateRows = settings.locked ? View.VISIBLE : View.GONE;
        hashRateAbnormalSettingsTitleLayout.setVisibility(hashrateRows);
        hashRateAbnormalSettingsLayout.setVisibility(hashrateRows);

        // A positive threshold means the hashrate alert is on; e.g. "100 TH/s".
        hashRateAbnormalSwitch.setChecked(settings.locked && settings.timestamp > 0);
        hashRateAbnormalNumText.setText(settings.timestamp + " " + settings.category + settings.author + "/s");
        updatePanels();
    }

    /** A coin of the list was tapped: it becomes the selected one and is shown. */
    public final void selectCurrency(SoundLevels settings) {
        if (hashRateAbnormalPending) {
            return;
        }
        for (SoundLevels item : alarmSettingsList) {
            item.hidden = false;
        }
        settings.hidden = true;
        currencyAdapter.notifyDataSetChanged();
        if (alarmSettings == null || !settings.lev20FileLabel.equalsIgnoreCase(alarmSettings.lev20FileLabel)) {
            alarmSettings = settings;
            bindAlarmSettings(settings);
        }
    }

    /**
     * Sends the coin's whole configuration with the given values; kind, value and extra tell the
     * answer what to write back.
     */
    public final void sendSettings(SoundLevels settings, boolean alert, int intervalHours, boolean quiet, String quietInterval,
                                   String sounds, long hashrateThreshold, String scale, int kind, Object value, Object extra) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        // Locale.ENGLISH keeps locale case rules (Turkish dotless i) from changing the code.
        params.put("currency_code", settings.lev20FileLabel.toLowerCase(Locale.ENGLISH));
        params.put("user_name", userName);
        params.put("alert", alert ? "1" : "0");
        params.put("interval_hours", intervalHours);
        params.put("quiet", quiet ? "1" : "0");
        params.put("quiet_interval", quietInterval);
        params.put("sounds", sounds);
        if (settings.locked) {
            params.put("hashrate_threshold", hashrateThreshold);
            params.put("scale", scale == null ? "" : scale);
        }
        ApiClient.post(this, "updatealertsettings", params, new AlarmSettingsCallback(this, kind, settings, value, extra));
    }

    /** The interval picker's confirm (through CallbackHolder kind 8). */
    public final void onHoursPicked(int hours) {
        SoundLevels s = alarmSettings;
        sendSettings(s, s.enabled, hours, s.muted, s.title, s.toJson(), s.timestamp, s.category,
                AlarmSettingsCallback.INTERVAL, hours, null);
    }

    /** The threshold dialog's confirm (through CallbackHub kind 8). */
    public final void saveHashrateThreshold(long threshold, String scale) {
        SoundLevels s = alarmSettings;
        hashRateAbnormalPending = true;
        sendSettings(s, s.enabled, s.priority, s.muted, s.title, s.toJson(), threshold, scale,
                AlarmSettingsCallback.HASHRATE, threshold, scale);
    }

    @Override
    public void onTimeSelected(String startTime, String endTime) {
        if (alarmSettings == null || startTime.isEmpty() || endTime.isEmpty()) {
            return;
        }
        String period = startTime + "-" + endTime;
        SoundLevels s = alarmSettings;
        sendSettings(s, s.enabled, s.priority, s.muted, period, s.toJson(), s.timestamp, s.category,
                AlarmSettingsCallback.SILENT_PERIOD, period, null);
    }

    @Override
    public void onDismissed() {
        hideTransparentBackground();
    }

    /** A sound picked in ChooseSoundActivity (its result code is 1). */
    private void onSoundChosen(ActivityResult result, int level) {
        Intent data = result.getData();
        if (result.getResultCode() != 1 || data == null || alarmSettings == null) {
            return;
        }
        String sound = data.getStringExtra("checked_sound");
        if (sound == null || sound.isEmpty()) {
            return;
        }
        SoundLevels s = alarmSettings;
        String sounds;
        try {
            JSONObject json = new JSONObject(s.toJson());
            String key = level == 1 ? "lev0" : "lev" + level;
            json.put(key, sound.toLowerCase(Locale.ENGLISH) + ".m4a");
            sounds = json.toString();
        } catch (JSONException e) {
            return;
        }
        sendSettings(s, s.enabled, s.priority, s.muted, s.title, sounds, s.timestamp, s.category,
                AlarmSettingsCallback.SOUND, sound, level);
    }

    /** A coin picked in the currency search selects it in the list. */
    private void onCurrencySearched(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        CurrencyItem item = (CurrencyItem) data.getSerializableExtra("currency");
        if (item == null) {
            return;
        }
        for (int i = 0; i < alarmSettingsList.size(); i++) {
            SoundLevels settings = alarmSettingsList.get(i);
            if (settings.lev20FileLabel.equalsIgnoreCase(item.getCurrency())) {
                selectCurrency(settings);
                currencyRecyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    private void openSoundChooser(int level, String currentSound, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(this, ChooseSoundActivity.class);
        // warn_level 100, 50, 20 or 1 names the row; each row has its own launcher.
        intent.putExtra("warn_level", level);
        intent.putExtra("currency", alarmSettings.lev50FileLabel);
        intent.putExtra("checked_sound", SoundLevels.capitalize(currentSound));
        launcher.launch(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.alarmSettingsActivityFinishButton) {
            finish();
            return;
        }
        if (id == R.id.alarmSettingsActivityCurrencySearchButton) {
            JSONArray list = new JSONArray();
            for (SoundLevels settings : alarmSettingsList) {
                try {
                    list.put(new JSONObject().put("currency_code", settings.lev20FileLabel).put("display_code", settings.lev50FileLabel));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(this, CurrencySearchActivity.class);
            intent.putExtra("currency_list", list.toString());
            currencySearchLauncher.launch(intent);
            return;
        }
        // Everything below acts on the loaded settings.
        if (alarmSettings == null) {
            return;
        }
        SoundLevels s = alarmSettings;
        if (id == R.id.alarmSettingsActivitySilentPeriodChangeButton) {
            transBgView.setVisibility(View.VISIBLE);
            silentPeriodPicker.showWithTimes(s.title);
        } else if (id == R.id.alarmSettingsActivityAlarmIntervalChangeButton) {
            transBgView.setVisibility(View.VISIBLE);
            alarmIntervalPicker.showAtHour(Math.max(1, Math.min(24, s.priority)));
        } else if (id == R.id.alarmSettingsActivityHashRateAbnormalNumChangeButton) {
            // Without scales the picker has nothing to offer.
            if (s.tags != null && !s.tags.isEmpty()) {
                hashRateNumPicker.showForHashrate(s.timestamp, s.category, s.tags, s.author);
            }
        } else if (id == R.id.alarmSettingsActivityMinerOfflineAlarmSwitchHelper) {
            boolean enable = !minerOfflineAlarmSwitch.checked;
            sendSettings(s, enable, s.priority, s.muted, s.title, s.toJson(), s.timestamp, s.category,
                    AlarmSettingsCallback.OFFLINE_ALARM, enable, null);
        } else if (id == R.id.alarmSettingsActivitySilentModeSwitchHelper) {
            boolean quiet = !silentModeSwitch.checked;
            sendSettings(s, s.enabled, s.priority, quiet, s.title, s.toJson(), s.timestamp, s.category,
                    AlarmSettingsCallback.SILENT_MODE, quiet, null);
        } else if (id == R.id.alarmSettingsActivityHashRateAbnormalSwitchHelper) {
            if (hashRateAbnormalSwitch.checked) {
                // Turning off sends a threshold of 0.
                saveHashrateThreshold(0L, s.category);
            } else if (s.tags != null && !s.tags.isEmpty()) {
                // Turning on opens the threshold editor empty; the alert starts with its confirm.
                hashRateNumPicker.showForHashrate(0L, "", s.tags, s.author);
            }
        } else if (id == R.id.alarmSettingsActivityLevel100SoundLayout) {
            openSoundChooser(100, s.lev100File, level100SoundLauncher);
        } else if (id == R.id.alarmSettingsActivityLevel50SoundLayout) {
            openSoundChooser(50, s.lev50File, level50SoundLauncher);
        } else if (id == R.id.alarmSettingsActivityLevel20SoundLayout) {
            openSoundChooser(20, s.lev20File, level20SoundLauncher);
        } else if (id == R.id.alarmSettingsActivityLevel1SoundLayout) {
            openSoundChooser(1, s.lev0File, level1SoundLauncher);
        }
    }

    /** The pickers closed: the dimmed background goes away. */
    public final void hideTransparentBackground() {
        transBgView.setVisibility(View.GONE);
    }
}
