package com.midalix.midalix.readonly.settings.alarmsettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.alarmsettings.ChooseSoundActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm;
import com.midalix.midalix.settings.alarmsettings.TimePickerAlarm;
import com.midalix.midalix.settings.payout.CurrencySearchActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AccountInfo2;
import unnamed.AccountItem;
import unnamed.AlarmSettingsCallback2;
import unnamed.AlarmSettingsResultCallback;
import unnamed.ApiClient;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.HoursPickerDialog;
import unnamed.ResourceUtils;
import unnamed.SettingsListAdapter;
import unnamed.SettingsPrefs;
import unnamed.SilentModeCheckListener;
import unnamed.SoundLevels;
import unnamed.UiTask;

/**
 * Alarm settings of an observed account, per coin: the miner offline alarm with its four sound
 * levels and repeat interval, the hashrate alert threshold (coins that support it) and a silent
 * period.
 *
 * Two ways in: with a read-only link ("api_key" stored) the intent carries the chosen account as
 * "mining_user" (AccountInfo2) and the settings are those of that account under the key
 * (account_type "apikey", address = the key, user_name = the account); with a watched wallet
 * address the settings are those of the address and its current coin (account_type "anonymous",
 * address = the wallet address) and the coin row is hidden.
 *
 * The settings are loaded with "umengconfiglist" ({"alert": [one entry per coin]}). Every change
 * resends the coin's whole configuration to "umengupdateconfig" with that one value changed (the
 * hashrate threshold goes to "hashratenotificationaddr"); the screen shows the change only once
 * the server accepted it (AlarmSettingsCallback2). The switches show the server's state: taps land
 * on the helper views laid over them.
 *
 * SoundLevels keeps the decompiler's field names; for a coin they hold: lev20FileLabel the
 * currency code, lev50FileLabel its display code, source the settings id ("setting_"), enabled the
 * offline alarm, muted the silent mode, title the silent period "HH:MM-HH:MM", priority the
 * interval in hours, locked whether a hashrate alert is possible, timestamp the hashrate threshold
 * (0 = off), category its scale ("T", "P"...), author the hashrate unit, tags the scales to pick
 * from, hidden = selected coin, lev100File/lev50File/lev20File/lev0File the sounds.
 */
