/*
 * Shows the account security menu and sends each row to its screen: password change, two-step
 * verification, the maintainer feature, fingerprint login, login devices and account deletion.
 * Two-step and maintainer status come from "getuservalidstatus" on every resume and are cached in
 * preferences, while fingerprint status is read only from the preference that FingerprintActivity
 * writes. The fingerprint row is hidden unless the device reports fingerprint hardware and a test
 * AndroidKeyStore key and cipher can be set up. Tapping it checks for a secure lock screen and
 * enrolled fingerprints, and offers the system settings through a two-button dialog when either is
 * missing.
 */
package com.midalix.midalix.settings.security;

import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceListActivity;
import unnamed.DensityUtils;
import unnamed.SettingsPrefs;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONObject;

import unnamed.ApiClient;

public class SafetySettingActivity extends BaseActivity implements View.OnClickListener {

    private TTFTextView gaStatusText;
    private TTFTextView maintainerStatusText;
    private TTFTextView fingerprintStatusText;

    /**
     * Shared by both fingerprint prerequisite checks; its confirm button opens the system settings
     * screen, its cancel button only closes the dialog.
     */
    private TwoBtnTipsDialog tipsDialog;

    /**
     * Either manager can be null from getSystemService; the fingerprint row is shown only when
     * both are present, which is what lets openFingerprintSettings use them without null checks.
     */
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;

    private KeyStore keyStore;

