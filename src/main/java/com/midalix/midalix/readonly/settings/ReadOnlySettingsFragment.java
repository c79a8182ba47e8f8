/*
 * Builds the settings tab for a read-only account, sends every row tap to one click handler, and
 * fetches the settings state from the server through ApiClient. Which account a request names
 * comes from SettingsPrefs: a stored wallet_address makes it an "anonymous" account, otherwise the
 * api_key is sent as an "apikey" account. loadSettings runs once when the view is created. After
 * that it runs again only when another screen has set the shared "settings_need_refresh" flag,
 * which is checked both on resume and when the fragment is shown again. Each request gets a
 * callback object built from this fragment and an integer tag.
 */
package com.midalix.midalix.readonly.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.alllinks.AllLinksActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountActivity;
import com.midalix.midalix.settings.GeneralSettingsActivity;
import com.midalix.midalix.settings.SettingsItemCommon;
import com.midalix.midalix.settings.ZendeskAICustomerServiceActivity;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackDispatcher;
import unnamed.CallbackHub2;
import unnamed.CallbackRouter;
import unnamed.DensityUtils;
import unnamed.MapBuilder;
import unnamed.MonitorListCallback;
import unnamed.ResourceUtils;
import unnamed.ScrollFadeListener;
import unnamed.SettingsPrefs;

