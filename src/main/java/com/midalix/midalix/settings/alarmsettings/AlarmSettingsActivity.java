/*
 * Shows and edits one account's alarm configuration: the alert switch, silent mode with its time
 * window, the alert interval, a hash-rate threshold, and the sound for each of the warn levels
 * 100, 50, 20 and 1. onCreate finds the views, registers the result launchers and pickers, and
 * then requests "alertconfiglist" through an AlarmSettingsRepository that shares alarmSettingsList
 * with the activity. bindAlarmSettings puts one loaded SoundLevels into the views. onClick either
 * opens a picker, a sound screen or the currency search, or sends the whole configuration back as
 * "updatealertsettings" with one flag toggled. Most rows do nothing until the alarmSettings field
 * holds an entry.
 */
package com.midalix.midalix.settings.alarmsettings;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.payout.CurrencySearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.SoundResultCallback;
import unnamed.ResourceUtils;
import unnamed.AnimationListener;
import unnamed.AlarmSettingsRepository;
import unnamed.TaskRunnable3;
import unnamed.TopMarginAnimationListener;
import unnamed.CallbackHub;
import unnamed.GlobalLayoutListener;
import unnamed.CallbackHolder;
import unnamed.ApiClient;
import unnamed.AlarmSwitchListener;
import unnamed.SwitchCheckedListener;
import unnamed.CurrencyItem;
import unnamed.HashRateSwitchListener;
import unnamed.SettingsListAdapter;
import unnamed.AccountItem;
import unnamed.AlarmSettingsCallBack;
import unnamed.ViewUtils;
import unnamed.SoundLevels;
import unnamed.TimePickerDialog;
import unnamed.HoursPickerDialog;
import unnamed.ClipboardUtils;
import unnamed.DensityUtils;
import unnamed.MapBuilder;

/**
 * Serves as the click handler for every view registered with this, as the time picker's listener,
 * and as the AlarmSettingsView handed to the repository.
 */
public class AlarmSettingsActivity extends BaseActivity implements View.OnClickListener, TimePickerAlarm.TimePickerClickedListener, AlarmSettingsView {

    public static final int DEFAULT_INDEX = 0;

    public LinearLayout soundSettingsLayout;
    public RelativeLayout hashRateAbnormalSettingsTitleLayout;
    public RelativeLayout hashRateAbnormalSettingsLayout;
    public RelativeLayout silentModeSettingsLayout;
    public RelativeLayout silentModeLayout;
    public SwitchButton minerOfflineAlarmSwitch;
    public SwitchButton silentModeSwitch;
    public SwitchButton hashRateAbnormalSwitch;
    public TimePickerDialog silentPeriodPicker;
    public TTFTextView alarmIntervalText;
    public TTFTextView silentPeriodStartText;
    public TTFTextView silentPeriodEndText;
    public TTFTextView hashRateAbnormalNumText;

    public RecyclerView currencyRecyclerView;

    /**
     * Shared by reference with the repository in onCreate; the currency search builds its list
     * from the entries it holds.
     */
    public final ArrayList alarmSettingsList = new ArrayList();
    public int selectedIndex;

    public HoursPickerDialog alarmIntervalPicker;
    public HashrateEditDialog hashRateNumPicker;

    public View transBgView;

    public SettingsListAdapter currencyAdapter;

    public TTFTextView level100SoundText;
    public TTFTextView level50SoundText;
    public TTFTextView level20SoundText;
    public TTFTextView level1SoundText;

    public ScaleAnimation scaleInAnimation;

    /**
     * Holds the user name, the shared list and this view; the update requests in onClick read its
     * userName and activity.
     */
    public AlarmSettingsRepository alarmSettingsPresenter;

    /**
     * State asked for by the last tap on the alert switch helper, stored before the update request
     * is sent; that branch does not flip the switch itself.
     */
    public boolean minerOfflineAlarmPending;

    public boolean silentModePending;

    public boolean hashRateAbnormalPending;

    /**
     * Settings of the currency being edited. While this is null, onClick ignores every view except
     * finish and currency search.
     */
    public SoundLevels alarmSettings;

    public int tipColor;

