/*
 * Shows and edits the alarm settings of a read-only account: the alert, the quiet period, the
 * interval hours, the hash-rate limit and one sound for each of the four warning levels. onCreate
 * registers the result launchers, binds the views and decides whose settings are shown. That is
 * the mining_user passed in the intent when an api key is stored, otherwise the wallet address. It
 * then configures the TokenRegistrationHandler presenter and sends "umengconfiglist". Replies come
 * back through callback objects built with integer tags, and bindSettings copies a loaded
 * SoundLevels into the switches and labels. Each edit re-sends the whole loaded configuration to
 * "umengupdateconfig" with only one field changed.
 */
package com.midalix.midalix.readonly.settings.alarmsettings;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.midalix.midalix.settings.alarmsettings.ChooseSoundActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog;
import com.midalix.midalix.settings.alarmsettings.TimePickerAlarm;
import com.midalix.midalix.settings.payout.CurrencySearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountInfo2;
import unnamed.AccountItem;
import unnamed.AlarmAnimationListener;
import unnamed.AlarmSettingsCallback2;
import unnamed.AlarmSettingsResultCallback;
import unnamed.AlertCheckListener;
import unnamed.ApiClient;
import unnamed.CallbackDispatcher;
import unnamed.CallbackRouter;
import unnamed.ClipboardUtils;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.FadeEndListener;
import unnamed.GlobalLayoutListener;
import unnamed.HashRateCheckListener;
import unnamed.HoursPickerDialog;
import unnamed.MapBuilder;
import unnamed.OffsetUpdateListener;
import unnamed.ResourceUtils;
import unnamed.SettingsListAdapter;
import unnamed.SettingsPrefs;
import unnamed.SilentModeCheckListener;
import unnamed.SoundLevels;
import unnamed.TimePickerDialog;
import unnamed.TokenRegistrationHandler;
import unnamed.UiTask;
import unnamed.ViewUtils;

/**
 * Also serves as the time picker's listener, receiving onDismissed and onTimeSelected.
 */
public class ReadOnlyAlarmSettingsActivity extends BaseActivity implements View.OnClickListener, TimePickerAlarm.TimePickerClickedListener, ReadOnlyAlarmSettingsView {

    public RelativeLayout silentModeLayout, silentModeSettingsLayout, hashRateSettingsLayout;
    public LinearLayout soundSettingsLayout;
    /**
     * Kept so animators can change the margins directly; animateLayoutOffset starts from
     * silentModeParams.topMargin.
     */
    public RelativeLayout.LayoutParams silentModeParams, silentModeSettingsParams, hashRateSettingsParams, soundSettingsParams;

    //Switches
    public SwitchButton silentModeSwitch, alertSwitch, hashRateSwitch;

    //Time Interval Picker
    public TimePickerDialog timePicker;
    public HoursPickerDialog hoursPicker;
    public TTFTextView intervalHoursText, intervalStartTimeText, intervalEndTimeText;

    //Transparent background when dialogs are shown
    public View transparentBackground;

    // 声音相关设置
    public TTFTextView level100SoundValue, level50SoundValue, level20SoundValue, level1SoundValue;

    // 设置动画
    public ScaleAnimation scaleAnimation;

    public boolean isLoaded;

    public SettingsListAdapter currencyAdapter;
    public RecyclerView currencyRecyclerView;
    public int selectedIndex;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Tags 0 to 3 of AlarmSettingsResultCallback match the level 100, 50, 20 and 1 sound rows in
     * that order; currencySearchLauncher uses tag 4.
     */
    public ActivityResultLauncher level100SoundLauncher;
    public ActivityResultLauncher level50SoundLauncher;
    public ActivityResultLauncher level20SoundLauncher;
    public ActivityResultLauncher level1SoundLauncher;

    public RelativeLayout hashRateSwitchLayout;
    public TTFTextView hashRateValue;

    public ActivityResultLauncher currencySearchLauncher;

    /**
     * Hold the two strings last passed to onTimeSelected, whatever their names suggest.
     */
    public String accountName, accountDescription;

    /**
     * Stays null until a configuration has been loaded; onClick ignores most taps while it is
     * null.
     */
    public SoundLevels settings;

    /**
     * Hold the state requested by a pending update, because the helper taps do not flip the
     * switches themselves.
     */
    public boolean alertEnabled, silentModeEnabled;