public class ReadOnlySettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Only its checked state is read here: the tap lands on the overlay button, and onClick
     * inverts that state to build the toggle request.
     */
    public SwitchButton payoutNotificationSwitch;

    public SettingsItemCommon warningSettingView;
    public SettingsItemCommon warningListView;
    public View titleSeparateLine;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.read_only_settings_fragment, container, false);

        DensityUtils.fitStatusBar(view.findViewById(R.id.statusBarFit));

        //设置
        View iconView = view.findViewById(R.id.iconGeneralSettings);
        iconView.setOnClickListener(this);

        //所有连接
        View allLinks = view.findViewById(R.id.allLinks);
        allLinks.setOnClickListener(this);

        //预警设置
        warningSettingView = view.findViewById(R.id.warningSetting);
        warningSettingView.setOnClickListener(this);

        //预警列表
        warningListView = view.findViewById(R.id.warningList);
        warningListView.setOnClickListener(this);


        //客服，网络测速，帮助
        view.findViewById(R.id.btnSupport).setOnClickListener(this);
        view.findViewById(R.id.networkSpeedTest).setOnClickListener(this);
        view.findViewById(R.id.help).setOnClickListener(this);

        //退出按钮
        TTFTextView tv = view.findViewById(R.id.btnExit);
        tv.setOnClickListener(this);

        // A stored userName labels the exit button "Back To Login Account", otherwise "Sign Out";
        // both labels lead to the same onLogOut call.
        String userName = SettingsPrefs.getString("userName");

        if (!TextUtils.isEmpty(userName)) {
            tv.setText(ResourceUtils.getString(requireContext(), R.string.Back_To_Login_Account));
        } else {
            tv.setText(ResourceUtils.getString(requireContext(), R.string.Sign_Out));
        }

        //payout notification
        view.findViewById(R.id.payoutNotificationFloatBtn).setOnClickListener(this);
        payoutNotificationSwitch = view.findViewById(R.id.payoutNotificationSwitchBtn);
        // Runs only after payoutNotificationSwitch is bound, and runs on every view creation
        // whatever the refresh flag holds.
        loadSettings();

        titleSeparateLine = view.findViewById(R.id.titleSeparateLine);
        ScrollView scrollView = view.findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new ScrollFadeListener(this,0));

        return view;
    }

    /**
     * Hiding and showing a fragment through transactions does not call onResume, so the refresh
     * flag must also be checked here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            boolean settingsNeedRefresh = SettingsPrefs.getBoolean("settings_need_refresh");
            if (settingsNeedRefresh) {   //若返回settings页面时，需要更新数据
                loadSettings();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.networkSpeedTest) {
            startActivityWithAnim(new Intent(hostActivity, NetworkSpeedTestActivity.class));
        } else if (id == R.id.allLinks) {
            startActivityWithAnim(new Intent(requireContext(), AllLinksActivity.class));
        } else if (id == R.id.warningSetting) {
            // An api key leads to the account picker first; without one the alarm screen opens
            // directly, falls back to the wallet address and never reads its mining_user extra.
            String api_key = SettingsPrefs.getString("api_key");
            if (!TextUtils.isEmpty(api_key)) {
                Intent intent = new Intent(requireContext(), ReadonlySelectAccountActivity.class);
                startActivityWithAnim(intent);
            } else {
                Intent intent = new Intent(requireContext(), ReadOnlyAlarmSettingsActivity.class);
                startActivityWithAnim(intent);
            }
        } else if (id == R.id.warningList) {
            Intent intent = new Intent(requireContext(), PushActivity.class);
            startActivityWithAnim(intent);
        } else if (id == R.id.help) {
            // The help centre request sends no parameters; its reply goes to the callback tagged
            // 8.
            ApiClient.request(hostActivity, "helpcenter", null, new CallbackHub2(this, 8));
        } else if (id == R.id.btnSupport) {
            ZendeskAICustomerServiceActivity.start(hostActivity);
        } else if (id == R.id.btnExit) {
            FragmentActivity activity = requireActivity();
            // When the host is any other activity, the exit tap does nothing.
            if (activity instanceof ReadOnlyMainActivity) {
                ((ReadOnlyMainActivity) activity).onLogOut();
            }
        } else if (id == R.id.payoutNotificationFloatBtn) {
            //payout notification 开关
            boolean isEnable = !payoutNotificationSwitch.checked;
            // The requested state is the opposite of what the switch shows, so a checked switch
            // sends enable = "0".
            String enableStr = isEnable ? "1" : "0";
            String address = SettingsPrefs.getString("wallet_address");
            String accountType;
            String currencyCode;

            // Unlike loadSettings, an api-key account here sends an empty currency code instead of
            // "btc".
            if (!TextUtils.isEmpty(address)) {
                currencyCode = SettingsPrefs.getString("current_coin");
                accountType = "anonymous";
            } else {
                address = SettingsPrefs.getString("api_key");
                currencyCode = "";
                accountType = "apikey";
            }

            showLoadingDialog();

            HashMap<String, String> params = new HashMap<>();
            params.put("address", address);
            params.put("currency_code", currencyCode);
            params.put("enable", enableStr);
            params.put("account_type", accountType);

            ApiClient.request(requireContext(), "switchpayoutnotificationaddr", params,
                    new MonitorListCallback(this, 1));
            return;
        }else if (id==R.id.iconGeneralSettings){    //设置
            startActivityWithAnim(new Intent(hostActivity, GeneralSettingsActivity.class));
        }
    }

    /**
     * 请求设置选项
     */
    public final void loadSettings() {
        showLoadingDialog();

        // The flag is cleared before the requests go out, so a later resume or unhide reloads only
        // if some other screen sets it again.
        SettingsPrefs.putBoolean("settings_need_refresh", false);

        String currentCoin = SettingsPrefs.getString("current_coin");
        String api_key = SettingsPrefs.getString("api_key");
        String wallet_address = SettingsPrefs.getString("wallet_address");

        String currencyCode = currentCoin;
        String address = api_key;
        String accountType;

        // With an api_key and no wallet the currency is forced to "btc", whatever current_coin
        // holds. For example, with both a key and a wallet set, the request sends address = wallet,
        // currency_code = current_coin, account_type = "anonymous".
        if (!TextUtils.isEmpty(api_key) && TextUtils.isEmpty(wallet_address)) {
            currencyCode = "btc";
        }

        if (!TextUtils.isEmpty(wallet_address)) {
            accountType = "anonymous";
            address = wallet_address;
        } else {
            accountType = "apikey";
        }

        // The same map instance is passed to both requests below.
        HashMap params = MapBuilder.hashMapOfTwo("address", address, "currency_code", currencyCode);
        params.put("account_type", accountType);

        ApiClient.request(requireContext(), "umengmonitormessagelist", params, new MonitorListCallback(this, 0));

        ApiClient.request(requireContext(), "payoutnotificationstatusaddr", params, new CallbackRouter(this, 14));

        //payout notification
        if (!TextUtils.isEmpty(wallet_address)) {
            HashMap paramsPayout = MapBuilder.hashMapOfOne("currency_code", currencyCode);

            ApiClient.request(requireContext(), "notificationsupportstatus", paramsPayout, new CallbackDispatcher(this, 14));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reload check as onHiddenChanged, covering a return from another activity.
        boolean settingsNeedRefresh = SettingsPrefs.getBoolean("settings_need_refresh");
        if (settingsNeedRefresh) {   //若返回settings页面时，需要更新数据
            loadSettings();
        }
    }


}
