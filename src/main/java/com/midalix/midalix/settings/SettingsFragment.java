package com.midalix.midalix.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinHorizontalScrollView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.guide.CurrencyGuideActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.alllinks.AllLinksActivity;
import com.midalix.midalix.settings.accountlist.AccountListActivity;
import com.midalix.midalix.settings.mining_report.MiningReportActivity;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.midalix.midalix.http.JsonObjectCallBack;

import unnamed.AccountScrollSizeListener;
import unnamed.ApiClient;
import unnamed.CallbackHub2;
import unnamed.CallbackHolder2;
import unnamed.DensityUtils;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import unnamed.ListenerHolder2;
import unnamed.ResourceUtils;
import unnamed.SecurityCallbacks;
import unnamed.SettingsPrefs;
import unnamed.SettingsScrollListener;
import unnamed.UserSession;
import unnamed.ViewUtils;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;

/**
 * Settings tab. Which rows show depends on the login state and the "is_maintainer" flag.
 * Visibility is applied at creation and again each time the fragment becomes visible.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

	public SkinLinearLayout accountSettingsButtonLayout;

	public SettingsItemCommon settingsItemToLogin, settingsItemToAllUrls, accountsManagementItem, notificationListItem,
			poolTestingItem, miningReportItem;
	public TTFTextView switchLoginAccountButton;
	public View payoutNotificationLayout;
	public SwitchButton payoutNotificationSwitch;
	public HorizontalIndicator horizontalIndicator;
	public View titleSeparateLine;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settings_fragment, container, false);
		DensityUtils.fitStatusBar(view.findViewById(R.id.statusBarFit));
		view.findViewById(R.id.iconGeneralSettings).setOnClickListener(this);
		settingsItemToLogin = (SettingsItemCommon) view.findViewById(R.id.btnToLogin);
		settingsItemToAllUrls = (SettingsItemCommon) view.findViewById(R.id.btnToAllUrls);
		accountsManagementItem = (SettingsItemCommon) view.findViewById(R.id.btnAccountsManagement);
		accountsManagementItem.setSettingsItemValue(ResourceUtils.getString(hostActivity, R.string.Account_Management));
		accountSettingsButtonLayout = (SkinLinearLayout) view.findViewById(R.id.accountSettingsButtonLayout);
		TTFTextView payoutSettings = (TTFTextView) view.findViewById(R.id.btnPayoutSettings);
		TTFTextView readOnlySettings = (TTFTextView) view.findViewById(R.id.btnReadOnlyUrlSettings);
		TTFTextView notificationSettings = view.findViewById(R.id.btnNotificationSettings);
		TTFTextView workerOfflineEmailSettings = view.findViewById(R.id.btnWorkerOfflineEmailSettings);
		TTFTextView revenueDistributionSettings = view.findViewById(R.id.btnRevenueDistribution);
		TTFTextView hashrateTransferSettings = view.findViewById(R.id.btnHashrateTransferSettings);
		TTFTextView allLinks = view.findViewById(R.id.btnAllLinks);
		notificationListItem = (SettingsItemCommon) view.findViewById(R.id.btnNotificationList);
		poolTestingItem = (SettingsItemCommon) view.findViewById(R.id.btnPoolTesting);
		miningReportItem = view.findViewById(R.id.btnMiningReport);
		miningReportItem.setOnClickListener(this);
		SettingsItemCommon helpItem = (SettingsItemCommon) view.findViewById(R.id.btnHelp);
		SettingsItemCommon supportItem = (SettingsItemCommon) view.findViewById(R.id.btnSupport);
		switchLoginAccountButton = view.findViewById(R.id.btnSwitchLoginAccount);
		settingsItemToLogin.setOnClickListener(this);
		settingsItemToAllUrls.setOnClickListener(this);
		accountsManagementItem.setOnClickListener(this);
		payoutSettings.setOnClickListener(this);
		readOnlySettings.setOnClickListener(this);
		notificationSettings.setOnClickListener(this);
		workerOfflineEmailSettings.setOnClickListener(this);
		revenueDistributionSettings.setOnClickListener(this);
		hashrateTransferSettings.setOnClickListener(this);
		allLinks.setOnClickListener(this);
		notificationListItem.setOnClickListener(this);
		poolTestingItem.setOnClickListener(this);
		helpItem.setOnClickListener(this);
		supportItem.setOnClickListener(this);
		switchLoginAccountButton.setOnClickListener(this);
		payoutNotificationLayout = view.findViewById(R.id.payoutNotificationLayout);
		View payoutNotificationFloatBtn = view.findViewById(R.id.payoutNotificationFloatBtn);
		payoutNotificationFloatBtn.setOnClickListener(this);
		payoutNotificationSwitch = view.findViewById(R.id.payoutNotificationSwitchBtn);
		ScrollView scrollView = view.findViewById(R.id.scrollView);
		titleSeparateLine = view.findViewById(R.id.titleSeparateLine);
		// The vertical scroll view's listener is tagged 0. The horizontal account row below uses
		// the same listener class tagged 1.
		scrollView.setOnScrollChangeListener(new SettingsScrollListener(this, 0));
		SkinHorizontalScrollView accountSettingsScrollLayout = (SkinHorizontalScrollView) view.findViewById(R.id.accountSettingsScrollLayout);
		horizontalIndicator = (HorizontalIndicator) view.findViewById(R.id.horizontalIndicator);
		// This is made visible first, but showLoggedInItems or showLoggedOutItems may hide it
		// again right after. Keep this line before them.
		horizontalIndicator.setVisibility(View.VISIBLE);
		// Status requests are sent only for a logged-in user. Logged-out users get only the login
		// and link rows.
		if (isLoggedIn()) {
			showLoggedInItems();
			loadSettingsStatus();
		} else {
			showLoggedOutItems();
		}
		// Gets the horizontal row and all seven account buttons so it can react when the row's
		// size changes.
		AccountScrollSizeListener accountScrollSizeListener = new AccountScrollSizeListener(accountSettingsScrollLayout, payoutSettings, readOnlySettings,
				notificationSettings, workerOfflineEmailSettings, revenueDistributionSettings, hashrateTransferSettings, allLinks);
		accountSettingsScrollLayout.setOnSizeChangedListener(accountScrollSizeListener);
		// Initial indicator state: fixed length ratio, scrolled to the start
		horizontalIndicator.progress = 0.5714286F;
		horizontalIndicator.position = 0.0F;
		// The ratios are plain fields set directly, so a redraw is requested by hand.
		horizontalIndicator.invalidate();
		accountSettingsScrollLayout.setOnScrollChangeListener(new SettingsScrollListener(this, 1));
		commonTextDialog = new TwoBtnTipsDialog(hostActivity);
		// A tap outside does not dismiss this dialog.
		commonTextDialog.setCanceledOnTouchOutside(false);
		commonTextDialog.setOnCommonTextDialogListener(new SecurityCallbacks(this));
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Act only when becoming visible, since login state may have changed while hidden. The
		// refetch happens only while "settings_need_refresh" is set. loadSettingsStatus clears
		// that flag.
		if (!hidden) {
			if (isLoggedIn()) {
				showLoggedInItems();
				if (SettingsPrefs.getBoolean("settings_need_refresh"))
					loadSettingsStatus();
			} else {
				showLoggedOutItems();
			}
		}
	}

	public TwoBtnTipsDialog commonTextDialog;

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btnToLogin) {// 去登录/注册
			// When ViewUtils asks for it, the currency guide opens instead of the target. The same
			// check guards btnToAllUrls and btnAllLinks.
			if (ViewUtils.shouldShowCurrencyGuide()) {
				Intent intent = new Intent(hostActivity, CurrencyGuideActivity.class);
				startActivityWithAnim(intent);
			} else {
				Intent intent = new Intent(hostActivity, LoginActivity.class);
				startActivityWithAnim(intent);
			}
		} else if (i == R.id.btnToAllUrls) {
			if (ViewUtils.shouldShowCurrencyGuide()) {
				Intent intent = new Intent(hostActivity, CurrencyGuideActivity.class);
				startActivityWithAnim(intent);
			} else {
				Intent intent = new Intent(hostActivity, AllLinksActivity.class);
				startActivityWithAnim(intent);
			}
		} else if (i == R.id.btnNotificationList) {
			Intent intent = new Intent(hostActivity, PushActivity.class);
			startActivityWithAnim(intent);
		} else if (i == R.id.btnAccountsManagement) {
			Intent intent = new Intent(hostActivity, AccountListActivity.class);
			startActivityWithAnim(intent);
		} else if (i == R.id.btnPayoutSettings) {
			Intent intent = new Intent(hostActivity, SelectAccountActivity.class);
			// The three SelectAccountActivity entries differ only by "settings_type": 100 payout,
			// 102 alert, 105 offline email.
			intent.putExtra("settings_type", SELECT_ACCOUNT_PAYOUT);
			startActivityWithAnim(intent);
		} else if (i == R.id.btnReadOnlyUrlSettings) {
			Intent intent = new Intent(hostActivity, ReadonlyListActivity.class);
			startActivityWithAnim(intent);
		} else if (i == R.id.btnNotificationSettings) {
			Intent intent = new Intent(hostActivity, SelectAccountActivity.class);
			intent.putExtra("settings_type", SELECT_ACCOUNT_ALERT);
			startActivityWithAnim(intent);
		} else if (i == R.id.btnWorkerOfflineEmailSettings) {
			Intent intent = new Intent(hostActivity, SelectAccountActivity.class);
			intent.putExtra("settings_type", SELECT_ACCOUNT_OFFLINE_E_MAIL);
			startActivityWithAnim(intent);
		} else if (i == R.id.btnRevenueDistribution) {
			// Both date-formatter entries pass identical flags and the same third argument. Only
			// the receiver code (104 here, 103 below) separates them.
			SecurityVerifyHandler.fetchSecurityStatus((BaseActivity) hostActivity, true, true, true, new CallbackHolder2(REVENUE_DISTRIBUTION_RECEIVER, SettingsFragment.this, 8));

		} else if (i == R.id.btnHashrateTransferSettings) {
			SecurityVerifyHandler.fetchSecurityStatus((BaseActivity) hostActivity, true, true, true, new CallbackHolder2(HASHRATE_TRANSFER_RECEIVER, SettingsFragment.this, 8));

		} else if (i == R.id.btnPoolTesting) {
			Intent intent = new Intent(hostActivity, NetworkSpeedTestActivity.class);
			startActivityWithAnim(intent);
		} else if (i == R.id.btnAllLinks) {
			if (ViewUtils.shouldShowCurrencyGuide()) {
				Intent intent = new Intent(hostActivity, CurrencyGuideActivity.class);
				startActivityWithAnim(intent);
			} else {
				Intent intent = new Intent(hostActivity, AllLinksActivity.class);
				startActivityWithAnim(intent);
			}
		} else if (i == R.id.btnHelp) {
			// The loading dialog is shown before the request. The response goes to CallbackHub2
			// tagged HELP (24).
			showLoadingDialog();
			ApiClient.post(hostActivity, "helpcenter",null, new CallbackHub2(SettingsFragment.this, HELP));
		} else if (i == R.id.btnSupport) {
			ZendeskAICustomerServiceActivity.start(hostActivity);
		} else if (i == R.id.payoutNotificationFloatBtn) {
			// Sends the opposite of the switch's current state: checked sends "0", unchecked sends
			// "1". The switch itself is not flipped here.
			String enable;
			if (payoutNotificationSwitch.checked) {
				enable = "0";
			} else {
				enable = "1";
			}
			showLoadingDialog();
			HashMap<String, Object> paraMap = new HashMap<>();
			paraMap.put("enable", enable);
			ApiClient.post(hostActivity, "switchpayoutnotification", paraMap, new SecurityCallbacks(SettingsFragment.this));
		} else if (i == R.id.btnSwitchLoginAccount) {
			Intent intent = new Intent(hostActivity, LoginActivity.class);
            // The "login_mode" extra separates this entry from the plain login row, which starts
            // LoginActivity without it.
            intent.putExtra("login_mode", "add_new_account");
            startActivityWithAnim(intent);
		} else if (i == R.id.iconGeneralSettings) {
			Intent intent = new Intent(hostActivity, GeneralSettingsActivity.class);
			// The auto-login account is attached only when the host is MainActivity and the drawer
			// has one. Otherwise the extra is absent.
			if (hostActivity instanceof MainActivity) {
				UserSession autoLoginAccount = ((MainActivity) hostActivity).drawerRootLayout.getLeftDrawer().getAutoLoginAccount();
				if (autoLoginAccount != null) {
					intent.putExtra("auto_login_account", autoLoginAccount);
				}
			}

			startActivityWithAnim(intent);
		}else if (i == R.id.btnMiningReport) {
			startActivityWithAnim(new Intent(hostActivity,MiningReportActivity.class));
		}
	}

	/**
	 * These codes are sent as "settings_type" extras or as callback codes. Their values must match
	 * what the receiving code compares against.
	 */
	private static final int SELECT_ACCOUNT_PAYOUT = 100;
	private static final int SELECT_ACCOUNT_ALERT = 102;
	private static final int SELECT_ACCOUNT_OFFLINE_E_MAIL = 105;
	private static final int REVENUE_DISTRIBUTION_RECEIVER = 104;
	private static final int HASHRATE_TRANSFER_RECEIVER = 103;
	private static final int HELP = 24;

	@Override
	public void onResume() {
		super.onResume();
		// Refetch on resume only when logged in and flagged as needing a refresh.
		if (isLoggedIn() && SettingsPrefs.getBoolean("settings_need_refresh"))
			loadSettingsStatus();
	}

	/**
	 * Maintainers keep only the notification list, pool testing and account switching. The
	 * account, payout, indicator and mining report rows are hidden.
	 */
	public final void showLoggedInItems() {
		settingsItemToLogin.setVisibility(View.GONE);
		settingsItemToAllUrls.setVisibility(View.GONE);
		boolean isMaintainer = SettingsPrefs.getBoolean("is_maintainer");
		if (isMaintainer) {
			accountsManagementItem.setVisibility(View.GONE);
			accountSettingsButtonLayout.setVisibility(View.GONE);
			horizontalIndicator.setVisibility(View.GONE);
			payoutNotificationLayout.setVisibility(View.GONE);
			miningReportItem.setVisibility(View.GONE);
		} else {
			accountsManagementItem.setVisibility(View.VISIBLE);
			accountSettingsButtonLayout.setVisibility(View.VISIBLE);
			horizontalIndicator.setVisibility(View.VISIBLE);
			payoutNotificationLayout.setVisibility(View.VISIBLE);
			miningReportItem.setVisibility(View.VISIBLE);
		}
		notificationListItem.setVisibility(View.VISIBLE);
		poolTestingItem.setVisibility(View.VISIBLE);
		switchLoginAccountButton.setVisibility(View.VISIBLE);
	}

	public final void showLoggedOutItems() {
		settingsItemToLogin.setVisibility(View.VISIBLE);
		settingsItemToAllUrls.setVisibility(View.VISIBLE);
		accountsManagementItem.setVisibility(View.GONE);
		accountSettingsButtonLayout.setVisibility(View.GONE);
		horizontalIndicator.setVisibility(View.GONE);
		payoutNotificationLayout.setVisibility(View.GONE);
		notificationListItem.setVisibility(View.GONE);
		poolTestingItem.setVisibility(View.GONE);
		miningReportItem.setVisibility(View.GONE);
		switchLoginAccountButton.setVisibility(View.GONE);
	}

	/**
	 * The flag is cleared first, so onResume and onHiddenChanged do not refetch until something
	 * sets it again. One loading dialog covers up to two requests.
	 */
	public final void loadSettingsStatus() {
		SettingsPrefs.putBoolean("settings_need_refresh", false);
		showLoadingDialog();
		ApiClient.post(hostActivity, "monitormessagelist", null, new JsonObjectCallBack() {
			@Override
			public void onError(int type, String tag) {
				dismissLoadingDialog();
				// Try again the next time the tab shows.
				SettingsPrefs.putBoolean("settings_need_refresh", true);
			}

			@Override
			public void onSuccess2(JSONObject response) {
				dismissLoadingDialog();
				showUnreadMessages(response);
			}
		});
		boolean isMaintainer = SettingsPrefs.getBoolean("is_maintainer");
		// Payout notification status is fetched only for non-maintainers, whose payout row is the
		// only one shown.
		if (!isMaintainer) {
			ApiClient.post(hostActivity,"payoutnotificationstatus",null, new ListenerHolder2(SettingsFragment.this, 2));
		}
	}

	/**
	 * The notification row's badge counts the monitor messages not read yet (the result array;
	 * older servers send result.list). A message without has_read counts as unread.
	 */
	public final void showUnreadMessages(JSONObject response) {
		JSONArray list = response.optJSONArray("result");
		if (list == null && response.optJSONObject("result") != null) {
			list = response.optJSONObject("result").optJSONArray("list");
		}
		int unreadCount = 0;
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject message = list.optJSONObject(i);
			if (message != null && !message.optBoolean("has_read")) {
				unreadCount++;
			}
		}
		notificationListItem.setNotificationsCountViewState(unreadCount);
	}

	/**
	 * Logged in means a stored user name that is neither null nor empty, with "isOutOfDate" not
	 * set.
	 */
	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(SettingsPrefs.getString("userName")) && !SettingsPrefs.getBoolean("isOutOfDate");
	}
}