    public HashrateEditDialog hashRateDialog;
    public TokenRegistrationHandler presenter;
    /**
     * Given to the presenter as its sessionId and read again by the currency search, so the same
     * list instance must stay in place.
     */
    public final ArrayList<SoundLevels> currencyList = new ArrayList<>();

    // Layout heights
    public int hashRateSettingsHeight, silentModeLayoutHeight, silentModeSettingsHeight, soundSettingsHeight;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Launchers must be registered before the activity is started, so they are created here
        // ahead of any view setup.
        level100SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 0));
        level50SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 1));
        level20SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 2));
        level1SoundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 3));
        currencySearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlarmSettingsResultCallback(this, 4));

        setContentView(R.layout.read_only_activity_alert_settings);

        DensityUtils.fitStatusBar(findViewById(R.id.readonlyAlertSettingsStatusBarFit));
        DensityUtils.setStatusBarStyle(this, true);
        DensityUtils.setNavigationBarStyle(this, true);
        DensityUtils.adjustLayout(findViewById(R.id.readonlyAlertSettingsTipsLayout));

        // View binding
        View backButton = findViewById(R.id.readonlyAlertSettingsFinishButton);
        backButton.setOnClickListener(this);

        TTFTextView tipsText = (TTFTextView) findViewById(R.id.readonlyAlertSettingsTips);
        tipsText.setText(ResourceUtils.getString(this, R.string.Notification_Tips_Above_API8));

        SettingsPrefs.getString("account_name");
        String accountDescription = SettingsPrefs.getString("account_description");
        String apiKey = SettingsPrefs.getString("api_key");
        String wallet_address = SettingsPrefs.getString("wallet_address");

        TTFTextView accountNameText = (TTFTextView) findViewById(R.id.readonlyAlertSettingsAccountName);
        currencyRecyclerView = (RecyclerView) findViewById(R.id.readonlyAlertSettingsCurrencyListRecyclerview);
        View timeLayout = findViewById(R.id.readonlyAlertSettingsCurrencyListLayout);

        View curSearchBtn = findViewById(R.id.readonlyAlertSettingsCurrencySearchButton);
        curSearchBtn.setOnClickListener(this);

        presenter = new TokenRegistrationHandler(this);

        // With an api key, the launching intent must carry extras that include a serializable
        // AccountInfo2 under "mining_user"; getExtras() returns null when there are none.
        if (!TextUtils.isEmpty(apiKey)) {
            AccountInfo2 miningUser = (AccountInfo2) getIntent().getExtras().getSerializable("mining_user");
            presenter.userName = miningUser;

            String userName = miningUser.getName();
            String description = miningUser.getDescription();
            accountNameText.setText(AccountItem.formatName(currentActivity, userName, description));
        } else {
            // A wallet account is labelled by its stored description, or by the raw address when
            // the description is empty.
            if (TextUtils.isEmpty(accountDescription)) {
                accountNameText.setText(wallet_address);
            } else {
                accountNameText.setText(accountDescription);
            }

            // The currency list row is hidden for wallet accounts, and apiKey is reused to hold
            // the wallet address, which later becomes the presenter's address.
            timeLayout.setVisibility(View.GONE);
            apiKey = wallet_address;
        }
        // The currency list scrolls horizontally; its adapter is built with tag 1.
        currencyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        currencyAdapter = new SettingsListAdapter(this, 1);
        currencyRecyclerView.setAdapter(currencyAdapter);

        // View binding
        hashRateSwitchLayout = (RelativeLayout) findViewById(R.id.readonlyAlertSettingsHashRateMonitorSwitchLayout);
        hashRateSettingsLayout = (RelativeLayout) findViewById(R.id.readonlyAlertSettingsHashRateSettingsLayout);
        hashRateValue = (TTFTextView) findViewById(R.id.readonlyAlertSettingsHashRateMonitorValue);

        silentModeLayout = (RelativeLayout) findViewById(R.id.readonlyAlertSettingsSilentModeLayout);
        silentModeSettingsLayout = (RelativeLayout) findViewById(R.id.readonlyAlertSettingsSilentModeSettingsLayout);
        soundSettingsLayout = (LinearLayout) findViewById(R.id.readonlyAlertSettingsSoundSettingsLayout);

        // Each cast needs the view's parent to be a RelativeLayout; any other parent type fails
        // here with a ClassCastException.
        hashRateSettingsParams = (RelativeLayout.LayoutParams) hashRateSettingsLayout.getLayoutParams();
        silentModeParams = (RelativeLayout.LayoutParams) silentModeLayout.getLayoutParams();
        silentModeSettingsParams = (RelativeLayout.LayoutParams) silentModeSettingsLayout.getLayoutParams();
        soundSettingsParams = (RelativeLayout.LayoutParams) soundSettingsLayout.getLayoutParams();

        tipsText.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(
                this,
                tipsText,
                5));
        silentModeSwitch = (SwitchButton) findViewById(R.id.readonlyAlertSettingsSilentModeSwitchButton);
        // Each switch is reset before its listener is attached, so these resets do not fire the
        // listeners.
        silentModeSwitch.setChecked(false);
        silentModeSwitch.setOnCheckedChangeListener(new SilentModeCheckListener(this));

        alertSwitch = (SwitchButton) findViewById(R.id.readonlyAlertSettingsAlertSwitchButton);
        alertSwitch.setChecked(false);
        alertSwitch.setOnCheckedChangeListener(new AlertCheckListener(this));

        hashRateSwitch = (SwitchButton) findViewById(R.id.readonlyAlertSettingsHashRateMonitorSwitchButton);
        hashRateSwitch.setChecked(false);
        hashRateSwitch.setOnCheckedChangeListener(new HashRateCheckListener(this));

        intervalHoursText = (TTFTextView) findViewById(R.id.readonlyAlertSettingsIntervalHoursValue);

        // One local is reused for three buttons, all of which route to onClick.
        View changeIntervalTimeButton = findViewById(R.id.readonlyAlertSettingsIntervalHoursChangeButton);
        changeIntervalTimeButton.setOnClickListener(this);

        changeIntervalTimeButton = findViewById(R.id.readonlyAlertSettingsIntervalTimeChangeButton);
        changeIntervalTimeButton.setOnClickListener(this);

        changeIntervalTimeButton = findViewById(R.id.readonlyAlertSettingsHashRateMonitorChangeButton);
        changeIntervalTimeButton.setOnClickListener(this);

        // 辅助按钮
        View alertHelper = findViewById(R.id.readonlyAlertSettingsAlertSwitchHelper);
        alertHelper.setOnClickListener(this);

        View silentHelper = findViewById(R.id.readonlyAlertSettingsSilentModeSwitchHelper);
        silentHelper.setOnClickListener(this);

        View hashRateHelper = findViewById(R.id.readonlyAlertSettingsHashRateMonitorSwitchHelper);
        hashRateHelper.setOnClickListener(this);

        transparentBackground = findViewById(R.id.readonlyAlertSettingsTransBg);
        // Pointing the picker at this activity routes its dismissal and selection to onDismissed
        // and onTimeSelected.
        timePicker = new TimePickerDialog(this);
        timePicker.clickedListener = this;
        intervalStartTimeText = (TTFTextView) findViewById(R.id.readonlyAlertSettingsIntervalStartTimeValue);
        intervalEndTimeText = (TTFTextView) findViewById(R.id.readonlyAlertSettingsIntervalEndTimeValue);

        // Init scale animation
        scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new OvershootInterpolator());

        hoursPicker = new HoursPickerDialog(this);
        // Both dialogs report back to this activity through callbacks tagged 8, but through two
        // different callback classes.
        hoursPicker.pickerListener = new CallbackRouter(this, 8);

        hashRateDialog = new HashrateEditDialog(this);
        hashRateDialog.setOnButtonsClickListener(new CallbackDispatcher(this, 8));

        level100SoundValue = (TTFTextView) findViewById(R.id.readonlyAlertSettingsLevel100SoundValue);

        level50SoundValue = (TTFTextView) findViewById(R.id.readonlyAlertSettingsLevel50SoundValue);

        level20SoundValue = (TTFTextView) findViewById(R.id.readonlyAlertSettingsLevel20SoundValue);

        level1SoundValue = (TTFTextView) findViewById(R.id.readonlyAlertSettingsLevel1SoundValue);

        View level100SoundLayout = findViewById(R.id.readonlyAlertSettingsLevel100SoundLayout);
        level100SoundLayout.setOnClickListener(this);

        View level50SoundLayout = findViewById(R.id.readonlyAlertSettingsLevel50SoundLayout);
        level50SoundLayout.setOnClickListener(this);

        View level20SoundLayout = findViewById(R.id.readonlyAlertSettingsLevel20SoundLayout);
        level20SoundLayout.setOnClickListener(this);

        View level1SoundLayout = findViewById(R.id.readonlyAlertSettingsLevel1SoundLayout);
        level1SoundLayout.setOnClickListener(this);

        showLoadingDialog();

        // The address and the coin are handed to the presenter before the request below reads its
        // currencyCode and accountType, so this order must be kept.
        presenter.sessionId = currencyList;
        presenter.context = apiKey;

        String currentCoin = SettingsPrefs.getString("current_coin");
        presenter.setApiKey(currentCoin);
        presenter.activityRef = this;

        HashMap<String, String> params = new HashMap<>();
        params.put("address", (String) presenter.context);
        params.put("currency_code", (String) presenter.currencyCode);
        params.put("account_type", (String) presenter.accountType);
        // user_name is sent only for api-key accounts; the cast relies on presenter.userName
        // holding the AccountInfo2 set in the api-key branch.
        if ("apikey".equals(presenter.accountType)) {
            params.put("user_name", ((AccountInfo2) presenter.userName).getName());
        }

        // The request runs on presenter.callbacks cast to this activity type, and its reply goes
        // to AlarmSettingsCallback2 tagged 0.
        ApiClient.request((ReadOnlyAlarmSettingsActivity) presenter.callbacks, "umengconfiglist", params, new AlarmSettingsCallback2(presenter, 0));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The rows act on the loaded settings; while none arrived (a failed load) their taps do
        // nothing. The back button and the coin search work without them.
        if (settings == null && id != R.id.readonlyAlertSettingsFinishButton && id != R.id.readonlyAlertSettingsCurrencySearchButton) {
            return;
        }
        if (id == R.id.readonlyAlertSettingsFinishButton) {
            finish();
        } else if (id == R.id.readonlyAlertSettingsIntervalTimeChangeButton) {

            // Show transparent background
            transparentBackground.setVisibility(View.VISIBLE);
            ViewUtils.animateAlpha(transparentBackground, 200, 0);
            // Show picker
            timePicker.setTimeRange(settings.title);
        } else if (id == R.id.readonlyAlertSettingsIntervalHoursChangeButton) {

            // Show transparent background
            transparentBackground.setVisibility(View.VISIBLE);
            ViewUtils.animateAlpha(transparentBackground, 200, 0);

            // Show picker
            hoursPicker.showAtHour(settings.priority);
        } else if (id == R.id.readonlyAlertSettingsHashRateMonitorChangeButton) {
            // Without an algorithm list, the tap does nothing.
            if (settings.tags != null) {
                /**
                 * Get category and a list of algorithms
                 * Show dialog to let user choose or set algorithm name and hash rate limit
                 */
                ArrayList algorithmList = settings.tags;
                long timestamp = settings.timestamp;
                String category = settings.category;
                String title = settings.author;
                // Pre-fills the dialog with the current limit (timestamp), category and title
                // (author).
                hashRateDialog.showForHashrate(timestamp, category, algorithmList, title);
            }
        } else if (id == R.id.readonlyAlertSettingsAlertSwitchHelper) {
            if (settings != null) {
                showLoadingDialog();
                // For example, a checked alert switch sends alert = "0" and stores false in
                // alertEnabled; every other field is copied unchanged from the loaded settings.
                boolean alertChecked = alertSwitch.checked;
                alertEnabled = !alertChecked;
                HashMap<String, Object> params = new HashMap<>();
                params.put("setting_", settings.source);
                params.put("address", (String) presenter.context);
                params.put("alert", !alertChecked ? "1" : "0");
                params.put("interval_hours", settings.priority);
                params.put("quiet", settings.muted ? "1" : "0");
                params.put("quiet_interval", settings.title);
                params.put("currency_code", (String) presenter.currencyCode);
                params.put("sounds", settings.toJson());
                params.put("account_type", (String) presenter.accountType);
                if ("apikey".equals(presenter.accountType)) {
                    params.put("user_name", ((AccountInfo2) presenter.userName).getName());
                }

                // Answered by CallbackRouter tagged 9, while the silent-mode update uses
                // CallbackDispatcher tagged 9.
                ApiClient.request((ReadOnlyAlarmSettingsActivity) presenter.callbacks, "umengupdateconfig", params, new CallbackRouter(presenter, 9));
            }
        } else if (id == R.id.readonlyAlertSettingsSilentModeSwitchHelper) {
            // The mirror of the alert helper: only "quiet" takes the inverted switch value.
            showLoadingDialog();

            boolean silentChecked = silentModeSwitch.checked;

            silentModeEnabled = !silentChecked;

            HashMap<String, Object> params = new HashMap<>();
            params.put("setting_", settings.source);
            params.put("address", (String) presenter.context);
            // The alert value comes from the loaded settings, not from alertSwitch.
            params.put("alert", settings.enabled ? "1" : "0");
            params.put("interval_hours", settings.priority);
            params.put("quiet", !silentChecked ? "1" : "0");
            params.put("quiet_interval", settings.title);
            params.put("currency_code", (String) presenter.currencyCode);
            params.put("sounds", settings.toJson());
            params.put("account_type", (String) presenter.accountType);
            if ("apikey".equals(presenter.accountType)) {
                params.put("user_name", ((AccountInfo2) presenter.userName).getName());
            }

            ApiClient.request((ReadOnlyAlarmSettingsActivity) presenter.callbacks, "umengupdateconfig", params, new CallbackDispatcher(presenter, 9));
        } else if (id == R.id.readonlyAlertSettingsHashRateMonitorSwitchHelper) {
            // When the switch is off, the dialog opens with a zero limit and an empty category so
            // a new limit can be entered.
            if (!hashRateSwitch.checked)
            {
                if (settings.tags != null) {
                    hashRateDialog.showForHashrate(0L, "", settings.tags, settings.author);
                }
            }
            else
            {
                // When the switch is on and a limit is set, the update sends a limit of 0; when no
                // limit is set, only the switch is cleared locally and no request is sent.
                if (settings.timestamp > 0)
                {
                    showLoadingDialog();
                    // Update algorithm and hash rate limit
                    presenter.updateHashrateAlarm(settings, 0L, settings.category);
                }
                else
                {
                    // If it is enabled currently, disable it
                    hashRateSwitch.setChecked(false);
                }
            }
        } else if (id == R.id.readonlyAlertSettingsLevel100SoundLayout) {
            Intent openPlayAudioIntent = new Intent(ReadOnlyAlarmSettingsActivity.this, ChooseSoundActivity.class);
            openPlayAudioIntent.putExtra("warn_level", 100);

            // Every sound row passes lev50FileLabel as "currency", the same field the currency
            // search shows as display code, while warn_level carries 100, 50, 20 or 1.
            openPlayAudioIntent.putExtra("currency", settings.lev50FileLabel);
            openPlayAudioIntent.putExtra("checked_sound", SoundLevels.capitalize(settings.lev100File));

            level100SoundLauncher.launch(openPlayAudioIntent);
        } else if (id == R.id.readonlyAlertSettingsLevel50SoundLayout) {
            Intent level50Intent = new Intent(ReadOnlyAlarmSettingsActivity.this, ChooseSoundActivity.class);
            level50Intent.putExtra("warn_level", 50);
            level50Intent.putExtra("currency", settings.lev50FileLabel);
            level50Intent.putExtra("checked_sound", SoundLevels.capitalize(settings.lev50File));
            level50SoundLauncher.launch(level50Intent);
        } else if (id == R.id.readonlyAlertSettingsLevel20SoundLayout) {
            Intent level20Intent = new Intent(ReadOnlyAlarmSettingsActivity.this, ChooseSoundActivity.class);
            level20Intent.putExtra("warn_level", 20);
            level20Intent.putExtra("currency", settings.lev50FileLabel);
            level20Intent.putExtra("checked_sound", SoundLevels.capitalize(settings.lev20File));
            level20SoundLauncher.launch(level20Intent);
        } else if (id == R.id.readonlyAlertSettingsLevel1SoundLayout) {
            Intent level1Intent = new Intent(ReadOnlyAlarmSettingsActivity.this, ChooseSoundActivity.class);
            level1Intent.putExtra("warn_level", 1);
            level1Intent.putExtra("currency", settings.lev50FileLabel);
            // The level-1 row reads and shows lev0File.
            level1Intent.putExtra("checked_sound", SoundLevels.capitalize(settings.lev0File));
            level1SoundLauncher.launch(level1Intent);
        } else if (id == R.id.readonlyAlertSettingsCurrencySearchButton) {
            // 币种列表搜索
            List<CurrencyItem> list = new ArrayList<>();
            // Builds one search entry per loaded configuration, with lev20FileLabel as the
            // currency and lev50FileLabel as the display code; with nothing loaded, the search
            // opens on an empty list.
            for (int i = 0; i < currencyList.size(); i++) {
                SoundLevels item = currencyList.get(i);
                CurrencyItem currencyItem = new CurrencyItem();
                //UI上需要的参数
                currencyItem.setCurrency(item.lev20FileLabel);
                currencyItem.setDisplay_code(item.lev50FileLabel);
                list.add(currencyItem);
            }
            Intent intent = new Intent(this, CurrencySearchActivity.class);
            // The list travels as a JSON string extra rather than as parcelable objects.
            intent.putExtra("currency_list", ClipboardUtils.toJson(list));
            currencySearchLauncher.launch(intent);
        }
    }


    /**
     * The silent-mode block sits at top margin 0 while either the alert or the hash-rate switch is
     * on; otherwise it slides up by its own height. For example, with a height of 120 px the
     * margin animates from its current value to -120 over 300 ms. Starting from the current margin
     * lets a reversal made mid-animation continue without a jump.
     */
    public final void animateLayoutOffset() {

        int offset;
        if (alertSwitch.checked || hashRateSwitch.checked)
        {
            offset = 0;
        }
        else
        {
            offset = -silentModeLayoutHeight;
        }

        ValueAnimator animator = ValueAnimator.ofInt(silentModeParams.topMargin, offset);
        animator.addUpdateListener(new OffsetUpdateListener(this, 2));
        animator.addListener(new AlarmAnimationListener(this, offset, 3));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * The parameter shadows the settings field, and this method never writes the field.
     */
    public final void bindSettings(SoundLevels settings) {
        boolean alertEnabled, silentMode;

        alertEnabled = settings.enabled;
        silentMode = settings.muted;

        alertSwitch.setChecked(alertEnabled);  // alert on or off
        silentModeSwitch.setChecked(silentMode); // slient mode on or off

        intervalHoursText.setText(settings.priority + " " + ResourceUtils.getString(this, R.string.Hours));
        // title must contain "-", or array[1] throws; "X-Y" shows X as the start and Y as the end,
        // and anything after a second "-" is dropped.
        String[] array = settings.title.split("-");
        intervalStartTimeText.setText(array[0]);

        intervalEndTimeText.setText(array[1]);

        level100SoundValue.setText(SoundLevels.capitalize(settings.lev100File));
        level50SoundValue.setText(SoundLevels.capitalize(settings.lev50File));
        level20SoundValue.setText(SoundLevels.capitalize(settings.lev20File));
        level1SoundValue.setText(SoundLevels.capitalize(settings.lev0File));

        // locked alone decides whether both hash-rate rows are shown or removed.
        if (settings.locked) {
            hashRateSwitchLayout.setVisibility(View.VISIBLE);
            hashRateSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            hashRateSwitchLayout.setVisibility(View.GONE);
            hashRateSettingsLayout.setVisibility(View.GONE);
        }

        // The switch is on only for a positive limit; for example, timestamp 100 and category "T"
        // start the label as "100 T" before author and "/s" are passed in.
        boolean hashRateMonitorValue = settings.timestamp > 0;
        hashRateSwitch.setChecked(hashRateMonitorValue);
        MapBuilder.appendAndSetText(new StringBuilder().append(settings.timestamp).append(" ").append(settings.category), settings.author, "/s", hashRateValue);
    }

    /**
     * Fades the overlay again; the fade end listener tagged 7 is attached to the animator that
     * animateAlpha returns.
     */
    @Override
    public final void onDismissed() {
        View transparentBackground = this.transparentBackground;
        ViewUtils.animateAlpha(transparentBackground,200,0).addListener(new FadeEndListener(this, 7));
    }

    /**
     * Stores the picked pair, then posts UiTask tagged 17 after 200 ms on a Handler bound to the
     * calling thread's Looper.
     */
    @Override
    public final void onTimeSelected(String accountName, String accountDescription) {
        this.accountName = accountName;
        this.accountDescription = accountDescription;

        new Handler().postDelayed(new UiTask(this, 17), 200);
    }
}
