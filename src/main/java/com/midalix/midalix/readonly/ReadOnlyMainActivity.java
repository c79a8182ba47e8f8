/*
 * Hosts the read-only screens. onCreate binds the views, registers this activity as the click
 * listener of the tabs, overlays and monitor buttons and as the drawer's event listener, then
 * picks the first tab from the intent. Tabs are fragments created on first use and then only
 * hidden or shown in one container, and every switch passes the tab index to the drawer. A
 * countdown timer tracks the refresh time, paused in onPause and resumed with what is left.
 * Account changes rewrite SettingsPrefs and restart this screen, or the normal main screen, in a
 * new cleared task.
 */
package com.midalix.midalix.readonly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.readonly.leftdrawer.DrawerRootLayout;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;

import java.util.HashMap;

import unnamed.AccountEntry;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import com.midalix.midalix.http.JsonObjectCallBack;
import org.json.JSONObject;
import unnamed.ResourceUtils;
import unnamed.ScreenCountDownTimer;
import unnamed.SettingsPrefs;
import unnamed.ViewUtils;

/**
 * The read-only (observer) mode's main screen: the account drawer on the left and four tabs, Mine,
 * Miners, Earnings and Settings, for the account opened through an API key or a wallet address
 * (the stored "api_key" or "wallet_address"). The extras "need_jump_to_tab_mine" and
 * "need_jump_to_tab_earnings" pick the first tab; without them Mine opens.
 */
