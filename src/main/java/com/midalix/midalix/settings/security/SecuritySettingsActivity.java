/*
 * Shows the account's security options as a list of rows: passkey, authenticator app, phone
 * number, login password, maintainer password and device management. On every resume the current
 * status is fetched through SecurityVerifyHandler. refreshSecurityItems rebuilds the rows from the
 * passkey and phone fields together with the "is_open_ga" and "is_opened_maintainer" preferences.
 * Factors that are not yet enabled are placed first, under a tips banner. onClick routes on the
 * tapped view id, and for most rows it chooses between a manage screen and a set-up screen
 * according to that same state. The dialogs and the maintainer popup are built once in onCreate
 * and reused afterwards.
 */
package com.midalix.midalix.settings.security;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.settings.personalcenter.ChangePhoneActivity;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceListActivity;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiClient;
import unnamed.CallbackDispatcher;
import unnamed.CallbackHub2;
import unnamed.CallbackRouter;
import unnamed.DelegatingListener;
import unnamed.DensityUtils;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import unnamed.DismissListener;
import unnamed.MapBuilder;
import unnamed.MaintainerCommandPopup;
import unnamed.PasskeyStrongReminderDialog;
import unnamed.PasskeyVerifier;
import unnamed.PopupDismissListener;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.VerifyCallback;
import unnamed.VerifyResultDispatcher;

public class SecuritySettingsActivity extends BaseActivity implements View.OnClickListener {

    public TTFTextView topTipsText;
    public LinearLayout itemListContainer;

    public static final int DEFAULT_STATE = 0;
    /**
     * This field, isPasskeyMandatory and the phone fields below are read by refreshSecurityItems
     * and onClick. This file does not assign them.
     */
    public boolean isPasskeyEnabled;
    public boolean isPasskeyMandatory;

    public SkinCommonView transBgView;
    public boolean isPhoneBound;
    /**
     * Phone SMS counts as an available factor for other screens only when it is bound and not
     * banned (isPhoneBound && !isPhoneBanned).
     */
    public boolean isPhoneBanned;
    /**
     * Shown as the phone row's hint while isPhoneBound is true. It is replaced by the "new_phone"
     * extra after a successful bind.
     */
    public String boundPhone;

