/*
 * Asks the user whether to turn on fingerprint login and records the answer. On create it
 * generates a user-authentication-bound AES key in the Android keystore, builds an encrypting
 * cipher from it and hands that cipher to the fingerprint dialog; if either step throws,
 * fingerprint login is switched off and the user is sent to the main screen. Confirm first checks
 * for a secure lock screen and enrolled fingerprints, offering system settings otherwise, then
 * shows the dialog, whose success callback posts the stored password to "fingerprintverify" and
 * saves the enabled state. Cancel saves the disabled state, and every exit passes through goMain.
 */
package com.midalix.midalix.login.fingerprint;

import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.utils.ToastUtils;
import unnamed.DensityUtils;
import unnamed.StringUtils2;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CallbackHub;

public class FingerPrintOpenTipsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The key may both encrypt and decrypt, though initCipher only ever opens it for encryption.
     */
    private static final int DEFAULT_KEY_PURPOSE = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;

    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private FingerprintDialogFragment fingerprintDialog;

    /**
     * Assigned in createKey and read in initCipher, so the two must run in that order.
     */
    private KeyStore keyStore;

    /**
     * Stays null when the launching intent has no extras, and becomes "" when the extras lack the
     * key.
     */
    private String password;

    private TwoBtnTipsDialog tipsDialog;

    /**
     * Set by the catch block of either key step and read once at the end of onCreate.
     */
    private boolean keyError = false;

    /**
     * Set by goMain so that finish() does not start MainActivity a second time.
     */
    private boolean hasNavigated = false;

    @Override
    public void finish() {
        // A back press or any other finish that skipped goMain still lands the user on the main
        // screen with the prompt flag cleared.
        if (!hasNavigated) {
            goMain();
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_open_tips);
        DensityUtils.setStatusBarStyle(this, true);
        DensityUtils.fitStatusBarHeight(findViewById(R.id.fake_status_bar));
        DensityUtils.fitStatusBarMargin(findViewById(R.id.iv_back));
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            password = intentBundle.getString("password", "");
        }

        // Either manager may be null on devices without the service; onClick checks both before
        // using them.
        keyguardManager = getSystemService(KeyguardManager.class);
        fingerprintManager = getSystemService(FingerprintManager.class);

        fingerprintDialog = new FingerprintDialogFragment();
        fingerprintDialog.setVerifyCallBack(new FingerprintDialogFragment.OnFingerPrintVerifyCallBack() {
            @Override
            public void onVerified() {
                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                }
                // The fingerprint scan only unlocks this step; the account password is still
                // checked by the server.
                verifyPassword();
            }
        });

        // initCipher must follow both the dialog's construction above (it calls setCipher) and
        // createKey (it reads keyStore).
        createKey();
        initCipher();

        tipsDialog = new TwoBtnTipsDialog(this);
        tipsDialog.setOnCommonTextDialogListener(new TwoBtnTipsDialog.OnCommonTextDialogListener() {

            @Override
            public void onConfirm() {
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                }
                // Opens the general settings screen so the user can set a lock screen or enroll a
                // fingerprint, then return and press confirm again.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
            }

            @Override
            public void onCancel() {
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                }
            }
        });

        TTFTextView tvLogin = findViewById(R.id.tv_login);
        TTFTextView tvLastLogin = findViewById(R.id.tv_last_login);
        // English strings are longer, so both labels are shrunk to 22 and 11 when the language is
        // "en-US".
        if ("en-US".equals(SettingsPrefs.getLanguage())) {
            tvLogin.setTextSize(22);
            tvLastLogin.setTextSize(11);
        }

        // With no usable key the scan could never run, so the prompt is skipped and fingerprint
        // login is saved as off.
        if (keyError) {
            // 监听到 key 异常的时候，直接关闭开关
            disableFingerprint();
            goMain();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Without both services the button does nothing.
                if (keyguardManager == null || fingerprintManager == null) return;
                if (!keyguardManager.isKeyguardSecure()) {
                    // 未设置密码
                    tipsDialog.showWithButtons(getString(R.string.no_security_password_title),
                            getString(R.string.no_security_password_tips),
                            getString(R.string.Cancel), getString(R.string.go_to_settings));
                    return;
                }

                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    // 未设置指纹
                    tipsDialog.showWithButtons(getString(R.string.no_security_password_title),
                            getString(R.string.no_fingerprint_tips),
                            getString(R.string.Cancel), getString(R.string.go_to_settings));
                    return;
                }

                // Showing the dialog is enough to start the scan, because the fragment begins
                // authentication in its onResume.
                fingerprintDialog.show(getSupportFragmentManager(), "fingerprint");
                break;
            case R.id.tv_cancel:
                // Declining still writes a row, with fingerprint_enabled "0", so the state is
                // explicit for this email.
                disableFingerprint();
                goMain();
                break;
            default:
                break;
        }
    }

    private void verifyPassword() {
        // Nothing is sent and no loading indicator appears when no password was passed in.
        if (StringUtils2.isEmpty(password)) return;
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("is_open", "1");
        paramsMap.put("password", password);
        // is_open "1" asks the server to turn the feature on; only a successful reply changes
        // local state.
        ApiClient.request(this, "fingerprintverify", paramsMap,
                new JsonObjectCallBack() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure only the spinner is hidden, so the user stays here and can
                        // retry or cancel.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess2(JSONObject data) {
                        hideLoading();
                        enableFingerprint();
                        ToastUtils.show(FingerPrintOpenTipsActivity.this,
                                ResourceUtils.getString(FingerPrintOpenTipsActivity.this, R.string.fingerprint_login_enabled));
                        goMain();
                    }
                });
    }

    private void goMain() {
        // Set before launching so the finish() override knows navigation already happened.
        hasNavigated = true;
        SettingsPrefs.putBoolean("should_show_finger_print_tips", false);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("need_jump_to_tab_mine", true);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so this screen and the login
        // screens below it are gone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) is how the Android keystore is opened; it has no file or password to
            // read.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Requiring user authentication makes the key usable only through a
            // fingerprint-authenticated CryptoObject; generation can throw on a device without a
            // secure lock screen, which ends in keyError.
            keyGenerator.init(new KeyGenParameterSpec.Builder("default_key", DEFAULT_KEY_PURPOSE)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            keyError = true;
        }
    }

    private void initCipher() {
        try {
            // If createKey failed before assigning keyStore, this call throws and is caught below
            // as a key error.
            SecretKey key = (SecretKey) keyStore.getKey("default_key", null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Initialising in ENCRYPT_MODE prepares the cipher, but the key stays unusable until
            // the scan that wraps it succeeds.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            fingerprintDialog.setCipher(cipher);
        } catch (Exception e) {
            keyError = true;
        }
    }

    private void enableFingerprint() {
        // Rows are keyed by the email saved in settings, so each account on the device has its own
        // fingerprint state.
        String userEmail = SettingsPrefs.getString("email");
        CallbackHub dbHelper = CallbackHub.getInstance();
        String[] columns = new String[]{
                "user_email",
                "fingerprint_enabled",
                "show_show_open_tips"
        };
        // Acts as an upsert: update the row if one matches the email, insert otherwise, and create
        // the table first if it is missing.
        if (dbHelper.tableExists("fingerprint_status")) {
            Cursor cursor = dbHelper.queryTable("fingerprint_status", null,
                    "user_email=?", new String[]{userEmail}, null);
            // True when at least one row matches; the cursor is closed right away since only
            // existence matters.
            boolean exist = cursor.moveToNext();
            cursor.close();
            if (exist) {
                ContentValues values = new ContentValues();
                values.put("user_email", userEmail);
                values.put("fingerprint_enabled", "1");
                values.put("show_show_open_tips", "0");
                // Updates every row matching the email, so duplicates would all receive the same
                // values.
                dbHelper.updateRows("fingerprint_status", values,
                        "user_email=?", new String[]{userEmail});
            } else {
                ContentValues values = new ContentValues();
                values.put("user_email", userEmail);
                values.put("fingerprint_enabled", "1");
                values.put("show_show_open_tips", "0");
                dbHelper.insertRow("fingerprint_status", values);
            }
        } else {
            // A missing table is created with the three text columns, and this user's row is then
            // inserted.
            dbHelper.createTextTable("fingerprint_status", columns);
            ContentValues values = new ContentValues();
            values.put("user_email", userEmail);
            values.put("fingerprint_enabled", "1");
            values.put("show_show_open_tips", "0");
            dbHelper.insertRow("fingerprint_status", values);
        }

        // The preferences mirror the database row, so both sources report the same state.
        SettingsPrefs.putBoolean("finger_print_enabled", true);
        SettingsPrefs.putBoolean("should_show_finger_print_tips", false);
    }

    /**
     * Same upsert as enableFingerprint, but with fingerprint_enabled "0"; show_show_open_tips is
     * "0" in both branches.
     */
    private void disableFingerprint() {
        String userEmail = SettingsPrefs.getString("email");
        CallbackHub dbHelper = CallbackHub.getInstance();
        String[] columns = new String[]{
                "user_email",
                "fingerprint_enabled",
                "show_show_open_tips"
        };
        if (dbHelper.tableExists("fingerprint_status")) {
            Cursor cursor = dbHelper.queryTable("fingerprint_status", null,
                    "user_email=?", new String[]{userEmail}, null);
            boolean exist = cursor.moveToNext();
            cursor.close();
            if (exist) {
                ContentValues values = new ContentValues();
                values.put("user_email", userEmail);
                values.put("fingerprint_enabled", "0");
                values.put("show_show_open_tips", "0");
                dbHelper.updateRows("fingerprint_status", values,
                        "user_email=?", new String[]{userEmail});
            } else {
                ContentValues values = new ContentValues();
                values.put("user_email", userEmail);
                values.put("fingerprint_enabled", "0");
                values.put("show_show_open_tips", "0");
                dbHelper.insertRow("fingerprint_status", values);
            }
        } else {
            dbHelper.createTextTable("fingerprint_status", columns);
            ContentValues values = new ContentValues();
            values.put("user_email", userEmail);
            values.put("fingerprint_enabled", "0");
            values.put("show_show_open_tips", "0");
            dbHelper.insertRow("fingerprint_status", values);
        }

        SettingsPrefs.putBoolean("finger_print_enabled", false);
        SettingsPrefs.putBoolean("should_show_finger_print_tips", false);
    }
}