public class ReadOnlyMainActivity extends BaseActivity implements View.OnClickListener,
        DrawerRootLayout.OnLeftDrawerEventListener {

    /**
     * Set to this in onCreate.
     */
    public Context context;
    public DrawerRootLayout drawerRootLayout;
    public FrameLayout fragmentContainer;
    public LinearLayout tabsLayout;

    public ReadOnlyMineFragment mineFragment;
    public ReadOnlyMinersFragment minersFragment;
    public ReadOnlyEarningsFragment earningsFragment;
    public ReadOnlySettingsFragment settingsFragment;

    public SkinImageView tabMineImage, tabMinersImage, tabEarningsImage, tabSettingsImage;
    public TTFTextView tabMineText, tabMinersText, tabEarningsText, tabSettingsText;
    /**
     * Stays -1 until the first switchTab, which onCreate always triggers.
     */
    public int currentTabIndex = -1;

    /** Dimming layer behind the pagination sheet. */
    public View transBg;
    /** Dimming layers the Miners and Earnings tabs show behind their popups. */
    public View transBackMinersView;
    public View transBackEarningsView;
    /** Layer the Mine tab shows behind its popups; tapping it closes them. */
    public View backView;

    public ToastView toastView;
    public View toastViewTransBg;

    public RelativeLayout monitorLayout;
    public TTFTextView accountNameText;
    public TTFTextView timeText;
    public TTFTextView summaryText;
    public TTFTextView workersText;
    /**
     * Sent as "message_id" when the monitor message is ignored; this class only reads it.
     */
    public long messageId;

    public ScreenCountDownTimer countDownTimer;
    /** Time left until the tabs refresh; 10 * 60 * 1000 ms after each refresh. */
    public long timerDurationMillis = 10 * 60 * 1000;
    /**
     * 0 means no pause is pending, so the first onResume keeps the full refresh time.
     */
    public long pausedAt = 0;
    /**
     * Starting at 0 makes the first press always show the hint, since now minus 0 is far above
     * 2000.
     */
    public long lastBackPressTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The tab fragments are added fresh, so the saved ones are not restored.
        if (savedInstanceState != null) savedInstanceState.remove("android:support:fragments");
        // The removal has to come before super.onCreate, where FragmentActivity restores saved
        // fragments.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_only_main);
        context = this;
        DensityUtils.setStatusBarLightMode(this, false);

        drawerRootLayout = (DrawerRootLayout) findViewById(R.id.readOnlyMainActivityRootView);
        drawerRootLayout.setOnLeftDrawerEventListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);

        tabsLayout = (LinearLayout) findViewById(R.id.tabsLayout);
        tabsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 18));
        findViewById(R.id.tabMineLayout).setOnClickListener(this);
        findViewById(R.id.tabMinersLayout).setOnClickListener(this);
        findViewById(R.id.tabEarningsLayout).setOnClickListener(this);
        findViewById(R.id.tabSettingsLayout).setOnClickListener(this);
        tabMineImage = (SkinImageView) findViewById(R.id.tabMineImage);
        tabMinersImage = (SkinImageView) findViewById(R.id.tabMinersImage);
        tabEarningsImage = (SkinImageView) findViewById(R.id.tabEarningsImage);
        tabSettingsImage = (SkinImageView) findViewById(R.id.tabSettingsImage);
        tabMineText = (TTFTextView) findViewById(R.id.tabMineText);
        tabMinersText = (TTFTextView) findViewById(R.id.tabMinersText);
        tabEarningsText = (TTFTextView) findViewById(R.id.tabEarningsText);
        tabSettingsText = (TTFTextView) findViewById(R.id.tabSettingsText);

        transBg = findViewById(R.id.readOnlyMainActivityTransBg);
        transBg.setOnClickListener(this);
        transBackMinersView = findViewById(R.id.readOnlyMainActivityTransBackMiners);
        transBackEarningsView = findViewById(R.id.readOnlyMainActivityTransBackEarnings);
        backView = findViewById(R.id.readOnlyMainActivityBackView);

        toastView = (ToastView) findViewById(R.id.readOnlyMainActivityToastView);
        toastView.setActivity(this);
        // The lambda reads toastViewTransBg only when the toast closes, so assigning that field on
        // the next line is enough.
        toastView.setOnToastViewListener(() -> ViewUtils.hideView(toastViewTransBg));
        toastViewTransBg = findViewById(R.id.readOnlyMainActivityToastViewTransBg);
        toastViewTransBg.setOnClickListener(this);

        monitorLayout = (RelativeLayout) findViewById(R.id.monitorLayout);
        accountNameText = (TTFTextView) findViewById(R.id.accountName);
        timeText = (TTFTextView) findViewById(R.id.time);
        summaryText = (TTFTextView) findViewById(R.id.summary);
        workersText = (TTFTextView) findViewById(R.id.workers);
        findViewById(R.id.btnReadMore).setOnClickListener(this);
        findViewById(R.id.btnIgnore).setOnClickListener(this);

        // Runs last because switchTab uses the tab views and the drawer found above.
        selectTabFromIntent();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and the new extras
        // would be ignored.
        setIntent(intent);
        selectTabFromIntent();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removed on save as well, so a recreated activity finds no fragment state to restore.
        outState.remove("android:support:fragments");
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (countDownTimer != null) countDownTimer.cancel();
        // The pause time lets onResume subtract the time spent away from the remaining refresh
        // time.
        pausedAt = System.currentTimeMillis();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The time spent paused counts against the remaining refresh time.
        if (pausedAt != 0L) {
            // Example: 600000 ms left and a 590000 ms pause leave 10000 ms. A 597000 ms pause
            // leaves 3000 ms, which is 5000 or less, so it becomes 0.
            timerDurationMillis -= System.currentTimeMillis() - pausedAt;
            pausedAt = 0L;
            if (timerDurationMillis <= 5000L) {
                timerDurationMillis = 0L;
            }
        }
        // Runs on every resume, including the first one, which starts the full ten minutes.
        startCountDownTimer();
    }

    /** Counts down the rest of the refresh time; at the end the tabs are marked for refresh. */
    public final void startCountDownTimer() {
        // The old timer is cancelled first so two countdowns never run at once.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new ScreenCountDownTimer(this, timerDurationMillis, 5);
        countDownTimer.start();
    }

    public final void selectTabFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Earnings opens only when its flag is set and the mine flag is not, so the mine flag wins
        // when both are present.
        if (bundle != null && bundle.getBoolean("need_jump_to_tab_earnings", false)
                && !bundle.getBoolean("need_jump_to_tab_mine", false)) {
            switchTab(R.id.tabEarningsLayout);
        } else {
            switchTab(R.id.tabMineLayout);
        }
    }

    public final void addFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentContainer, fragment);
        // commitAllowingStateLoss avoids the exception a commit throws after onSaveInstanceState;
        // the fragment state is not kept anyway.
        transaction.commitAllowingStateLoss();
    }

    public final void showFragment(Fragment fragment, boolean show) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (show) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the tab of the layout id, creating its fragment the first time; tab indexes are Mine
     * 1, Miners 2, Earnings 3 and Settings 4, as the drawer's fragment flag expects.
     */
    public final void switchTab(int layoutId) {
        // Every tab is reset to its normal icon and colour and every existing fragment is hidden,
        // so exactly one tab ends up highlighted and visible.
        int normalColor = R.color.pool_text_color_light;
        int selectColor = R.color.pool_text_color_select;
        tabMineImage.setImageResource(R.drawable.tab_mine_n);
        tabMinersImage.setImageResource(R.drawable.tab_miners_n);
        tabEarningsImage.setImageResource(R.drawable.tab_earning_n);
        tabSettingsImage.setImageResource(R.drawable.tab_settings_n);
        tabMineText.setTextColorById(normalColor);
        tabMinersText.setTextColorById(normalColor);
        tabEarningsText.setTextColorById(normalColor);
        tabSettingsText.setTextColorById(normalColor);
        if (mineFragment != null) showFragment(mineFragment, false);
        if (minersFragment != null) showFragment(minersFragment, false);
        if (earningsFragment != null) showFragment(earningsFragment, false);
        if (settingsFragment != null) showFragment(settingsFragment, false);

        if (layoutId == R.id.tabMinersLayout) {
            tabMinersImage.setImageResource(R.drawable.tab_miners_h);
            tabMinersText.setTextColorById(selectColor);
            if (minersFragment == null) {
                minersFragment = new ReadOnlyMinersFragment();
                addFragment(minersFragment);
            } else {
                showFragment(minersFragment, true);
            }
            currentTabIndex = 2;
        } else if (layoutId == R.id.tabEarningsLayout) {
            tabEarningsImage.setImageResource(R.drawable.tab_earning_h);
            tabEarningsText.setTextColorById(selectColor);
            if (earningsFragment == null) {
                earningsFragment = new ReadOnlyEarningsFragment();
                addFragment(earningsFragment);
            } else {
                showFragment(earningsFragment, true);
            }
            currentTabIndex = 3;
        } else if (layoutId == R.id.tabSettingsLayout) {
            tabSettingsImage.setImageResource(R.drawable.tab_settings_h);
            tabSettingsText.setTextColorById(selectColor);
            if (settingsFragment == null) {
                settingsFragment = new ReadOnlySettingsFragment();
                addFragment(settingsFragment);
            } else {
                showFragment(settingsFragment, true);
            }
            currentTabIndex = 4;
        } else {
            tabMineImage.setImageResource(R.drawable.tab_mine_h);
            tabMineText.setTextColorById(selectColor);
            if (mineFragment == null) {
                mineFragment = new ReadOnlyMineFragment();
                addFragment(mineFragment);
            } else {
                showFragment(mineFragment, true);
            }
            currentTabIndex = 1;
        }
        // The drawer is told the new index after every switch, both from a tap and from an intent.
        drawerRootLayout.setFragmentFlag(currentTabIndex);
    }

    /** The pagination sheet of the Miners tab dims the screen while it is open. */
    public final void onBottomDialogShown() {
        ViewUtils.showView(transBg);
    }

    public final void onBottomDialogDismissed() {
        ViewUtils.hideView(transBg);
    }

    /** The Mine tab's "back to login account" / "sign out" button. */
    public final void onMineButtonClick() {
        onLogOut();
    }

    /**
     * Leaves read-only mode: the observed account is forgotten and the normal main screen opens,
     * signed in again when a login account is stored.
     */
    @Override
    public final void onLogOut() {
        // Both credentials are cleared, so no read-only account stays selected.
        SettingsPrefs.putString("api_key", "");
        SettingsPrefs.putString("wallet_address", "");
        // The signed-in user's own account and coin are read again by the main screen.
        SettingsPrefs.putString("account_name", "");
        SettingsPrefs.putString("current_coin", "");
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task keeps Back from returning to the read-only screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public final void onAddAccount() {
        drawerRootLayout.closeDrawer();
        startActivity(new Intent(this, AddAPIKeyActivity.class));
    }

    /**
     * Another saved read-only account was picked in the drawer: it becomes the observed one (as its
     * sign-in stored it) and the screen opens again on Mine.
     */
    @Override
    public final void onAccountSelected(AccountEntry account) {
        drawerRootLayout.closeDrawer();
        // Type 0 is an API-key account. Any other type is a wallet-address account, named by its
        // address and stored with unit and scale. Each branch clears the other credential, so only
        // one is set.
        if (account.type == 0) {
            SettingsPrefs.putString("api_key", account.apiKey);
            SettingsPrefs.putString("account_name", account.accountName);
            SettingsPrefs.putString("account_description", account.description);
            SettingsPrefs.putString("current_coin", account.currency);
            SettingsPrefs.putString("wallet_address", "");
        } else {
            SettingsPrefs.putString("wallet_address", account.walletAddress);
            SettingsPrefs.putString("account_name", account.walletAddress);
            // A null or empty description is stored as an empty string.
            SettingsPrefs.putString("account_description", TextUtils.isEmpty(account.description) ? "" : account.description);
            SettingsPrefs.putString("current_coin", account.currency);
            SettingsPrefs.putString("unit", account.unit);
            SettingsPrefs.putString("scale", account.scale);
            SettingsPrefs.putString("api_key", "");
        }
        // Restarting this activity in a cleared task rebuilds every tab from the new settings
        // instead of reusing fragments loaded for the old account.
        Intent intent = new Intent(this, ReadOnlyMainActivity.class);
        intent.putExtra("need_jump_to_tab_mine", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tabMineLayout || id == R.id.tabMinersLayout || id == R.id.tabEarningsLayout
                || id == R.id.tabSettingsLayout) {
            switchTab(id);
        } else if (id == R.id.btnReadMore) {
            monitorLayout.setVisibility(View.GONE);
            // The drawer gets the current tab index again once the monitor banner is hidden.
            drawerRootLayout.setFragmentFlag(currentTabIndex);
            startActivity(new Intent(this, PushActivity.class));
        } else if (id == R.id.btnIgnore) {
            monitorLayout.setVisibility(View.GONE);
            drawerRootLayout.setFragmentFlag(currentTabIndex);
            // The shown monitor message is marked read.
            HashMap<String, Object> params = new HashMap<>();
            params.put("message_id", messageId);
            // Both answers are ignored; the banner is already hidden and does not wait for the
            // server.
            ApiClient.requestSimple(this, "readmonitormessage", params, new JsonObjectCallBack() {
                @Override
                public void onError(int type, String tag) {
                }

                @Override
                public void onSuccess2(JSONObject response) {
                }
            });
        } else if (id == R.id.readOnlyMainActivityToastViewTransBg) {
            // Both the toast and its dimming layer are hidden, the same result the toast's own
            // close listener gives.
            toastView.dismiss();
            ViewUtils.hideView(toastViewTransBg);
        } else if (id == R.id.readOnlyMainActivityTransBg) {
            ViewUtils.hideView(transBg);
        }
    }

    @Override
    public final void onBackPressed() {
        // The first press only shows the hint; a second one within two seconds leaves the app.
        long now = System.currentTimeMillis();
        // Example: with no earlier press, a press at 10000 ms only shows the hint; a second press
        // at 11500 ms is 1500 ms later, so the screen closes. Presses 2500 ms apart keep showing
        // the hint.
        if (now - lastBackPressTime > 2000L) {
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Press_Back_Twice_Tips));
        } else {
            super.onBackPressed();
            finish();
        }
        // Updated on every press, so each hint starts a new two-second window.
        lastBackPressTime = now;
    }
}