public class ReadOnlyAlarmSettingsActivity extends BaseActivity implements View.OnClickListener,
        TimePickerAlarm.TimePickerClickedListener, HoursPickerAlarm.HoursPickerClickedListener, ReadOnlyAlarmSettingsView {

    public static final int DEFAULT_INDEX = 0;

    public View soundSettingsLayout, hashRateSwitchLayout, hashRateSettingsLayout, silentModeLayout, silentModeSettingsLayout;
    public View currencyListLayout;

    public SwitchButton alertSwitch, silentModeSwitch, hashRateSwitch;

    public TimePickerAlarm timePicker;
    public HoursPickerDialog hoursPicker;
    public HashrateEditDialog hashRateDialog;

    public TTFTextView accountNameText;
    public TTFTextView intervalHoursText, intervalStartTimeText, intervalEndTimeText, hashRateValue;
    public TTFTextView level100SoundValue, level50SoundValue, level20SoundValue, level1SoundValue;

    /** Dims the screen behind the pickers. */
    public View transparentBackground;

    /** Played on the selected coin of the coin row. */
    public ScaleAnimation scaleAnimation;

    public SettingsListAdapter currencyAdapter;
    public RecyclerView currencyRecyclerView;

    /** One entry per coin of the observed account. */
    public final ArrayList<SoundLevels> currencyList = new ArrayList<>();

    /** The coin on display; null until the settings arrived. */
    public SoundLevels settings;

    /** "apikey" or "anonymous". */
    public String accountType;
    /** The read-only key, or the watched wallet address. */
    public String address;
    /** The account chosen under the key; null for a wallet address. */
    public AccountInfo2 miningUser;
    /** The coin the screen opened with. */
    public String currentCoin;

    /** Silent period chosen in the picker, sent a moment later (UiTask kind 17). */
    public String quietStartTime, quietEndTime;

    /** Set while a hashrate alert change is on its way; the coin row ignores taps meanwhile. */
    public boolean hashRatePending;

    public ActivityResultLauncher<Intent> level100SoundLauncher;
    public ActivityResultLauncher<Intent> level50SoundLauncher;
    public ActivityResultLauncher<Intent> level20SoundLauncher;
    public ActivityResultLauncher<Intent> level1SoundLauncher;
    public ActivityResultLauncher<Intent> currencySearchLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Result launchers have to be registered before the activity starts. Modes 0 to 3 serve
        // the sound levels 100, 50, 20 and 1; mode 4 the currency search.
        level100SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 0));
        level50SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 1));
        level20SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 2));
        level1SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 3));
        currencySearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 4));

        setContentView(R.layout.read_only_activity_alert_settings);
        DensityUtils.fitStatusBar(findViewById(R.id.readonlyAlertSettingsStatusBarFit));
        DensityUtils.setStatusBarStyle(this, true);
        DensityUtils.setNavigationBarStyle(this, true);

        findViewById(R.id.readonlyAlertSettingsFinishButton).setOnClickListener(this);
        TTFTextView tipsText = findViewById(R.id.readonlyAlertSettingsTips);
        tipsText.setText(ResourceUtils.getString(this, R.string.Notification_Tips_Above_API8));

        accountNameText = findViewById(R.id.readonlyAlertSettingsAccountName);
        currencyListLayout = findViewById(R.id.readonlyAlertSettingsCurrencyListLayout);
        currencyRecyclerView = findViewById(R.id.readonlyAlertSettingsCurrencyListRecyclerview);
        currencyRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        currencyAdapter = new SettingsListAdapter(this, 1);
        currencyRecyclerView.setAdapter(currencyAdapter);
        findViewById(R.id.readonlyAlertSettingsCurrencySearchButton).setOnClickListener(this);

        soundSettingsLayout = findViewById(R.id.readonlyAlertSettingsSoundSettingsLayout);
        hashRateSwitchLayout = findViewById(R.id.readonlyAlertSettingsHashRateMonitorSwitchLayout);
        hashRateSettingsLayout = findViewById(R.id.readonlyAlertSettingsHashRateSettingsLayout);
        hashRateValue = findViewById(R.id.readonlyAlertSettingsHashRateMonitorValue);
        silentModeLayout = findViewById(R.id.readonlyAlertSettingsSilentModeLayout);
        silentModeSettingsLayout = findViewById(R.id.readonlyAlertSettingsSilentModeSettingsLayout);

        // Each switch is reset before its listener is attached; the listeners only open or close
        // the panels that belong to the switches' states.
        SilentModeCheckListener panelListener = new SilentModeCheckListener(this);
        alertSwitch = findViewById(R.id.readonlyAlertSettingsAlertSwitchButton);
        alertSwitch.setChecked(false);
        alertSwitch.setOnCheckedChangeListener(panelListener);
        silentModeSwitch = findViewById(R.id.readonlyAlertSettingsSilentModeSwitchButton);
        silentModeSwitch.setChecked(false);
        silentModeSwitch.setOnCheckedChangeListener(panelListener);
        hashRateSwitch = findViewById(R.id.readonlyAlertSettingsHashRateMonitorSwitchButton);
        hashRateSwitch.setChecked(false);
        hashRateSwitch.setOnCheckedChangeListener(panelListener);

        intervalHoursText = findViewById(R.id.readonlyAlertSettingsIntervalHoursValue);
        intervalStartTimeText = findViewById(R.id.readonlyAlertSettingsIntervalStartTimeValue);
        intervalEndTimeText = findViewById(R.id.readonlyAlertSettingsIntervalEndTimeValue);
        level100SoundValue = findViewById(R.id.readonlyAlertSettingsLevel100SoundValue);
        level50SoundValue = findViewById(R.id.readonlyAlertSettingsLevel50SoundValue);
        level20SoundValue = findViewById(R.id.readonlyAlertSettingsLevel20SoundValue);
        level1SoundValue = findViewById(R.id.readonlyAlertSettingsLevel1SoundValue);

        int[] clickable = {
                R.id.readonlyAlertSettingsIntervalHoursChangeButton,
                R.id.readonlyAlertSettingsIntervalTimeChangeButton,
                R.id.readonlyAlertSettingsHashRateMonitorChangeButton,
                R.id.readonlyAlertSettingsAlertSwitchHelper,
                R.id.readonlyAlertSettingsSilentModeSwitchHelper,
                R.id.readonlyAlertSettingsHashRateMonitorSwitchHelper,
                R.id.readonlyAlertSettingsLevel100SoundLayout,
                R.id.readonlyAlertSettingsLevel50SoundLayout,
                R.id.readonlyAlertSettingsLevel20SoundLayout,
                R.id.readonlyAlertSettingsLevel1SoundLayout};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }

        transparentBackground = findViewById(R.id.readonlyAlertSettingsTransBg);

        timePicker = new TimePickerAlarm(this);
        timePicker.setTimePickerListener(this);
        hoursPicker = new HoursPickerDialog(this);
        hoursPicker.pickerListener = this;
        hashRateDialog = new HashrateEditDialog(this);
        hashRateDialog.setOnButtonsClickListener(this::saveHashrateThreshold);

        // Grows from 0 to full size around the view's centre.
        scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new OvershootInterpolator());

        currentCoin = SettingsPrefs.getString("current_coin");
        String apiKey = SettingsPrefs.getString("api_key");
        Bundle extras = getIntent().getExtras();
        Object user = extras == null ? null : extras.getSerializable("mining_user");
        if (!TextUtils.isEmpty(apiKey)) {
            accountType = "apikey";
            address = apiKey;
            if (user instanceof AccountInfo2) {
                miningUser = (AccountInfo2) user;
                accountNameText.setText(AccountItem.formatName(this, miningUser.getName(), miningUser.getDescription()));
            }
        } else {
            // A watched wallet address: one coin, so no coin row. Without a description the raw
            // address is the title.
            accountType = "anonymous";
            address = SettingsPrefs.getString("wallet_address");
            String description = SettingsPrefs.getString("account_description");
            accountNameText.setText(TextUtils.isEmpty(description) ? address : description);
            currencyListLayout.setVisibility(View.GONE);
        }

        showLoadingDialog();
        ApiClient.request(this, "umengconfiglist", baseParams(currentCoin), new AlarmSettingsCallback2(this, AlarmSettingsCallback2.LOAD));
    }

    /** What every request names: the observed account and the coin. */
    public final HashMap<String, Object> baseParams(String currencyCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", address);
        params.put("currency_code", currencyCode == null ? "" : currencyCode.toLowerCase(Locale.ENGLISH));
        params.put("account_type", accountType);
        // user_name goes with a read-only key only.
        if ("apikey".equals(accountType) && miningUser != null) {
            params.put("user_name", miningUser.getName());
        }
        return params;
    }

    /**
     * Sends the coin's whole configuration with the given values; kind, value and extra tell the
     * answer what to write back.
     */
    public final void sendSettings(SoundLevels s, boolean alert, int intervalHours, boolean quiet, String quietInterval,
                                   String sounds, int kind, Object value, Object extra) {
        showLoadingDialog();
        HashMap<String, Object> params = baseParams(s.lev20FileLabel);
        params.put("setting_", s.source);
        params.put("alert", alert ? "1" : "0");
        params.put("interval_hours", intervalHours);
        params.put("quiet", quiet ? "1" : "0");
        params.put("quiet_interval", quietInterval);
        params.put("sounds", sounds);
        ApiClient.request(this, "umengupdateconfig", params, new AlarmSettingsCallback2(this, kind, s, value, extra));
    }

    /** Shows the panels that belong to the switches' states. */
    public final void updatePanels() {
        boolean offline = alertSwitch.checked;
        boolean hashrate = hashRateSwitch.checked;
        boolean hashrateSupported = settings != null && settings.locked;
        soundSettingsLayout.setVisibility(offline ? View.VISIBLE : View.GONE);
        hashRateSwitchLayout.setVisibility(hashrateSupported ? View.VISIBLE : View.GONE);
        hashRateSettingsLayout.setVisibility(hashrateSupported && hashrate ? View.VISIBLE : View.GONE);
        // The silent period only matters while an alarm is on.
        silentModeLayout.setVisibility(offline || hashrate ? View.VISIBLE : View.GONE);
        silentModeSettingsLayout.setVisibility((offline || hashrate) && silentModeSwitch.checked ? View.VISIBLE : View.GONE);
    }

    /** Shows one coin's settings. */
    public final void bindSettings(SoundLevels s) {
        alertSwitch.setChecked(s.enabled);
        silentModeSwitch.setChecked(s.muted);
        intervalHoursText.setText(s.priority + " " + ResourceUtils.getString(this, R.string.Hours));

        String[] parts = s.title == null ? new String[0] : s.title.split("-");
        intervalStartTimeText.setText(parts.length > 0 ? parts[0] : "");
        intervalEndTimeText.setText(parts.length > 1 ? parts[1] : "");

        level100SoundValue.setText(SoundLevels.capitalize(s.lev100File));
        level50SoundValue.setText(SoundLevels.capitalize(s.lev50File));
        level20SoundValue.setText(SoundLevels.capitalize(s.lev20File));
        level1SoundValue.setText(SoundLevels.capitalize(s.lev0File));

        // A positive threshold means the hashrate alert is on; e.g. "100 TH/s".
        hashRateSwitch.setChecked(s.locked && s.timestamp > 0);
        hashRateValue.setText(s.timestamp + " " + s.category + s.author + "/s");
        updatePanels();
    }

    /** A coin of the row (or of the search) was picked: it becomes the selected one and is shown. */
    public final void selectCurrency(SoundLevels s) {
        if (hashRatePending) {
            return;
        }
        for (SoundLevels item : currencyList) {
            item.hidden = false;
        }
        s.hidden = true;
        currencyAdapter.notifyDataSetChanged();
        if (settings == null || !s.lev20FileLabel.equalsIgnoreCase(settings.lev20FileLabel)) {
            settings = s;
            bindSettings(s);
        }
    }

    /** The interval picker's confirm. */
    @Override
    public void onHoursSelected(int hours) {
        hoursPicker.dismiss();
        SoundLevels s = settings;
        if (s == null) {
            return;
        }
        sendSettings(s, s.enabled, hours, s.muted, s.title, s.toJson(), AlarmSettingsCallback2.INTERVAL, hours, null);
    }

    /** The threshold dialog's confirm: sets the hashrate alert (0 turns it off). */
    public final void saveHashrateThreshold(long threshold, String scale) {
        hashRateDialog.dismiss();
        SoundLevels s = settings;
        if (s == null) {
            return;
        }
        hashRatePending = true;
        showLoadingDialog();
        HashMap<String, Object> params = baseParams(s.lev20FileLabel);
        params.put("setting_", s.source);
        params.put("hashrate_threshold", threshold);
        params.put("scale", scale == null ? "" : scale);
        ApiClient.request(this, "hashratenotificationaddr", params,
                new AlarmSettingsCallback2(this, AlarmSettingsCallback2.HASHRATE, s, threshold, scale));
    }

    /**
     * The silent period picker's confirm. The period is sent a moment later (UiTask kind 17), once
     * the picker has gone.
     */
    @Override
    public void onTimeSelected(String startTime, String endTime) {
        if (settings == null || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return;
        }
        quietStartTime = startTime;
        quietEndTime = endTime;
        new Handler(Looper.getMainLooper()).postDelayed(new UiTask(this, 17), 200);
    }

    /** Sends the silent period chosen last (UiTask kind 17). */
    public final void applyQuietInterval() {
        SoundLevels s = settings;
        if (s == null || quietStartTime == null || quietEndTime == null) {
            return;
        }
        String period = quietStartTime + "-" + quietEndTime;
        sendSettings(s, s.enabled, s.priority, s.muted, period, s.toJson(), AlarmSettingsCallback2.SILENT_PERIOD, period, null);
    }

    /** A picker closed. */
    @Override
    public void onDismissed() {
        fadeOutBackground();
    }

    /** Hides the dimmed background of the pickers. */
    public final void fadeOutBackground() {
        transparentBackground.setVisibility(View.GONE);
    }

    /** A sound picked in ChooseSoundActivity (its result code is 1) for the given warn level. */
    public final void onSoundChosen(ActivityResult result, int level) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_FIRST_USER || data == null || settings == null) {
            return;
        }
        String sound = data.getStringExtra("checked_sound");
        if (TextUtils.isEmpty(sound)) {
            return;
        }
        SoundLevels s = settings;
        String sounds;
        try {
            JSONObject json = new JSONObject(s.toJson());
            json.put(level == 1 ? "lev0" : "lev" + level, sound.toLowerCase(Locale.ENGLISH) + ".m4a");
            sounds = json.toString();
        } catch (JSONException e) {
            return;
        }
        sendSettings(s, s.enabled, s.priority, s.muted, s.title, sounds, AlarmSettingsCallback2.SOUND, sound, level);
    }

    /** A coin picked in the currency search selects it in the row. */
    public final void onCurrencySearched(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        Object picked = data.getSerializableExtra("currency");
        if (!(picked instanceof CurrencyItem)) {
            return;
        }
        String code = ((CurrencyItem) picked).getCurrency();
        for (int i = 0; i < currencyList.size(); i++) {
            if (currencyList.get(i).lev20FileLabel.equalsIgnoreCase(code)) {
                selectCurrency(currencyList.get(i));
                currencyRecyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    private void openSoundChooser(int level, String currentSound, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(this, ChooseSoundActivity.class);
        // warn_level 100, 50, 20 or 1 names the row; each row has its own launcher.
        intent.putExtra("warn_level", level);
        intent.putExtra("currency", settings.lev50FileLabel);
        intent.putExtra("checked_sound", SoundLevels.capitalize(currentSound));
        launcher.launch(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.readonlyAlertSettingsFinishButton) {
            finish();
            return;
        }
        if (id == R.id.readonlyAlertSettingsCurrencySearchButton) {
            JSONArray list = new JSONArray();
            for (SoundLevels s : currencyList) {
                try {
                    list.put(new JSONObject().put("currency_code", s.lev20FileLabel).put("display_code", s.lev50FileLabel));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(this, CurrencySearchActivity.class);
            intent.putExtra("currency_list", list.toString());
            currencySearchLauncher.launch(intent);
            return;
        }
        // Everything below acts on the loaded settings; taps before they arrived do nothing.
        SoundLevels s = settings;
        if (s == null) {
            return;
        }
        if (id == R.id.readonlyAlertSettingsIntervalTimeChangeButton) {
            transparentBackground.setVisibility(View.VISIBLE);
            timePicker.showWithTimes(s.title);
        } else if (id == R.id.readonlyAlertSettingsIntervalHoursChangeButton) {
            transparentBackground.setVisibility(View.VISIBLE);
            hoursPicker.showAtHour(Math.max(1, Math.min(24, s.priority)));
        } else if (id == R.id.readonlyAlertSettingsHashRateMonitorChangeButton) {
            // Without scales the dialog has nothing to offer.
            if (s.tags != null && !s.tags.isEmpty()) {
                hashRateDialog.showForHashrate(s.timestamp, s.category, s.tags, s.author);
            }
        } else if (id == R.id.readonlyAlertSettingsAlertSwitchHelper) {
            boolean enable = !alertSwitch.checked;
            sendSettings(s, enable, s.priority, s.muted, s.title, s.toJson(), AlarmSettingsCallback2.OFFLINE_ALARM, enable, null);
        } else if (id == R.id.readonlyAlertSettingsSilentModeSwitchHelper) {
            boolean quiet = !silentModeSwitch.checked;
            sendSettings(s, s.enabled, s.priority, quiet, s.title, s.toJson(), AlarmSettingsCallback2.SILENT_MODE, quiet, null);
        } else if (id == R.id.readonlyAlertSettingsHashRateMonitorSwitchHelper) {
            if (hashRateSwitch.checked) {
                // Turning off sends a threshold of 0.
                saveHashrateThreshold(0L, s.category);
            } else if (s.tags != null && !s.tags.isEmpty()) {
                // Turning on opens the threshold editor empty; the alert starts with its confirm.
                hashRateDialog.showForHashrate(0L, "", s.tags, s.author);
            }
        } else if (id == R.id.readonlyAlertSettingsLevel100SoundLayout) {
            openSoundChooser(100, s.lev100File, level100SoundLauncher);
        } else if (id == R.id.readonlyAlertSettingsLevel50SoundLayout) {
            openSoundChooser(50, s.lev50File, level50SoundLauncher);
        } else if (id == R.id.readonlyAlertSettingsLevel20SoundLayout) {
            openSoundChooser(20, s.lev20File, level20SoundLauncher);
        } else if (id == R.id.readonlyAlertSettingsLevel1SoundLayout) {
            openSoundChooser(1, s.lev0File, level1SoundLauncher);
        }
    }
}