    /**
     * Set by createKey or testCipher on any exception; while true the fingerprint row stays
     * hidden.
     */
    private boolean keyInitFailed = false;
    private MaintainerCommandDialog maintainerCommandDialog;
    private View maintainerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_setting);
        DensityUtils.setStatusBarTranslucent(this, true);
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.fitStatusBarHeight(findViewById(R.id.upper_margin_view));
        DensityUtils.fitNavigationBarHeight(findViewById(R.id.scroll_view));

        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.change_password_btn).setOnClickListener(this);
        findViewById(R.id.two_step_verification_btn).setOnClickListener(this);
        maintainerButton = findViewById(R.id.aligned_mining_btn);
        maintainerButton.setOnClickListener(this);
        findViewById(R.id.fingerprint_btn).setOnClickListener(this);
        findViewById(R.id.login_activities_btn).setOnClickListener(this);

        gaStatusText = findViewById(R.id.ga_status_text_view);
        maintainerStatusText = findViewById(R.id.maintainer_status_text_view);
        fingerprintStatusText = findViewById(R.id.fingerprint_status_text_view);

        // Hidden by default; the check after key setup is the only place that makes it visible.
        View fingerprintItem = findViewById(R.id.fingerprint_btn);
        fingerprintItem.setVisibility(View.GONE);

        tipsDialog = new TwoBtnTipsDialog(this);
        tipsDialog.setOnCommonTextDialogListener(new TwoBtnTipsDialog.OnCommonTextDialogListener() {
            @Override
            public void onConfirm() {
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                }
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                overridePendingTransition(R.anim.anim_left_in, R.anim.anim_bottom_exit);
            }

            @Override
            public void onCancel() {
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                }
            }
        });

        keyguardManager = getSystemService(KeyguardManager.class);
        fingerprintManager = getSystemService(FingerprintManager.class);

        // Runs before the visibility check, since that check reads keyInitFailed; testCipher needs
        // the key that createKey stores.
        createKey();
        testCipher();

        // Only offer fingerprint login when the hardware and a usable key are available
        if (fingerprintManager != null && keyguardManager != null) {
            if (fingerprintManager.isHardwareDetected() && !keyInitFailed) {
                fingerprintItem.setVisibility(View.VISIBLE);
            }
        }

        findViewById(R.id.delete_account_btn).setOnClickListener(this);

        // Popup of maintainer actions, shown only when the maintainer feature is already on; each
        // choice starts the matching activity.
        maintainerCommandDialog = new MaintainerCommandDialog(this);
        // An empty ColorDrawable gives the popup a transparent background, and together with
        // outside touchable a tap outside dismisses it.
        maintainerCommandDialog.setBackgroundDrawable(new ColorDrawable());
        maintainerCommandDialog.setOutsideTouchable(true);
        maintainerCommandDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The maintainer button was made unclickable when the popup opened; it is
                // re-enabled only 50 ms after dismissal, so it ignores taps until the popup has
                // closed and that delay has passed.
                maintainerButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        maintainerButton.setClickable(true);
                    }
                }, 50);
            }
        });
        maintainerCommandDialog.setOnMaintainerCommandDialogListener(new MaintainerCommandDialog.OnMaintainerCommandDialogListener() {
            @Override
            public void onOpenMaintainer() {
                startActivity(new Intent(SafetySettingActivity.this, MaintainerActivity.class));
            }

            @Override
            public void onOpenCloseMaintainer() {
                startActivity(new Intent(SafetySettingActivity.this, CloseMaintainerActivity.class));
            }
        });
    }

    /**
     * The checks run in order: without a secure lock screen the user is sent to fix that first,
     * even if fingerprints are enrolled, and FingerprintActivity opens only when both checks pass.
     */
    private void openFingerprintSettings() {
        if (!keyguardManager.isKeyguardSecure()) {
            tipsDialog.showWithButtons(getString(R.string.toast_title),
                    getString(R.string.security_lock_screen_off),
                    getString(R.string.Cancel), getString(R.string.dialog_go_setting));
            return;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            tipsDialog.showWithButtons(getString(R.string.toast_title),
                    getString(R.string.no_fingerprint_added),
                    getString(R.string.Cancel), getString(R.string.dialog_go_setting));
            return;
        }

        startActivity(new Intent(this, FingerprintActivity.class));
    }

    /**
     * Initialises an AES/CBC/PKCS7 cipher in encrypt mode with the "default_key" key only to prove
     * it works, then discards it. A null keyStore from a failed createKey, or a missing key, ends
     * here as a caught exception.
     */
    private void testCipher() {
        try {
            SecretKey key = (SecretKey) keyStore.getKey("default_key", null);
            Cipher cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            keyInitFailed = true;
        }
    }

    /**
     * Generates the same AES key spec under the same alias as FingerprintActivity, requiring user
     * authentication; it runs on every onCreate, and any failure sets keyInitFailed.
     */
    private void createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder("default_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            keyInitFailed = true;
        }
    }

    /**
     * Reads only cached preference flags, so after a failed status request it shows the last
     * stored values.
     */
    private void refreshStatusTexts() {
        if (SettingsPrefs.getBoolean("is_open_ga")) {
            gaStatusText.setText(getString(R.string.enabled_text));
        } else {
            gaStatusText.setText(getString(R.string.disabled_text));
        }

        if (SettingsPrefs.getBoolean("is_opened_maintainer")) {
            maintainerStatusText.setText(getString(R.string.enabled_text));
        } else {
            maintainerStatusText.setText(getString(R.string.disabled_text));
        }

        if (SettingsPrefs.getBoolean("finger_print_enabled")) {
            fingerprintStatusText.setText(getString(R.string.enabled_text));
        } else {
            fingerprintStatusText.setText(getString(R.string.disabled_text));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.change_password_btn:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.two_step_verification_btn:
                // Routes on the cached flag: enabled two-step verification leads to the close
                // screen, disabled to the open screen.
                if (SettingsPrefs.getBoolean("is_open_ga")) {
                    startActivity(new Intent(this, CloseTwoStepsActivity.class));
                } else {
                    startActivity(new Intent(this, OpenTwoStepsActivity.class));
                }
                break;
            case R.id.aligned_mining_btn:
                // When the maintainer feature is on, the popup drops down under the status text
                // and the button is locked until the popup is dismissed; when it is off, the setup
                // activity opens directly.
                if (SettingsPrefs.getBoolean("is_opened_maintainer")) {
                    maintainerCommandDialog.showAsDropDown(maintainerStatusText);
                    maintainerButton.setClickable(false);
                } else {
                    startActivity(new Intent(this, MaintainerActivity.class));
                }
                break;
            case R.id.fingerprint_btn:
                openFingerprintSettings();
                break;
            case R.id.login_activities_btn:
                startActivity(new Intent(this, LoginDeviceListActivity.class));
                break;
            case R.id.delete_account_btn:
                showLoading();
                // The deletion page address comes from the help center response; if
                // result.delete_account_url is absent or empty nothing opens, and on error only
                // the loading indicator is hidden.
                ApiClient.get(this, "helpcenter", null, new JsonObjectCallBack() {
                    @Override
                    public void onError(int resultCode, String errorResult) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess2(JSONObject responseResult) {
                        hideLoading();

                        String url = responseResult.optJSONObject("result").optString("delete_account_url", "");
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(SafetySettingActivity.this, SupportActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Refetches status each time the screen returns to the foreground, so changes made in the
     * two-step or maintainer screens appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showLoading();
        ApiClient.post(this, "getuservalidstatus", null, new JsonObjectCallBack() {
            @Override
            public void onError(int resultCode, String errorResult) {
                // On failure the texts still refresh, from whatever the preferences last held.
                hideLoading();
                refreshStatusTexts();
            }

            @Override
            public void onSuccess2(JSONObject responseResult) {
                hideLoading();
                JSONObject result = responseResult.optJSONObject("result");
                // Stores the server values before refreshing; a missing field counts as false, so
                // a result without isOpenGA shows two-step verification as disabled.
                SettingsPrefs.putBoolean("is_open_ga", result.optBoolean("isOpenGA", false));
                SettingsPrefs.putBoolean("is_opened_maintainer", result.optBoolean("maintainer_enabled", false));
                refreshStatusTexts();
            }
        });
    }
}
