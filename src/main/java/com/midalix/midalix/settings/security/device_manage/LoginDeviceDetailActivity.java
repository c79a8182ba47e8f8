/*
 * Shows one login device passed in by the list screen and lets the user trust or remove it.
 * onCreate takes the LoginDeviceInfo from the extras and fills the text rows. It decides which
 * rows and buttons appear from the current-device, risk-flag, account-type and sign-in-type
 * fields. Trust calls operateDevice directly. Remove first opens a confirmation dialog, whose
 * confirm callback calls operateDevice. Both paths post the device id and the operation name to
 * "signindevicemanage".
 */
package com.midalix.midalix.settings.security.device_manage;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.SwitchedCallback;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.LoginDeviceInfo;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

public class LoginDeviceDetailActivity extends BaseActivity implements View.OnClickListener {
    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;
    public TTFTextView deviceName;
    public TTFTextView newDeviceFlag;
    public SkinCommonView loginModeSeparateLine;
    public SkinRelativeLayout loginModeLayout;
    public TTFTextView loginLocation;
    public TTFTextView loginMethod;
    public TTFTextView loginTime;
    public TTFTextView lastActivate;
    public LinearLayout buttonsLayout;
    public TTFTextView removeButton;
    public TTFTextView trustButton;

    /**
     * Set once in onCreate from the extras. The remove prompt and operateDevice both read it.
     */
    public LoginDeviceInfo loginDevice;

    public CommonTextDialog tipsDialog;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_device_detail);

        statusBarFit = findViewById(R.id.loginDeviceDetailStatusBarFit);
        finishButton = findViewById(R.id.loginDeviceDetailFinishButton);
        deviceName = findViewById(R.id.loginDeviceDetailDeviceName);
        newDeviceFlag = findViewById(R.id.loginDeviceDetailNewDeviceFlag);
        loginModeSeparateLine = findViewById(R.id.loginDeviceDetailLoginModeSeparateLine);
        loginModeLayout = findViewById(R.id.loginDeviceDetailLoginModeLayout);
        TTFTextView loginMode = findViewById(R.id.loginDeviceDetailLoginMode);
        loginLocation = findViewById(R.id.loginDeviceDetailLoginLocation);
        loginMethod = findViewById(R.id.loginDeviceDetailLoginMethod);
        loginTime = findViewById(R.id.loginDeviceDetailLoginTime);
        lastActivate = findViewById(R.id.loginDeviceDetailLastActivate);
        buttonsLayout = findViewById(R.id.loginDeviceDetailButtonsLayout);
        removeButton = findViewById(R.id.loginDeviceDetailRemoveButton);
        trustButton = findViewById(R.id.loginDeviceDetailTrustButton);

        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.addStatusBarPadding(statusBarFit);
        DensityUtils.addNavigationBarPadding(buttonsLayout);

        Bundle bundle = getIntent().getExtras();
        // Read under the same key that LoginDeviceListActivity.onDeviceClick writes; the cast
        // requires that extra to be a LoginDeviceInfo.
        loginDevice = (LoginDeviceInfo) bundle.getSerializable("loginDeviceEntity");
        deviceName.setText(loginDevice.getDevice_name());
        // The new-device flag and the trust button appear only for another device whose risk flag
        // is exactly "0". The current device, or any other flag value including null, hides both.
        if (loginDevice.isIs_current_device() || !"0".equals(loginDevice.getRisk_flag())) {
            newDeviceFlag.setVisibility(View.GONE);
            trustButton.setVisibility(View.GONE);
        } else {
            newDeviceFlag.setVisibility(View.VISIBLE);
            trustButton.setVisibility(View.VISIBLE);
        }

        // The current device cannot be removed from this screen.
        if (loginDevice.isIs_current_device()) {
            removeButton.setVisibility(View.GONE);
        } else {
            removeButton.setVisibility(View.VISIBLE);
        }

        // The login-mode row and its separator show only for account type "1".
        if ("1".equals(loginDevice.getAccount_type())) {
            loginModeLayout.setVisibility(View.VISIBLE);
            loginModeSeparateLine.setVisibility(View.VISIBLE);
        } else {
            loginModeLayout.setVisibility(View.GONE);
            loginModeSeparateLine.setVisibility(View.GONE);
        }
        loginLocation.setText(loginDevice.getSignin_location());
        // Sign-in type "0" shows the password label; any other value, including null, shows the
        // QR-code label.
        if ("0".equals(loginDevice.getSignin_type())) {
            loginMethod.setText(ResourceUtils.getString(this, R.string.Sign_In_with_Password));
        } else {
            loginMethod.setText(ResourceUtils.getString(this, R.string.Sign_In_with_QR_Code));
        }
        // The stored times are multiplied by 1000 to get milliseconds. The long literal keeps the
        // product in long arithmetic even if the getter returns an int, so 1,000,000,000 becomes
        // 1,000,000,000,000 instead of overflowing.
        String activateTime = DateFormatter.format(loginDevice.getActived_at() * 1000L, "yyyy-MM-dd HH:mm");
        lastActivate.setText(activateTime);
        String loginAt = DateFormatter.format(loginDevice.getSignin_at() * 1000L, "yyyy-MM-dd HH:mm");
        loginTime.setText(loginAt);

        finishButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        trustButton.setOnClickListener(this);

        tipsDialog = new CommonTextDialog(this);
        // Confirming the dialog is the only path to "remove". Cancel does nothing and leaves the
        // device unchanged.
        tipsDialog.setOnCommonTextDialogListener(new CommonTextDialog.OnCommonTextDialogListener() {
            @Override
            public void onConfirm() {
                operateDevice("remove");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.loginDeviceDetailFinishButton) {
            finish();
        } else if (viewId == R.id.loginDeviceDetailRemoveButton) {
            String text = ResourceUtils.getString(this, R.string.Login_Device_Remove_Tips);
            String deviceName = loginDevice.getDevice_name();
            // The device name replaces every "*" in the template. startIndex is the first "*" in
            // the template, which is also where the name starts in tips, because the text before
            // it is unchanged. For example, "Remove * ?" with "Pixel" gives start 7 and count 5.
            String tips = text.replace("*", deviceName);
            int[] startIndex = new int[] {
                    text.indexOf("*")
            };
            int[] count = new int[] { deviceName.length() };
            SpannableString tipsSpan = StringUtils2.applyColorSpans(tips, startIndex, count, R.color.pool_text_color_select);
            tipsDialog.show(ResourceUtils.getString(this, R.string.Tips), tipsSpan.toString());
        } else if (viewId == R.id.loginDeviceDetailTrustButton) {
            operateDevice("trust");
        }
    }

    /**
     * Shows the loading dialog and sends the device id with the operation name. The list screen's
     * trust action uses the same request and keys.
     */
    public final void operateDevice(String operate) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", loginDevice.getId());
        params.put("operate", operate);
        ApiClient.request(this, "signindevicemanage", params, new SwitchedCallback(this, 14));
    }
}
