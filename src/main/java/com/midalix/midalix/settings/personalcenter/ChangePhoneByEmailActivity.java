/*
 * Lets a user replace the account's mobile number by proving identity with a code sent to the
 * stored email, an SMS code sent to the new number, and the login password. onCreate builds the
 * views, shows the current number passed in the extras and prepares two dialogs. Every edit, and
 * the country picker's result, calls updateButtonStates, which sets each action button's alpha to
 * 1.0 or 0.4. onClick then treats that alpha as the enabled flag before sending a code or
 * submitting. A successful submit returns the new number to the caller with result code 22, and
 * onDestroy cancels both running countdowns.
 */
package com.midalix.midalix.settings.personalcenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2PsdToggleButton;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.register.countrycodepicker.CountryPickerActivity;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.utils.ToastUtils;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.ApiClient;
import unnamed.SettingsPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.midalix.midalix.http.ApiCallback;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.miners.dialog.CommonTextDialog;

public class ChangePhoneByEmailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until CountryPickerActivity returns a code. TextUtils.isEmpty treats null as
     * empty, so the SMS button and the submit button both stay dimmed until a country is picked.
     */
    private String countryCode;

    private F2SendSMSCodeButton sendSmsButton;

    private TTFEditText phoneField, smsCodeField, emailCodeField, passwordField;

    private TTFTextView currentPhoneText, countryCodeText, submitButton, sendEmailCodeButton;

    private CommonTextDialog commonDialog;

    private ForceDialog sureDialog;

    /**
     * Holds only the email-code countdown; the SMS button runs its own countdown. The field exists
     * so onDestroy can cancel the timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_by_email);
        DensityUtils.setStatusBarStyle(this, true);
        DensityUtils.adjustForStatusBar(findViewById(R.id.ll_root));
        initViews();

        // With no extras, the current-phone text keeps whatever the layout gives it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String preCutPhone = bundle.getString("pre_phone", "");
            currentPhoneText.setText(preCutPhone);
        }

        // Used only for server error 10019; confirming it closes this screen instead of letting
        // the user retry.
        sureDialog = new ForceDialog(this);
        sureDialog.setOnBtnSureClickedListener(new ForceDialog.OnBtnSureClickedListener() {
            @Override
            public void onSureClicked() {
                finish();
            }
        });

        // Shows the safety-rules text; confirming it dismisses the dialog and opens
        // SupportActivity.
        commonDialog = new CommonTextDialog(this);
        commonDialog.setOnCommonTextDialogListener(new CommonTextDialog.OnCommonTextDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null)
                    commonDialog.dismiss();
                startActivity(new Intent(ChangePhoneByEmailActivity.this, SupportActivity.class));
            }
        });
    }

    private void initViews() {

        findViewById(R.id.iv_back).setOnClickListener(this);

        countryCodeText = (TTFTextView) findViewById(R.id.ttf_country_code);
        countryCodeText.setOnClickListener(this);
        phoneField = (TTFEditText) findViewById(R.id.et_input_phone);
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStates();
            }
        });

        smsCodeField = (TTFEditText) findViewById(R.id.et_input_sms_code);
        smsCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStates();
            }
        });
        sendSmsButton = (F2SendSMSCodeButton) findViewById(R.id.siv_send_sms);
        // Starts dimmed because no country or phone has been entered yet; onClick ignores taps
        // unless alpha is exactly 1.
        sendSmsButton.setAlpha(0.4f);
        sendSmsButton.setOnClickListener(this);

        emailCodeField = (TTFEditText) findViewById(R.id.et_input_email_code);
        emailCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStates();
            }
        });
        sendEmailCodeButton = (TTFTextView) findViewById(R.id.ttf_send_email);
        sendEmailCodeButton.setOnClickListener(this);
        passwordField = (TTFEditText) findViewById(R.id.et_input_pwd);

        F2PsdToggleButton eyeToggle = (F2PsdToggleButton) findViewById(R.id.eye);
        eyeToggle.bindEditText(passwordField, R.color.pool_text_color_light);
        // The password starts masked; the eye toggle bound above switches it for the same field.
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStates();
            }
        });

        submitButton = (TTFTextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        currentPhoneText = (TTFTextView) findViewById(R.id.f2p_tv_current_phone);

        TTFTextView safeRules = (TTFTextView) findViewById(R.id.f2p_safe_rules);
        // Replacing the paint flags underlines the rules link and keeps anti-aliasing, since
        // setFlags overwrites the previous flags rather than adding to them.
        safeRules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        safeRules.setText(ResourceUtils.getString(this, R.string.Change_Phone_Safe_Rules));
        safeRules.setOnClickListener(this);
    }

    /**
     * Repeats the country and phone check from updateButtonStates, so an empty value never reaches
     * the button. The request and its countdown are then left to F2SendSMSCodeButton, with the
     * behavior tag "add_update_mobile_num".
     */
    private void sendSmsCode() {

        String phone = phoneField.getText().toString().trim();

        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phone))
            return;

        sendSmsButton.setParams(countryCode, phone, "add_update_mobile_num");
        sendSmsButton.getSMSCode();
    }

    private void sendEmailCode() {

        // Dimming before the request blocks a second tap while it is in flight, because onClick
        // requires alpha 1. onFailure restores the label and alpha; onSuccess leaves the button
        // dimmed until the countdown ends.
        sendEmailCodeButton.setAlpha(0.4f);
        Map<String, Object> params = new HashMap<>();
        params.put("email", SettingsPrefs.getString("email"));
        params.put("behavior", "update_contact_email_code");
        ApiClient.request(this, "sendemailverifycode", params, new ApiCallback() {
            @Override
            public void onFailure(String description, int errorno) {
                sendEmailCodeButton.setText(ResourceUtils.getString(ChangePhoneByEmailActivity.this, R.string.Send_Email_Code));
                sendEmailCodeButton.setAlpha(1.0f);
            }

            @Override
            public void onSuccess(JSONObject data) {
                startCountdown(sendEmailCodeButton, ResourceUtils.getString(ChangePhoneByEmailActivity.this, R.string.Send_Email_Code));
            }
        });
    }

    private void startCountdown(final TTFTextView textView, final String originalText) {

        // Runs for 70 s and ticks once per second. The label uses integer division, so 69999 ms
        // remaining shows as "69 s". onFinish restores the original text and alpha 1.0, which
        // re-enables the button.
        countDownTimer = new CountDownTimer(70 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                textView.setText(originalText);
                textView.setAlpha(1.0f);
            }
        };
        countDownTimer.start();
    }

    private void updateButtonStates() {

        // The SMS button lights only when a country and a phone are present and its label equals
        // the Send_SMS_Code string. While the button's own countdown is showing seconds, the label
        // comparison fails and the button stays dimmed.
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneField.getText().toString().trim()) &&
                sendSmsButton.getText().toString().equals(ResourceUtils.getString(this, R.string.Send_SMS_Code))) {

            sendSmsButton.setAlpha(1.0f);
        } else
            sendSmsButton.setAlpha(0.4f);

        // Mobile number, SMS verification code, email verification code, login password are not empty, the submit button becomes available
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneField.getText().toString().trim())
                && !TextUtils.isEmpty(smsCodeField.getText().toString().trim()) && !TextUtils.isEmpty(emailCodeField.getText().toString().trim())
                && !TextUtils.isEmpty(passwordField.getText().toString().trim()))
            submitButton.setAlpha(1.0f);
        else
            submitButton.setAlpha(0.4f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker launch in onClick, and only result code 2 is accepted.
        // Any other result leaves the previous country code unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    countryCode = data.getStringExtra("phoneCode");
                    // The label has a space after the plus sign; for example, countryCode "44"
                    // displays as "+ 44".
                    countryCodeText.setText("+ " + countryCode);
                    updateButtonStates();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ttf_country_code:
                startActivityForResult(new Intent(this, CountryPickerActivity.class), 1);
                break;
            case R.id.siv_send_sms:
                // Float.compare checks for exactly 1f, so the 0.4f dimmed state, or any other
                // alpha, makes the tap a no-op.
                if (Float.compare(sendSmsButton.getAlpha(), 1f) == 0)
                    sendSmsCode();
                break;
            case R.id.ttf_send_email:
                if (Float.compare(sendEmailCodeButton.getAlpha(), 1f) == 0)
                    sendEmailCode();
                break;
            case R.id.btn_submit:
                if (Float.compare(submitButton.getAlpha(), 1f) == 0)
                    submitPhoneChange();
                break;
            case R.id.f2p_safe_rules:
                commonDialog.showContent(ResourceUtils.getString(this, R.string.Change_Phone_Safe_Rules_Title), ResourceUtils.getString(this, R.string.Change_Phone_Safe_Rules_Content), ResourceUtils.getString(this, R.string.Sure));
                break;
            default:
        }
    }

    private void submitPhoneChange() {

        // Both callbacks call hideLoading, so the loading indicator clears whether the request
        // succeeds or fails.
        showLoading();
        Map<String, Object> params = new HashMap<>();

        // The password is trimmed like the other fields before sending, so leading or trailing
        // spaces typed by the user are dropped.
        params.put("new_country_calling_code", countryCode);
        params.put("new_contact", phoneField.getText().toString().trim());
        params.put("new_sms_code", smsCodeField.getText().toString().trim());
        params.put("email_code", emailCodeField.getText().toString().trim());
        params.put("password", passwordField.getText().toString().trim());

        ApiClient.request(this, "updatemobile", params, new ApiCallback() {
            @Override
            public void onFailure(String description, int errorno) {
                hideLoading();

                // Error 10019 opens sureDialog, which finishes the activity on confirm. Error 1001
                // shows the server's own description, and any other code is shown through
                // ToastUtils.showErrorCode.
                if (errorno == 10019)
                    sureDialog.showMessage(ResourceUtils.getString(ChangePhoneByEmailActivity.this, R.string.Change_Phone_Email_Expired));
                else if (errorno == 1001)
                    ToastUtils.showText(ChangePhoneByEmailActivity.this, description);
                else
                    ToastUtils.showErrorCode(ChangePhoneByEmailActivity.this, errorno);
            }

            @Override
            public void onSuccess(JSONObject data) {

                hideLoading();
                Intent intent = new Intent();
                // Unlike the country label, this string has no space after the plus sign; for
                // example, country "44" and phone "7700900123" give "+44 7700900123". The caller
                // reads the new_phone extra together with result code 22.
                intent.putExtra("new_phone", "+" + countryCode + " " + phoneField.getText().toString().trim());
                setResult(22, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Release the SMS button's resources and the email countdown before the activity is torn down.
        if (sendSmsButton != null)
            sendSmsButton.cancelCountDown();
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Both countdowns are cancelled before the superclass teardown, so no tick runs after the
        // activity is destroyed.
        super.onDestroy();
    }
}