    /**
     * Kept as fields from onCreate; animateSettingsPanel starts its animation from
     * silentModeLayoutParams.topMargin.
     */
    public RelativeLayout.LayoutParams hashRateAbnormalSettingsParams;
    public RelativeLayout.LayoutParams silentModeLayoutParams;
    public RelativeLayout.LayoutParams silentModeSettingsParams;
    public RelativeLayout.LayoutParams soundSettingsParams;

    public int hashRateSettingsTopOffset;
    public int silentModeSettingsOffset;
    public int soundSettingsOffset;
    /**
     * Distance the silent mode section moves up when animateSettingsPanel collapses it.
     */
    public int silentModeLayoutHeight;
    public String accountName;
    public String accountDescription;

    /**
     * Four launchers for the sound levels plus one for currency search. Each has its own
     * SoundResultCallback, and the callbacks differ only in the integer passed.
     */
    public ActivityResultLauncher level100SoundLauncher;
    public ActivityResultLauncher level50SoundLauncher;
    public ActivityResultLauncher level20SoundLauncher;
    public ActivityResultLauncher level1SoundLauncher;
    public ActivityResultLauncher currencySearchLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerForActivityResult throws IllegalStateException once the activity is started, so
        // all launchers are registered at the top of onCreate and not in a click handler.
        level100SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SoundResultCallback(this, 0));
        level50SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SoundResultCallback(this, 1));
        level20SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SoundResultCallback(this, 2));
        level1SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SoundResultCallback(this, 3));
        currencySearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SoundResultCallback(this, 4));

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_alarm_settings);
        DensityUtils.applyStatusBarPadding(findViewById(R.id.alarmSettingsActivityStatusBarFit));
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setTranslucentStatusBar(this, true);

        View tipsLayout = findViewById(R.id.alarmSettingsActivityTipsLayout);
        DensityUtils.applyTopPadding(tipsLayout);

        findViewById(R.id.alarmSettingsActivityFinishButton).setOnClickListener(this);

        tipColor = R.color.pool_text_color_hard;
        TTFTextView tipsText = (TTFTextView) findViewById(R.id.alarmSettingsActivityTips);
        tipsText.setText(ResourceUtils.getText(this, R.string.Notification_Tips_Above_API8));

        // getStringExtra gives null for a missing extra. The name also becomes the repository's
        // user_name for every request.
        String intentName = getIntent().getStringExtra("account_name");
        String intentDesc = getIntent().getStringExtra("account_description");
        TTFTextView titleText = (TTFTextView) findViewById(R.id.alarmSettingsActivityTitle);
        CharSequence title = AccountItem.buildTitle(currentActivity, intentName, intentDesc);
        titleText.setText(title);

        currencyRecyclerView = (RecyclerView) findViewById(R.id.alarmSettingsActivityCurrencyRecyclerView);
        // Orientation 0 is horizontal, so the currencies scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        currencyRecyclerView.setLayoutManager(layoutManager);
        currencyAdapter = new SettingsListAdapter(this, 0);
        currencyRecyclerView.setAdapter(currencyAdapter);

        findViewById(R.id.alarmSettingsActivityCurrencySearchButton).setOnClickListener(this);

        hashRateAbnormalSettingsTitleLayout = (RelativeLayout) findViewById(R.id.alarmSettingsActivityHashRateAbnormalSettingsTitleLayout);
        hashRateAbnormalSettingsLayout = (RelativeLayout) findViewById(R.id.alarmSettingsActivityHashRateAbnormalSettingsLayout);
        hashRateAbnormalNumText = (TTFTextView) findViewById(R.id.alarmSettingsActivityHashRateAbnormalNumValue);
        silentModeLayout = (RelativeLayout) findViewById(R.id.alarmSettingsActivitySilentModeLayout);
        silentModeSettingsLayout = (RelativeLayout) findViewById(R.id.alarmSettingsActivitySilentModeSettingsLayout);
        soundSettingsLayout = (LinearLayout) findViewById(R.id.alarmSettingsActivitySoundSettingsLayout);

        // A view's params type follows its parent, so these casts hold only while each of the four
        // views sits directly in a RelativeLayout.
        hashRateAbnormalSettingsParams = (RelativeLayout.LayoutParams) hashRateAbnormalSettingsLayout.getLayoutParams();
        silentModeLayoutParams = (RelativeLayout.LayoutParams) silentModeLayout.getLayoutParams();
        silentModeSettingsParams = (RelativeLayout.LayoutParams) silentModeSettingsLayout.getLayoutParams();
        soundSettingsParams = (RelativeLayout.LayoutParams) soundSettingsLayout.getLayoutParams();

        // A global layout listener fires after a layout pass, when the tips text has a measured
        // size.
        tipsText.getViewTreeObserver().addOnGlobalLayoutListener(
            new GlobalLayoutListener(this, tipsText, 0)
        );

        // Each switch starts unchecked until the loaded settings are bound.
        silentModeSwitch = (SwitchButton) findViewById(R.id.alarmSettingsActivitySilentModeSwitchButton);
        silentModeSwitch.setChecked(false);
        silentModeSwitch.setOnCheckedChangeListener(new AlarmSwitchListener(this));

        minerOfflineAlarmSwitch = (SwitchButton) findViewById(R.id.alarmSettingsActivityMinerOfflineAlarmSwitchButton);
        minerOfflineAlarmSwitch.setChecked(false);
        minerOfflineAlarmSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));

        hashRateAbnormalSwitch = (SwitchButton) findViewById(R.id.alarmSettingsActivityHashRateAbnormalSwitchButton);
        hashRateAbnormalSwitch.setChecked(false);
        hashRateAbnormalSwitch.setOnCheckedChangeListener(new HashRateSwitchListener(this));

        alarmIntervalText = (TTFTextView) findViewById(R.id.alarmSettingsActivityAlarmIntervalValue);

        findViewById(R.id.alarmSettingsActivityAlarmIntervalChangeButton).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivitySilentPeriodChangeButton).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityHashRateAbnormalNumChangeButton).setOnClickListener(this);

        // Taps on these helper views go to onClick, which reads the matching switch and sends the
        // toggled value to the server.
        findViewById(R.id.alarmSettingsActivityMinerOfflineAlarmSwitchHelper).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivitySilentModeSwitchHelper).setOnClickListener(this);

        findViewById(R.id.alarmSettingsActivityHashRateAbnormalSwitchHelper).setOnClickListener(this);

        transBgView = findViewById(R.id.alarmSettingsActivityTransBg);

        // Makes this activity the picker's listener, the role that onTimeSelected and onDismissed
        // fill.
        silentPeriodPicker = new TimePickerDialog(this);
        silentPeriodPicker.clickedListener = this;

        silentPeriodStartText = (TTFTextView) findViewById(R.id.alarmSettingsActivitySilentPeriodStartTime);
        silentPeriodEndText = (TTFTextView) findViewById(R.id.alarmSettingsActivitySilentPeriodEndTime);

        // Pivot type 1 is relative to the view itself, so at 0.5 the view grows from its centre.
        // It goes from zero to full size over 500 ms and overshoots slightly before it settles.
        scaleInAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleInAnimation.setDuration(500L);
        scaleInAnimation.setInterpolator(new OvershootInterpolator());

        alarmIntervalPicker = new HoursPickerDialog(this);
        // Choices from the interval and hash-rate pickers come back through these holder objects,
        // each bound to this activity.
        alarmIntervalPicker.pickerListener = new CallbackHolder(this, 8);

        hashRateNumPicker = new HashrateEditDialog(this);
        hashRateNumPicker.setOnButtonsClickListener(new CallbackHub(this, 8));

        level100SoundText = (TTFTextView) findViewById(R.id.alarmSettingsActivityLevel100Sound);
        level50SoundText = (TTFTextView) findViewById(R.id.alarmSettingsActivityLevel50Sound);
        level20SoundText = (TTFTextView) findViewById(R.id.alarmSettingsActivityLevel20Sound);
        level1SoundText = (TTFTextView) findViewById(R.id.alarmSettingsActivityLevel1Sound);

        findViewById(R.id.alarmSettingsActivityLevel100SoundLayout).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityLevel50SoundLayout).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityLevel20SoundLayout).setOnClickListener(this);
        findViewById(R.id.alarmSettingsActivityLevel1SoundLayout).setOnClickListener(this);

        showLoadingDialog();

        // The repository is given the shared list, the user name and this view before the request,
        // so its response callback finds them already set.
        AlarmSettingsRepository alarmSettingsRepository = new AlarmSettingsRepository(this, 2);
        this.alarmSettingsPresenter = alarmSettingsRepository;
        alarmSettingsRepository.alarmSettingsList = alarmSettingsList;
        alarmSettingsRepository.userName = intentName;
        alarmSettingsRepository.alarmSettingsView = this;
        HashMap params = new HashMap();
        params.put("user_name", (String) alarmSettingsRepository.userName);
        ApiClient.request(this, "alertconfiglist", params, new AlarmSettingsCallBack(alarmSettingsRepository, 0));
    }

    @Override
    public final void onTimeSelected(String account, String desc) {
        this.accountName = account;
        this.accountDescription = desc;
        // new Handler() binds to the calling thread's looper, so TaskRunnable3 runs there 200 ms
        // after the values are stored.
        new Handler().postDelayed(new TaskRunnable3(this, 2), 200L);
    }

    /**
     * Example: with a section height of 120 px and both alarms off, topMargin animates from its
     * current value, say 0, to -120 over 300 ms. Turning either alarm back on animates it to 0
     * again. The target margin is also handed to the AnimationListener.
     */
    public final void animateSettingsPanel() {
        // Collapse the silent mode section when no alarm is enabled
        int targetMargin;
        if (!minerOfflineAlarmSwitch.checked && !hashRateAbnormalSwitch.checked) {
            targetMargin = -silentModeLayoutHeight;
        } else {
            targetMargin = 0;
        }
        ValueAnimator animator = ValueAnimator.ofInt(
            silentModeLayoutParams.topMargin,
            targetMargin
        );
        animator.addUpdateListener(new TopMarginAnimationListener(this, 2));
        animator.addListener(new AnimationListener(this, targetMargin, 3));
        animator.setDuration(300L);
        animator.start();
    }

    public final void bindAlarmSettings(SoundLevels settings) {
        boolean enabled = settings.enabled;
        boolean muted = settings.muted;
        minerOfflineAlarmSwitch.setChecked(enabled);
        silentModeSwitch.setChecked(muted);
        // priority is the interval in hours, the same value sent as interval_hours. A value of 4
        // shows as 4, a space, and the Hours string.
        alarmIntervalText.setText(settings.priority + " " + ResourceUtils.getText(this, R.string.Hours));

        // title must hold the window as start-end: "22:00-07:00" gives "22:00" and "07:00".
        // Without a "-", parts has one element and parts[1] throws ArrayIndexOutOfBoundsException.
        // Any further "-" pieces are ignored.
        String[] parts = settings.title.split("-");
        silentPeriodStartText.setText(parts[0]);
        silentPeriodEndText.setText(parts[1]);

        // Rows map to files as 100 to lev100File, 50 to lev50File, 20 to lev20File and 1 to
        // lev0File; the sound branches of onClick use the same pairs.
        level100SoundText.setText(SoundLevels.capitalize(settings.lev100File));
        level50SoundText.setText(SoundLevels.capitalize(settings.lev50File));
        level20SoundText.setText(SoundLevels.capitalize(settings.lev20File));
        level1SoundText.setText(SoundLevels.capitalize(settings.lev0File));

        // The hash-rate title and value rows appear only when locked is true.
        boolean locked = settings.locked;
        // GONE also removes the rows from layout.
        if (locked) {
            hashRateAbnormalSettingsTitleLayout.setVisibility(View.VISIBLE);
            hashRateAbnormalSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            hashRateAbnormalSettingsTitleLayout.setVisibility(View.GONE);
            hashRateAbnormalSettingsLayout.setVisibility(View.GONE);
        }

        // A threshold above zero counts as an active hash-rate alert; zero or less leaves the
        // switch off.
        boolean hashRateAlert = settings.timestamp > 0;
        hashRateAbnormalSwitch.setChecked(hashRateAlert);

        // Starts the shown text as threshold, a space, then category, so 50 and X give "50 X".
        // formatRateText then receives it with author, "/s" and the target view.
        StringBuilder sb = new StringBuilder();
        sb.append(settings.timestamp);
        sb.append(" ");
        sb.append(settings.category);
        MapBuilder.formatRateText(sb, settings.author, "/s", hashRateAbnormalNumText);
    }

    @Override
    public void onClick(View view) {
        ArrayList tags;

        // Each branch returns, so one tap triggers at most one action.
        int id = view.getId();
        if (id == R.id.alarmSettingsActivityFinishButton) {
            finish();
            return;
        }

        // The rows below act on the loaded settings; while none arrived (a failed load) their
        // taps do nothing. The coin search works on the list as it is.
        if (alarmSettings == null && id != R.id.alarmSettingsActivityCurrencySearchButton) {
            return;
        }

        if (id == R.id.alarmSettingsActivitySilentPeriodChangeButton) {
            // The dimmed background is shown behind the picker. onDismissed fades it again.
            transBgView.setVisibility(View.VISIBLE);
            ViewUtils.animateAlpha(transBgView, 200, 0);
            silentPeriodPicker.setTimeRange(alarmSettings.title);
            return;
        }

        if (id == R.id.alarmSettingsActivityAlarmIntervalChangeButton) {
            transBgView.setVisibility(View.VISIBLE);
            ViewUtils.animateAlpha(transBgView, 200, 0);
            alarmIntervalPicker.showAtHour(alarmSettings.priority);
            return;
        }

        if (id == R.id.alarmSettingsActivityHashRateAbnormalNumChangeButton) {
            SoundLevels currentSettings = alarmSettings;
            tags = currentSettings.tags;
            // Without tags the picker does not open and the tap has no effect.
            if (tags != null) {
                hashRateNumPicker.showForHashrate(currentSettings.timestamp, currentSettings.category, tags, currentSettings.author);
            }
            return;
        }

        // alert is sent as the opposite of the switch: unchecked sends "1" and checked sends "0".
        // Every other field, quiet included, comes from the loaded settings and not from the
        // silent switch.
        if (id == R.id.alarmSettingsActivityMinerOfflineAlarmSwitchHelper) {
            if (alarmSettings != null && minerOfflineAlarmSwitch != null) {
                showLoadingDialog();
                boolean switchChecked = minerOfflineAlarmSwitch.checked;
                boolean pendingState = !switchChecked;
                minerOfflineAlarmPending = pendingState;
                AlarmSettingsRepository presenter = alarmSettingsPresenter;
                SoundLevels currentSettings = alarmSettings;
                // The whole alert configuration is sent with the alert flag toggled
                HashMap params = new HashMap();
                // Lowercasing with Locale.ENGLISH keeps the code the same on every device locale;
                // under a Turkish locale, for example, "I" would become a dotless i.
                params.put("currency_code", currentSettings.lev20FileLabel.toLowerCase(Locale.ENGLISH));
                params.put("user_name", (String) presenter.userName);
                params.put("alert", !switchChecked ? "1" : "0");
                params.put("interval_hours", currentSettings.priority);
                params.put("quiet", !currentSettings.muted ? "0" : "1");
                params.put("quiet_interval", currentSettings.title);
                params.put("sounds", currentSettings.toJson());
                ApiClient.request((AlarmSettingsActivity) presenter.activity, "updatealertsettings", params, new CallbackHolder(presenter, 9));
            }
            return;
        }

        // Mirrors the branch above. quiet is sent as the opposite of the silent switch (checked
        // sends "0", unchecked sends "1"), while alert comes from settings.enabled. The requested
        // state goes to silentModePending.
        if (id == R.id.alarmSettingsActivitySilentModeSwitchHelper) {
            showLoadingDialog();
            boolean switchChecked = silentModeSwitch.checked;
            boolean pendingState = !switchChecked;
            silentModePending = pendingState;
            AlarmSettingsRepository presenter = alarmSettingsPresenter;
            SoundLevels currentSettings = alarmSettings;
            // The whole alert configuration is sent with the quiet flag toggled
            HashMap params = new HashMap();
            params.put("currency_code", currentSettings.lev20FileLabel.toLowerCase(Locale.ENGLISH));
            params.put("user_name", (String) presenter.userName);
            params.put("alert", currentSettings.enabled ? "1" : "0");
            params.put("interval_hours", currentSettings.priority);
            params.put("quiet", switchChecked ? "0" : "1");
            params.put("quiet_interval", currentSettings.title);
            params.put("sounds", currentSettings.toJson());
            ApiClient.request((AlarmSettingsActivity) presenter.activity, "updatealertsettings", params, new CallbackHub(presenter, 9));
            return;
        }

        if (id == R.id.alarmSettingsActivityHashRateAbnormalSwitchHelper) {
            SwitchButton hashSwitch = hashRateAbnormalSwitch;
            boolean switchChecked = hashSwitch.checked;
            SoundLevels currentSettings = alarmSettings;

            // There are three cases. With the switch on and a positive threshold, threshold 0 is
            // sent with the category kept, which binds back as off. With the switch on but no
            // positive threshold, the switch is only unchecked locally. With the switch off, the
            // picker opens with threshold 0 and an empty category, so a new value has to be
            // entered.
            if (switchChecked) {
                if (currentSettings.timestamp > 0) {
                    showLoadingDialog();
                    alarmSettingsPresenter.setHashRateAlert(
                        currentSettings,
                        0L,
                        currentSettings.category
                    );
                } else {
                    hashSwitch.setChecked(false);
                }
            } else {
                tags = currentSettings.tags;
                if (tags != null) {
                    hashRateNumPicker.showForHashrate(0L, "", tags, currentSettings.author);
                }
            }
            return;
        }

        // Each sound row opens ChooseSoundActivity with its warn level, lev50FileLabel as the
        // currency, and the current file capitalised as the preselected sound. The result arrives
        // through that level's own launcher.
        if (id == R.id.alarmSettingsActivityLevel100SoundLayout) {
            Intent intent = new Intent(this, ChooseSoundActivity.class);
            intent.putExtra("warn_level", 100);
            intent.putExtra("currency", alarmSettings.lev50FileLabel);
            intent.putExtra("checked_sound", SoundLevels.capitalize(alarmSettings.lev100File));
            level100SoundLauncher.launch(intent);
            return;
        }

        if (id == R.id.alarmSettingsActivityLevel50SoundLayout) {
            Intent intent = new Intent(this, ChooseSoundActivity.class);
            intent.putExtra("warn_level", 50);
            intent.putExtra("currency", alarmSettings.lev50FileLabel);
            intent.putExtra("checked_sound", SoundLevels.capitalize(alarmSettings.lev50File));
            level50SoundLauncher.launch(intent);
            return;
        }

        if (id == R.id.alarmSettingsActivityLevel20SoundLayout) {
            Intent intent = new Intent(this, ChooseSoundActivity.class);
            intent.putExtra("warn_level", 20);
            intent.putExtra("currency", alarmSettings.lev50FileLabel);
            intent.putExtra("checked_sound", SoundLevels.capitalize(alarmSettings.lev20File));
            level20SoundLauncher.launch(intent);
            return;
        }

        if (id == R.id.alarmSettingsActivityLevel1SoundLayout) {
            Intent intent = new Intent(this, ChooseSoundActivity.class);
            intent.putExtra("warn_level", 1);
            intent.putExtra("currency", alarmSettings.lev50FileLabel);
            intent.putExtra("checked_sound", SoundLevels.capitalize(alarmSettings.lev0File));
            level1SoundLauncher.launch(intent);
            return;
        }

        // Works without loaded settings. It builds one CurrencyItem per entry of
        // alarmSettingsList, taking the code from lev20FileLabel and the display code from
        // lev50FileLabel, and serialises the list into a string extra. An empty list still opens
        // the search.
        if (id == R.id.alarmSettingsActivityCurrencySearchButton) {
            ArrayList currencyItems = new ArrayList();

            int i = 0;
            while (i < alarmSettingsList.size()) {
                SoundLevels currencySettings = (SoundLevels) alarmSettingsList.get(i);
                CurrencyItem item = new CurrencyItem();
                item.setCurrency(currencySettings.lev20FileLabel);
                item.setDisplay_code(currencySettings.lev50FileLabel);
                currencyItems.add(item);
                ++i;
            }

            Intent intent = new Intent(this, CurrencySearchActivity.class);
            String currencyList = ClipboardUtils.serialize(currencyItems);
            intent.putExtra("currency_list", currencyList);
            currencySearchLauncher.launch(intent);
            return;
        }
    }

    @Override
    public final void onDismissed() {
        // Only the alpha animation runs here; the background's visibility is not changed.
        ViewUtils.animateAlpha(transBgView, 200, 0);
    }
}
