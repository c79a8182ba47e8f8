/*
 * Builds the general settings screen and routes its row clicks to sub-screens, toggles and
 * dialogs. onCreate reads the stored login state from SettingsPrefs to decide which rows show.
 * With an API key or wallet address stored, the account rows are hidden. Without a user name, or
 * with an expired session, the user is treated as signed out. Otherwise the maintainer and VIP
 * flags and a KYC status request fill in the rest. All clicks go through onClick, and the exit
 * button leads to the logout dialog and then signOut. The theme value is captured when the
 * instance is created: onResume uses it to restyle every view through refreshSkin, and finish uses
 * it to flag a skin update.
 */
package com.midalix.midalix.settings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.settings.language.LanguageChooseActivity;
import com.midalix.midalix.settings.personalcenter.PersonalCenterActivity;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;

import java.util.ArrayList;

import com.midalix.midalix.dialog.CommonCommandDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.miners.dialog.CommonTextDialog;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.JsonCallbackHandler;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.UserSession;

public class GeneralSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Captured once per activity instance. onResume and finish compare it with the current theme
     * mode to detect a change made while this screen, or one it opened, was in use.
     */
    public final int initialSkinMode = ChainedCalcUtils.themeMode;
    public SkinCommonView statusBarView;
    public SkinImageView finishIcon;
    public SettingsItemCommon personalCenterItem;
    public SettingsItemCommon securitySettingsItem;
    public SkinRelativeLayout authenticationLayout;
    public TTFTextView authenticationStatusText;
    public SettingsItemCommon skinSettingsItem;
    public SettingsItemCommon changeLanguageItem;
    public SwitchButton darkModeSwitch;
    public SettingsItemPriceType priceTypeItem;
    public SettingsItemCommon accountNameDisplayItem;
    public SettingsItemCommon aboutUsItem;
    public TTFTextView exitButton;

    /** Account name display choice: 3 shows account names, 4 their remarks. */
    public CommonCommandDialog accountNamePopup;
    /** The account to switch to after signing out ("auto_login_account" extra), or null. */
    public UserSession autoLoginAccount;

    public CommonTextDialog logoutDialog;

    public final CallbackHub appConfig = CallbackHub.getInstance();


    @Override
    public void onClick(View v) {
        // Every clickable row registers this activity in onCreate, so this method dispatches on
        // the view id alone.
        int id = v.getId();
        if (id == R.id.personalCenter) {
            Intent intent = new Intent(currentActivity, PersonalCenterActivity.class);
            startActivity(intent);
        } else if (id == R.id.skinSettings) {
            Intent intent = new Intent(currentActivity, ChooseSkinActivity.class);
            startActivity(intent);
        } else if (id == R.id.securitySettings) {
            Intent intent = new Intent(currentActivity, SecuritySettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.changeLanguage) {
            Intent intent = new Intent(currentActivity, LanguageChooseActivity.class);
            startActivity(intent);
        } else if (id == R.id.priceType) {
            // Toggle between the two price types and persist the choice
            if (SettingsPrefs.getPriceType() == 0) {
                priceTypeItem.priceTypeText.setText(priceTypeItem.usdText);
                SettingsPrefs.putInt("price_type", 1);
            } else {
                priceTypeItem.priceTypeText.setText(priceTypeItem.cnyText);
                SettingsPrefs.putInt("price_type", 0);
            }
        } else if (id == R.id.accountNameDisplay) {
            if (accountNamePopup != null) {
                // The popup is anchored under the row and aligned to its end edge. It is lifted by
                // 18dp, converted to pixels for this device, so it overlaps the row.
                accountNamePopup.showAsDropDown(v, 0, -DensityUtils.dpToPx(currentActivity, 18.0F), Gravity.END);
            }
        } else if (id == R.id.aboutUs) {
            Intent intent = new Intent(currentActivity, AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.btnExit) {
            // When an account to switch to was passed in, its email replaces "*" in the prompt. A
            // null email becomes an empty string, so the replace never gets null.
            if (autoLoginAccount != null) {
                String email = autoLoginAccount.getEmail() == null ? "" : autoLoginAccount.getEmail();
                logoutDialog.showDialog(ResourceUtils.getText(this, R.string.Tips), ResourceUtils.getText(this, R.string.Will_Login_Account_X).replace("*", email));
            } else {
                logoutDialog.showDialog(ResourceUtils.getText(this, R.string.Tips), ResourceUtils.getText(this, R.string.Sign_Out_Tips));
            }

        } else if (id == R.id.iconFinish) {
            finish();
        } else if (id == R.id.authenticationLayout) {
            startActivity(new Intent(this, AuthenticationActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_normal_fragment_layout);
        statusBarView = (SkinCommonView) findViewById(R.id.statusBarFit);
        finishIcon = (SkinImageView) findViewById(R.id.iconFinish);
        personalCenterItem = (SettingsItemCommon) findViewById(R.id.personalCenter);
        securitySettingsItem = (SettingsItemCommon) findViewById(R.id.securitySettings);
        authenticationLayout=(SkinRelativeLayout)findViewById(R.id.authenticationLayout);
        authenticationStatusText=(TTFTextView)findViewById(R.id.authenticationStatus);
        skinSettingsItem = (SettingsItemCommon) findViewById(R.id.skinSettings);
        changeLanguageItem = (SettingsItemCommon) findViewById(R.id.changeLanguage);
        darkModeSwitch = (SwitchButton) findViewById(R.id.darkModeSwitchBtn);
        priceTypeItem = (SettingsItemPriceType) findViewById(R.id.priceType);
        accountNameDisplayItem = (SettingsItemCommon) findViewById(R.id.accountNameDisplay);
        aboutUsItem = (SettingsItemCommon) findViewById(R.id.aboutUs);
        exitButton = (TTFTextView) findViewById(R.id.btnExit);
        DensityUtils.applyStatusBarPadding(statusBarView);
        DensityUtils.setStatusBarLightMode(this,true);
        DensityUtils.setTranslucentStatus(this,true);
        // Both api_key and wallet_address must be empty to reach the account branches. Any stored
        // value selects the wallet-mode branch below.
        if (TextUtils.isEmpty(SettingsPrefs.getString("api_key"))
                && TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            // A session flagged isOutOfDate is handled like having no user name. The exit button
            // is hidden and the language row's top margin is set to 0.
            if (TextUtils.isEmpty(SettingsPrefs.getString("userName"))
                    || SettingsPrefs.getBoolean("isOutOfDate")) {
                //未登陆
                personalCenterItem.setVisibility(View.GONE);
                securitySettingsItem.setVisibility(View.GONE);
                skinSettingsItem.setVisibility(View.GONE);
                exitButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) changeLanguageItem.getLayoutParams();
                layoutParams.topMargin = 0;
                changeLanguageItem.setLayoutParams(layoutParams);
            } else {
                //登陆成功
                if (SettingsPrefs.getBoolean("is_maintainer")) {
                    personalCenterItem.setVisibility(View.GONE);
                    securitySettingsItem.setVisibility(View.GONE);
                    skinSettingsItem.setVisibility(View.GONE);
                }else{
                    securitySettingsItem.setVisibility(View.VISIBLE);
                    // The skin row depends only on the VIP flag held in ChainedCalcUtils at the
                    // time onCreate runs.
                    if(ChainedCalcUtils.isVipUser){
                        skinSettingsItem.setVisibility(View.VISIBLE);
                    }else{
                        skinSettingsItem.setVisibility(View.GONE);
                    }
                    String username=SettingsPrefs.getString("userName");
                    // The KYC request goes out only with a non-empty user name. Its onError is
                    // empty, so a failed request leaves the authentication row as the layout
                    // defines it.
                    if(!TextUtils.isEmpty(username))
                        ApiClient.request(this, "getkycstatus", StringUtils2.of("user_name",username),
                                new JsonObjectCallBack() {
                                    @Override
                                    public void onError(int type, String tag) {
                                    }

                                    @Override
                                    public void onSuccess2(JSONObject response) {
                                        // A response without a "result" object passes null, which
                                        // showKycStatus treats as "no KYC needed" and hides the
                                        // row.
                                        showKycStatus(response.optJSONObject("result"));
                                    }
                                });
                }
            }
        } else {
            //钱包模式
            personalCenterItem.setVisibility(View.GONE);
            securitySettingsItem.setVisibility(View.GONE);
            skinSettingsItem.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
        }

        personalCenterItem.setOnClickListener(this);
        securitySettingsItem.setOnClickListener(this);
        skinSettingsItem.setOnClickListener(this);
        changeLanguageItem.setOnClickListener(this);

        // The stored state is applied before the listener is attached, so this initial setChecked
        // cannot reach the listener and trigger a restyle.
        darkModeSwitch.setChecked(SettingsPrefs.getBoolean("is_dark_mode"));
        // Dark mode overrides any skin; the screen restyles itself at once.
        darkModeSwitch.setOnCheckedChangeListener(checked -> {
            SettingsPrefs.putBoolean("is_dark_mode", checked);
            // The preference is written first, then the theme mode is refreshed, then every view
            // is restyled by refreshSkin.
            ChainedCalcUtils.refreshThemeMode();
            refreshSkin();
        });

        priceTypeItem.setOnClickListener(this);

        String Account_Name_For_Switch = ResourceUtils.getText(this, R.string.Account_Name_For_Switch);
        String Account_Remark_For_Switch = ResourceUtils.getText(this, R.string.Account_Remark_For_Switch);
        // Only stored 1 selects the remark label. 0, or any other value, shows account names,
        // which matches how onCommandSelected stores 0 or 1.
        if (SettingsPrefs.getInt("account_name_display_type") == 1) {
            accountNameDisplayItem.setSettingsItemValue(Account_Remark_For_Switch);
        } else {
            accountNameDisplayItem.setSettingsItemValue(Account_Name_For_Switch);
        }

        // The item ids 3 and 4 are what onCommandSelected checks. Id 4 is stored as 1, and any
        // other id is stored as 0.
        accountNamePopup = new CommonCommandDialog(this, new CommonCommandDialog.CommandItem[]{
                new CommonCommandDialog.CommandItem(3, Account_Name_For_Switch),
                new CommonCommandDialog.CommandItem(4, Account_Remark_For_Switch)});
        accountNamePopup.setBackgroundDrawable(new ColorDrawable());
        accountNamePopup.setOutsideTouchable(true);
        accountNamePopup.setOnCommandDialogEventListener(new CommonCommandDialog.OnCommandDialogEventListener() {
            @Override
            public void onCommandSelected(CommonCommandDialog.CommandItem item) {
                // The choice is stored (1 = remarks) and shown on the row; lists read it when
                // they name accounts.
                boolean remark = item.getId() == 4;
                SettingsPrefs.putInt("account_name_display_type", remark ? 1 : 0);
                SettingsPrefs.putBoolean("settings_need_refresh", true);
                accountNameDisplayItem.setSettingsItemValue(remark ? Account_Remark_For_Switch : Account_Name_For_Switch);
                accountNamePopup.dismiss();
            }

            @Override
            public void onDismissed() {
            }
        });

        accountNameDisplayItem.setOnClickListener(this);

        // A null or unrecognised tag falls through to the English label. "zh-CN".equals(null) is
        // false, so no null check is needed.
        String language = SettingsPrefs.getLanguageTag();
        if ("zh-CN".equals(language)) {
            language = ResourceUtils.getText(this, R.string.Chinese_Simplified);
        } else if ("zh-TW".equals(language)) {
            language = ResourceUtils.getText(this, R.string.Chinese_Traditional);
        } else {
            language = ResourceUtils.getText(this, R.string.English);
        }
        changeLanguageItem.setSettingsItemValue(language);

        aboutUsItem.setOnClickListener(this);

        exitButton.setOnClickListener(this);

        finishIcon.setOnClickListener(this);

        // Bundle.getSerializable returns null for a missing key. Without extras, or without that
        // key, autoLoginAccount stays null and the exit prompt shows the plain sign-out tip.
        if (getIntent().getExtras() != null) {
            autoLoginAccount = (UserSession) getIntent().getExtras().getSerializable("auto_login_account");
        }

        // Confirm dismisses the dialog before signOut shows the loading dialog. Cancel only
        // dismisses it.
        logoutDialog = new CommonTextDialog(this);
        logoutDialog.setOnCommonTextDialogListener(new CommonTextDialog.OnCommonTextDialogListener() {
            @Override
            public void onConfirm() {
                logoutDialog.dismiss();
                signOut();
            }

            @Override
            public void onCancel() {
                logoutDialog.dismiss();
            }
        });

        authenticationLayout.setOnClickListener(this);
    }


    /**
     * The identity verification row shows only when the account needs KYC, with the status text
     * the server sends, coloured by personal_status: "1" passed, "2" under review, "3" and "4"
     * not passed.
     */
    public final void showKycStatus(JSONObject result) {
        // A missing need_kyc key reads as false, so the row is hidden unless the server explicitly
        // asks for KYC.
        if (result == null || !result.optBoolean("need_kyc", false)) {
            authenticationLayout.setVisibility(View.GONE);
            return;
        }
        authenticationLayout.setVisibility(View.VISIBLE);
        authenticationStatusText.setText(result.optString("personal_status_text", ""));
        // An unlisted status such as "" or "5" keeps the server's text but does not change the
        // colour or background.
        switch (result.optString("personal_status", "")) {
            case "1":
                authenticationStatusText.setTextColorById(R.color.miner_earnings_level_1);
                authenticationStatusText.setBackgroundResource(R.drawable.authentication_status_passed);
                break;
            case "2":
                authenticationStatusText.setTextColorById(R.color.miner_earnings_level_4);
                authenticationStatusText.setBackgroundResource(R.drawable.authentication_status_under_review);
                break;
            case "3":
            case "4":
                authenticationStatusText.setTextColorById(R.color.common_red);
                authenticationStatusText.setBackgroundResource(R.drawable.authentication_status_none);
                break;
            default:
                break;
        }
    }

    /**
     * Signs the stored user out ("signout"); the answer (JsonCallbackHandler kind 8) clears the
     * session and either switches to autoLoginAccount or goes back to the main screen. Without a
     * stored user name nothing is sent.
     */
    public final void signOut() {
        // The user name is read again here rather than taken from onCreate. If it is empty, the
        // method returns before any loading dialog appears.
        String userName = SettingsPrefs.getString("userName");
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("main_user_name", userName);
        params.put("is_signout", "1");
        ApiClient.request(this, "signout", params, new JsonCallbackHandler(8, this, userName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // For example, the instance is created with theme mode 0 and the user picks a skin that
        // sets mode 1. Back on this screen the values differ and every view is restyled. With no
        // change, nothing is redrawn.
        if (initialSkinMode != ChainedCalcUtils.themeMode) {
            refreshSkin();
        }
    }

    /**
     * Restyles every view under the window's decor view by type. The KYC status text is skipped
     * because its colour and background are chosen per status in showKycStatus.
     */
    public final void refreshSkin() {
        ArrayList views = collectDescendantViews(getWindow().getDecorView());
        for (Object o : views) {
            View v = (View) o;
            // Each view takes only the first matching branch, so the order of these instanceof
            // checks decides which update runs for a view matching more than one type.
            if (v instanceof TTFTextView) {
                if(v.getId()==R.id.authenticationStatus)
                    continue;
                ((TTFTextView) v).refreshFont();
            } else if (v instanceof SkinImageView) {
                ((SkinImageView) v).applySkin();
            } else if (v instanceof SkinCommonView) {
                ((SkinCommonView) v).applySkin();
            } else if (v instanceof SkinLinearLayout) {
                ((SkinLinearLayout) v).applySkin();
            } else if (v instanceof SkinRelativeLayout) {
                ((SkinRelativeLayout) v).applySkin();
            } else if (v instanceof SwitchButton) {
                ((SwitchButton) v).updateColors();
            }
        }
    }

    /**
     * Recursive pre-order walk that excludes the starting view itself. For example, a root with
     * child A, which holds B, yields [A, B]. A plain non-group view yields an empty list.
     */
    public static ArrayList collectDescendantViews(View view) {
        ArrayList views = new ArrayList();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                views.add(child);
                views.addAll(collectDescendantViews(child));
            }
        }
        return views;
    }

    @Override
    public final void finish() {
        // The flag is written only when the theme mode differs from the value captured at
        // creation. Leaving without a theme change writes nothing.
        if (initialSkinMode != ChainedCalcUtils.themeMode) {
            SettingsPrefs.putBoolean("need_update_skin", true);
        }
        super.finish();
    }

}
