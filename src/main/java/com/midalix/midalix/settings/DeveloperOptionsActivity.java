/*
 * Developer screen for choosing the API host and reading device details. The debug switch starts
 * from is_debug_mode and hands changes to DebugModeSwitchListener. Three controls set
 * debug_connect_url in SettingsPrefs: the official row, the testnet row, and the OK button with
 * its text field. Each of them only writes the value and shows a restart tip; the live host is not
 * changed here. Tapping the device info text copies it, and the resume button resets six tip and
 * disclaimer flags.
 */
package com.midalix.midalix.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.AppUtil;
import unnamed.ClipboardUtils;
import unnamed.DebugModeSwitchListener;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;

public class DeveloperOptionsActivity extends BaseActivity implements View.OnClickListener {
    public TTFEditText urlEditText;

    public TTFTextView deviceInfoText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_options);
        View statusBarView = this.findViewById(R.id.statusBarFit);
        DensityUtils.fitStatusBar(statusBarView);

        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        this.findViewById(R.id.iconFinish).setOnClickListener(this);
        //debug switch
        SwitchButton switchButton = this.findViewById(R.id.debugSwitchButton);
        boolean isDebugMode = SettingsPrefs.getBoolean("is_debug_mode");
        switchButton.setChecked(isDebugMode);
        switchButton.setOnCheckedChangeListener(new DebugModeSwitchListener());
        //url
        this.findViewById(R.id.officialUrl).setOnClickListener(this);
        this.findViewById(R.id.testnetUrl).setOnClickListener(this);
        TTFTextView currentUrlText = this.findViewById(R.id.currentUrl);
        String debugConnectUrl = SettingsPrefs.getString("debug_connect_url");
        // The label shows the stored override, or the official host when none is stored; it is set
        // once, in onCreate.
        if (TextUtils.isEmpty(debugConnectUrl)) {
            currentUrlText.setText(ResourceUtils.getString(this, R.string.Current_URL).replace("*", "https://www.hashfarm.example/"));
        } else {
            currentUrlText.setText(ResourceUtils.getString(this, R.string.Current_URL).replace("*", debugConnectUrl));
        }

        urlEditText = this.findViewById(R.id.urlInput);
        this.findViewById(R.id.btnOK).setOnClickListener(this);

        deviceInfoText = this.findViewById(R.id.deviceInfo);
        DensityUtils.applyTextStyle(deviceInfoText);
        // Three lines: the channel, the stored DeviceID and the stored firebase_token.
        String deviceInfo = "channel : " + ResourceUtils.getChannel(this) + "\n"
                + "device id : " + SettingsPrefs.getString("DeviceID") + "\n"
                + "device token firebase : " + SettingsPrefs.getString("firebase_token");
        deviceInfoText.setText(deviceInfo);
        deviceInfoText.setOnClickListener(this);

        this.findViewById(R.id.btnResumeTips).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconFinish) {
            this.finish();
        } else if (id == R.id.officialUrl) {
            SettingsPrefs.putString("debug_connect_url", "https://www.hashfarm.example/");
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Restart_APP_Tips));
        } else if (id == R.id.testnetUrl) {
            // The testnet row's own label is the URL that gets stored, so editing that text
            // changes the target.
            String url = ((TextView) view).getText().toString();
            SettingsPrefs.putString("debug_connect_url", url);
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Restart_APP_Tips));
        } else if (id == R.id.btnOK) {
            String url = StringUtils2.getInputText(urlEditText);
            if (TextUtils.isEmpty(url)) {
                AppUtil.showShortToast(this, "Please enter the url starting with http");
                return;
            }
            if (!url.startsWith("http")) {
                AppUtil.showShortToast(this, "Please enter the url starting with http");
                return;
            }
            // Saved exactly as getInputText returns it; no trailing slash is added.
            SettingsPrefs.putString("debug_connect_url", url);
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Restart_APP_Tips));
        } else if (id == R.id.deviceInfo) {
            // Copies the whole three-line text built in onCreate.
            ClipboardUtils.copyText(this,deviceInfoText.getText().toString());
        } else if (id == R.id.btnResumeTips) {
            // Sets the three should_show flags to true and clears the disclaimer agreement and the
            // two shown flags.
            SettingsPrefs.putBoolean("should_show_long_click_tips", true);
            SettingsPrefs.putBoolean("should_show_once_tips", true);
            SettingsPrefs.putBoolean("should_show_finger_print_tips", true);
            SettingsPrefs.putBoolean("agreed_mining_farm_disclaimer", false);
            SettingsPrefs.putBoolean("showed_doge_value_today_toast", false);
            SettingsPrefs.putBoolean("copy_user_name_tips_shown", false);
            AppUtil.showShortToast(this, "resume successful!");
        }
    }
}