    public MaintainerCommandPopup maintainerCommandPopup;
    public PasskeyStrongReminderDialog passkeyReminderDialog;
    public PasskeyVerifier passkeyManager;
    public TwoBtnTipsDialog commonTextDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_settings);

        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setNavigationBarTransparent(this, true);

        topTipsText = findViewById(R.id.securitySettingsTopTips);
        itemListContainer = findViewById(R.id.securitySettingsItemListContainer);
        transBgView = findViewById(R.id.securitySettingsTransBg);

        DensityUtils.applyStatusBarPadding(findViewById(R.id.securitySettingsStatusBarFit));
        DensityUtils.applyNavigationPadding(findViewById(R.id.securitySettingsDeleteAccountButtonLayout));

        findViewById(R.id.securitySettingsFinishButton).setOnClickListener(this);
        findViewById(R.id.securitySettingsDeleteAccountButton).setOnClickListener(this);

        commonTextDialog = new TwoBtnTipsDialog(this);
        commonTextDialog.setOnCommonTextDialogListener(new DelegatingListener(this, 25));

        // 维护员命令对话框
        MaintainerCommandPopup commandPopup = new MaintainerCommandPopup(this);
        // The layout is inflated with no parent because the popup takes it as its content view.
        View commandContent = LayoutInflater.from(this).inflate(R.layout.maintainer_command_dialog_layout, null);
        commandPopup.setContentView(commandContent);
        //设置阴影
        commandContent.findViewById(R.id.maintainerCommandDialogShadowView).setElevation(DensityUtils.dp(this, 5));
        // Both the update and close buttons hand their clicks to the popup itself, which acts as
        // their listener.
        commandContent.findViewById(R.id.maintainerCommandDialogBtnUpdate).setOnClickListener(commandPopup);
        commandContent.findViewById(R.id.maintainerCommandDialogBtnClose).setOnClickListener(commandPopup);
        maintainerCommandPopup = commandPopup;
        maintainerCommandPopup.setBackgroundDrawable(new ColorDrawable());
        maintainerCommandPopup.setOutsideTouchable(true);
        maintainerCommandPopup.setOnDismissListener(new PopupDismissListener(this, 5));
        maintainerCommandPopup.setOnMaintainerCommandDialogListener(new CallbackRouter(this, 26));

        // passkey 管理
        passkeyManager = new PasskeyVerifier(this);

        // passkey 提醒
        PasskeyStrongReminderDialog reminderDialog = new PasskeyStrongReminderDialog(currentActivity);
        // The reminder dialog is created with keepOpenChecked already set to true, before its
        // listeners are attached.
        reminderDialog.keepOpenChecked = true;
        passkeyReminderDialog = reminderDialog;
        reminderDialog.setOnPasskeyStrongReminderDialogListener(new CallbackDispatcher(this, 28));
        passkeyReminderDialog.setOnDismissListener(new DismissListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Status is refetched on every resume, so returning from any sub-screen reflects changes
        // made there.
        SecurityVerifyHandler.fetchSecurityStatus(this, true, false, true, new VerifyResultDispatcher(this, 4));
    }

    /**
     * 刷新列表
     *
     * @param hasLoadingComplete 为 false 时只清空列表
     */
    public final void refreshSecurityItems(boolean hasLoadingComplete) {
        // The list is always cleared first, so repeated calls never duplicate rows. Passing false
        // leaves the list empty.
        itemListContainer.removeAllViews();

        if (!hasLoadingComplete)
            return;

        boolean isPasskeyEnabled = this.isPasskeyEnabled;
        boolean isGoogleAuthenticatorOpened = SettingsPrefs.getBoolean("is_open_ga");
        boolean isPhoneBound = this.isPhoneBound;
        // Rows for enabled factors go into openedItemList and the rest into closedItemList; the
        // two lists decide the order of the final list.
        List<SecurityItemView> openedItemList = new ArrayList<>();
        List<SecurityItemView> closedItemList = new ArrayList<>();

        // passkey
        addPasskeyItem:
        {
            BaseActivity activity = currentActivity;
            int tittleRes = R.string.Passkeys_Recommended;
            int hintRes = isPasskeyEnabled ? R.string.Security_Settings_Tips_Have_Opened : R.string.Security_Settings_Tips_Not_Open;
            int hintColorRes = isPasskeyEnabled ? R.color.common_green : R.color.common_red;
            int tipsRes = R.string.Passkeys_Recommended_Tips;
            SecurityItemView securityItemView = new SecurityItemView(activity, tittleRes, hintRes, hintColorRes, tipsRes);
            securityItemView.setId(R.id.item_security_passkey);
            securityItemView.setOnClickListener(this);

            // Enabled factors get a green "opened" hint, disabled ones a red "not open" hint, and
            // the row is filed into the matching list.
            if (isPasskeyEnabled) {
                openedItemList.add(securityItemView);
            } else {
                closedItemList.add(securityItemView);
            }
        }

        // 谷歌验证码
        addGoogleAuthenticatorItem:
        {
            BaseActivity activity = currentActivity;
            int tittleRes = R.string.Google_Code_Title;
            int hintRes = isGoogleAuthenticatorOpened ? R.string.Security_Settings_Tips_Have_Opened : R.string.Security_Settings_Tips_Not_Open;
            int hintColorRes = isGoogleAuthenticatorOpened ? R.color.common_green : R.color.common_red;
            int tipsRes = R.string.SMS_OTP_Actions_Tips;
            SecurityItemView securityItemView = new SecurityItemView(activity, tittleRes, hintRes, hintColorRes, tipsRes);
            securityItemView.setId(R.id.item_security_otp);
            securityItemView.setOnClickListener(this);

            if (isGoogleAuthenticatorOpened) {
                openedItemList.add(securityItemView);
            } else {
                closedItemList.add(securityItemView);
            }
        }

        // 短信
        addSmsItem:
        {
            BaseActivity activity = currentActivity;
            int tittleRes = R.string.Phone_Number;
            // When bound, the hint is the phone number itself rather than a string resource, so
            // this row is filled through bindItem with resolved strings instead of resource ids.
            String hint = isPhoneBound ? boundPhone: ResourceUtils.getString(activity, R.string.Security_Settings_Tips_Not_Open);
            int hintColorRes = isPhoneBound ? R.color.pool_text_color_hard : R.color.common_red;
            int tipsRes = R.string.SMS_OTP_Actions_Tips;

            SecurityItemView securityItemView = new SecurityItemView(activity);
            securityItemView.bindItem(activity, ResourceUtils.getString(activity, tittleRes), hint, hintColorRes, ResourceUtils.getString(activity, tipsRes));
            securityItemView.setId(R.id.item_security_sms);
            securityItemView.setOnClickListener(this);

            if (isPhoneBound) {
                openedItemList.add(securityItemView);
            } else {
                closedItemList.add(securityItemView);
            }
        }

        // Disabled factors are added first. Example: passkey on, authenticator off, no phone gives
        // spacer, authenticator, phone, passkey, login password, maintainer, devices.
        for (SecurityItemView item : closedItemList) {
            itemListContainer.addView(item);
        }

        // When any factor is still off, the top tips banner is shown and a 10dp spacer is inserted
        // at index 0, above the closed rows.
        if (closedItemList.size() > 0) {
            topTipsText.setVisibility(View.VISIBLE);
            itemListContainer.addView(new View(currentActivity), 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(currentActivity, 10)));
        } else {
            topTipsText.setVisibility(View.GONE);
        }

        for (SecurityItemView item : openedItemList) {
            itemListContainer.addView(item);
        }

        // 登录密码
        SecurityItemView signInPasswordItem = new SecurityItemView(
                currentActivity,
                R.string.Safety_Settings_Login_Password,
                R.string.Security_Settings_Tips_Have_Set,
                R.color.common_green,
                R.string.Security_Settings_Tips_Login_Password
        );
        signInPasswordItem.setId(R.id.item_security_sign_in_password);
        signInPasswordItem.setOnClickListener(this);
        itemListContainer.addView(signInPasswordItem);

        // 维护员密码
        boolean isOpenedMaintainer = SettingsPrefs.getBoolean("is_opened_maintainer");
        SecurityItemView maintainerItem = new SecurityItemView(
                currentActivity,
                R.string.Maintainer_Password,
                isOpenedMaintainer ? R.string.Security_Settings_Tips_Have_Opened : R.string.Security_Settings_Tips_Not_Open,
                isOpenedMaintainer ? R.color.common_green : R.color.common_red,
                R.string.Security_Settings_Tips_Maintainer
        );
        maintainerItem.setId(R.id.item_security_maintainer_password);
        maintainerItem.setOnClickListener(this);
        itemListContainer.addView(maintainerItem);

        // 设备管理
        SecurityItemView deviceManagementItem = new SecurityItemView(
                currentActivity,
                R.string.Login_Device_Management_Devices,
                -1,
                -1,
                R.string.For_View_Manage_Device_Tips
        );
        deviceManagementItem.setId(R.id.item_security_device_management);
        deviceManagementItem.setOnClickListener(this);
        itemListContainer.addView(deviceManagementItem);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the set-phone screen, and result 22 carries the new number in "new_phone".
        // The list is redrawn right away instead of waiting for the next fetch.
        if (requestCode == 2 && resultCode == 22) {
            boundPhone = data.getStringExtra("new_phone");
            refreshSecurityItems(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.securitySettingsFinishButton) {
            finish();
        } else if (id == R.id.item_security_passkey) {
            // With a passkey enabled, the management screen opens and is told whether passkeys are
            // mandatory and whether SMS and the authenticator are available. Otherwise a
            // verification is started for the "passkeymanage" action with sub_action
            // "passkey_bind_validate", and its outcome goes to VerifyCallback.
            if (isPasskeyEnabled) {
                BaseActivity activity = currentActivity;
                boolean isPasskeyMandatory = this.isPasskeyMandatory;
                boolean isOpenedSMS = isPhoneBound && !isPhoneBanned;
                boolean isOpenedGA = SettingsPrefs.getBoolean("is_open_ga");
                Intent intent = new Intent(activity, PasskeyManageActivityKt.class);
                intent.putExtra("is_passkey_mandatory", isPasskeyMandatory);
                intent.putExtra("isOpenSMS", isOpenedSMS);
                intent.putExtra("isOpenGA", isOpenedGA);
                activity.startActivity(intent);
            } else {
                HashMap<String, String> params = MapBuilder.of("sub_action", "passkey_bind_validate");
                passkeyManager.configure(isPasskeyEnabled, isPasskeyMandatory, isPhoneBound && !isPhoneBanned, SettingsPrefs.getBoolean("is_open_ga"), "passkey_bind_validate", "passkeymanage", params, new VerifyCallback(this, 1));
            }
        } else if (id == R.id.item_security_otp) {
            // 谷歌验证码
            if (SettingsPrefs.getBoolean("is_open_ga")) {
                startActivity(new Intent(currentActivity, CloseTwoStepsActivity.class));
            } else {
                startActivity(new Intent(currentActivity, OpenTwoStepsActivity.class));
            }
        } else if (id == R.id.item_security_sms) {
            // 短信验证码
            if (isPhoneBound) {
                String preBoundPhone = boundPhone;
                boolean isBannedPhone = isPhoneBanned;
                boolean isOpenedGA = SettingsPrefs.getBoolean("is_open_ga");
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                intent.putExtra("pre_phone", preBoundPhone);
                intent.putExtra("isBanned", isBannedPhone);
                intent.putExtra("isOpenGA", isOpenedGA);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SetPhoneActivity.class);
                intent.putExtra("from", "personal_center");
                intent.putExtra("isOpenGA", SettingsPrefs.getBoolean("is_open_ga"));
                startActivityForResult(intent, 2);
            }
        } else if (id == R.id.item_security_sign_in_password) {
            // 登录密码
            startActivity(new Intent(currentActivity, ChangePasswordActivity.class));
        } else if (id == R.id.item_security_maintainer_password) {
            // 维护员密码
            if (SettingsPrefs.getBoolean("is_opened_maintainer")) {
                maintainerCommandPopup.showAsDropDown(view.findViewById(R.id.itemSecurityStatus));
                findViewById(R.id.item_security_maintainer_password).setClickable(false);
            } else {
                startActivity(new Intent(currentActivity, MaintainerActivity.class));
            }
        } else if (id == R.id.item_security_device_management) {
            // 设备管理
            startActivity(new Intent(currentActivity, LoginDeviceListActivity.class));
        } else if (id == R.id.securitySettingsDeleteAccountButton) {
            // 注销账号
            showLoadingDialog();
            ApiClient.getData(this, "helpcenter", null, new CallbackHub2(this, 20));
        }
    }
}
