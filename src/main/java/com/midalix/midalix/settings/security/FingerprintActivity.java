/*
 * Lets a signed-in user turn fingerprint login on or off after confirming their password, flipping
 * whatever state the "finger_print_enabled" preference currently holds. onCreate builds the
 * password field and the dialogs, then creates an AndroidKeyStore AES key and prepares a cipher
 * for the fingerprint dialog; any key or cipher exception sets keyInitFailed, and then the dialog
 * is never shown. Submitting the password, by the confirm button or editor action 6, opens the
 * fingerprint dialog, and its verified callback posts the password to "fingerprintverify". On
 * success the new state is written to preferences and to the fingerprint_status table, and a
 * ForceDialog whose button closes the screen reports the result.
 */
package com.midalix.midalix.settings.security;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2PsdToggleButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.fingerprint.FingerprintDialogFragment;
import unnamed.DensityUtils;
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

public class FingerprintActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by createKey or initCipher on any exception; once true, neither the confirm button nor
     * the keyboard action opens the fingerprint dialog.
     */
    private boolean keyInitFailed = false;
    private View confirmButton;
    private TTFEditText passwordInput;
    private KeyStore keyStore;
    private ForceDialog forceDialog;
    private FingerprintDialogFragment fingerprintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        DensityUtils.fitStatusBarHeight(findViewById(R.id.upper_margin_view));
        DensityUtils.setStatusBarTranslucent(this, true);
        DensityUtils.setLightStatusBar(this, true);
        findViewById(R.id.back_btn).setOnClickListener(this);
        TTFTextView tipsTextView = findViewById(R.id.tips_text_view);
        // The prompt reflects the current state: if fingerprint login is already on, this screen
        // will turn it off, otherwise it will turn it on.
        if (SettingsPrefs.getBoolean("finger_print_enabled")) {
            tipsTextView.setText(getString(R.string.are_you_sure_to_close_fingerprint_status));
        } else {
            tipsTextView.setText(getString(R.string.are_you_sure_to_turn_on_with_fingerprint));
        }
        confirmButton = findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
        // Starts unclickable; only the text watcher below makes it clickable, once the field holds
        // non-blank text.
        confirmButton.setClickable(false);
        passwordInput = findViewById(R.id.password_input);
        F2PsdToggleButton eyeButton = findViewById(R.id.password_toggle_btn);
        eyeButton.bindEditText(passwordInput, R.color.grey_999999);

        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone counts as empty, matching the trim applied when the password is
                // sent; for example "  " dims the button to 40% opacity and disables it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    confirmButton.setAlpha(0.4f);
                    confirmButton.setClickable(false);
                } else {
                    confirmButton.setAlpha(1);
                    confirmButton.setClickable(true);
                }
            }
        });
        // Lets the keyboard action submit like the confirm button: for a non-blank password and
        // action id 6 it hides the keyboard and opens the fingerprint dialog unless key setup
        // failed. Returning false also leaves the event to the default handling.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                if (!TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    if (keyCode == 6) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        }
                        if (!keyInitFailed) {
                            fingerprintDialog.show(getSupportFragmentManager(), "fingerprint");
                        }
                    }
                }
                return false;
            }
        });

        // Reports the server result; its confirm button closes this screen, so the user leaves
        // after each successful change.
        forceDialog = new ForceDialog(this);
        forceDialog.setOnBtnSureClickedListener(new ForceDialog.OnBtnSureClickedListener() {
            @Override
            public void onSureClicked() {
                finish();
            }
        });

        fingerprintDialog = new FingerprintDialogFragment();
        // The password is sent only after the fingerprint dialog reports a successful
        // verification, and the dialog is dismissed before the request starts.
        fingerprintDialog.setVerifyCallBack(new FingerprintDialogFragment.OnFingerPrintVerifyCallBack() {
            @Override
            public void onVerified() {
                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                }
                verifyPassword();
            }
        });

        // Order matters: initCipher reads the key that createKey stores under "default_key", and
        // it hands the cipher to the fingerprintDialog built above.
        createKey();
        initCipher();
    }

    /**
     * Sends the trimmed password and the requested new state to the server; local state changes
     * only in onSuccess2, so an error just hides the loading indicator and leaves everything as it
     * was.
     */
    private void verifyPassword() {
        showLoading();
        // "0" turns fingerprint login off, "1" turns it on
        String isOpen = SettingsPrefs.getBoolean("finger_print_enabled") ? "0" : "1";
        Map<String, Object> params = new HashMap<>();
        params.put("is_open", isOpen);
        params.put("password", passwordInput.getText().toString().trim());

        ApiClient.post(this, "fingerprintverify", params, new JsonObjectCallBack() {
            @Override
            public void onError(int resultCode, String errorResult) {
                hideLoading();
            }

            @Override
            public void onSuccess2(JSONObject responseResult) {
                hideLoading();
                // The preference still holds the old state here, so it selects both the message
                // and the opposite value to save: true before the call shows the disabled message
                // and saves false.
                if (SettingsPrefs.getBoolean("finger_print_enabled")) {
                    forceDialog.showMessage(getString(R.string.you_successfully_disabled_fingerprint_verification));
                    saveFingerprintStatus(false);
                } else {
                    forceDialog.showMessage(getString(R.string.open_finger_print_successfully));
                    saveFingerprintStatus(true);
                }
            }
        });
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher in encrypt mode from the stored key and hands it to the
     * fingerprint dialog. If createKey failed, keyStore may be null or the key missing, and the
     * resulting exception is caught here too, setting keyInitFailed.
     */
    private void initCipher() {
        try {
            SecretKey key = (SecretKey) keyStore.getKey("default_key", null);
            Cipher cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            fingerprintDialog.setCipher(cipher);
        } catch (Exception e) {
            keyInitFailed = true;
        }
    }

    /**
     * Loads the AndroidKeyStore and generates an AES key under "default_key" for encryption and
     * decryption with CBC and PKCS7 padding, matching the transformation initCipher requests. The
     * key requires user authentication before use; any failure sets keyInitFailed.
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
     * Records the new state in two places: in preferences, which the settings screens read, and in
     * the per-email row of fingerprint_status. Both branches also clear the tips flag, storing "0"
     * in show_show_open_tips and false in should_show_finger_print_tips.
     */
    private void saveFingerprintStatus(boolean open) {
        String userName = SettingsPrefs.getString("email");
        CallbackHub dbHelper = CallbackHub.getInstance();
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_email", userName);
        if (open) {
            contentValues.put("fingerprint_enabled", "1");
            contentValues.put("show_show_open_tips", "0");

            SettingsPrefs.putBoolean("finger_print_enabled", true);
            SettingsPrefs.putBoolean("should_show_finger_print_tips", false);
        } else {
            contentValues.put("fingerprint_enabled", "0");
            contentValues.put("show_show_open_tips", "0");

            SettingsPrefs.putBoolean("finger_print_enabled", false);
            SettingsPrefs.putBoolean("should_show_finger_print_tips", false);
        }
        // Upserts by email: an existing row for the address is updated, otherwise one is inserted;
        // if the table is missing it is first created with three text columns. For example, the
        // first enable for a new email with no table creates the table and inserts (email, "1",
        // "0").
        if (dbHelper.tableExists("fingerprint_status")) {
            Cursor cursor = dbHelper.queryTable("fingerprint_status",
                    null,
                    "user_email=?",
                    new String[]{userName},
                    null);
            if (cursor.moveToNext()) {
                dbHelper.updateRows("fingerprint_status", contentValues,
                        "user_email=?",
                        new String[]{userName});
            } else {
                dbHelper.insertRow("fingerprint_status", contentValues);
            }
            cursor.close();
        } else {
            dbHelper.createTextTable("fingerprint_status", new String[]{"user_email", "fingerprint_enabled", "show_show_open_tips"});
            dbHelper.insertRow("fingerprint_status", contentValues);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm_btn:
                // Same guard as the keyboard action: with no usable key the click does nothing.
                if (!keyInitFailed) {
                    fingerprintDialog.show(getSupportFragmentManager(), "fingerprint");
                }
                break;
        }
    }
}
