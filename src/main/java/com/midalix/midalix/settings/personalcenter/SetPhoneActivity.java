/*
 * Lets the user add a phone number to the account. They pick a country calling code, type a
 * number, request SMS and email codes, and can also give an authenticator code, and then
 * everything is posted to "addmobile". The country code comes back from CountryPickerActivity
 * through onActivityResult. updateButtonStates records each button's enabled state as its alpha,
 * and onClick treats any alpha other than 1 as disabled, so both methods depend on that alpha. The
 * launch extras decide whether the authenticator field is shown and whether the screen offers a
 * skip or a back button.
 */
package com.midalix.midalix.settings.personalcenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2SendEmailCodeButton;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.register.countrycodepicker.CountryPickerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.AppUtil;
import unnamed.ApiClient;
import unnamed.EditTextWatcher;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.StringUtils;
import unnamed.CallbackRouter;
import unnamed.CallbackHub2;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.ClipboardUtils;
import unnamed.DensityUtils;
import unnamed.MapBuilder;

public class SetPhoneActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_STATE = 0;

    /**
     * Both start empty, so the code buttons stay dimmed until a country is picked in
     * onActivityResult; regionCode is used only to check the number's format.
     */
    public String phoneCode = "", regionCode = "";
    public boolean fromLogin;
    public View finishButton, twoFactorLayout;
    public TTFTextView skipButton, countryCodeText, supportTipsText, submitButton;
    public ForceDialog skipDialog;
    public CommonTextDialog cannotGetCodeDialog;
    public TTFEditText phoneNumInput, smsCodeInput, emailCodeInput, twoFactorCodeInput;
    public F2SendSMSCodeButton smsCodeButton;
    public F2SendEmailCodeButton emailCodeButton;

    /**
     * Enabled means alpha 1f and disabled means 0.4f; onClick reads these exact values, so any
     * other alpha would leave a button dead.
     */
    public final void updateButtonStates() {
        if (TextUtils.isEmpty(phoneCode) || StringUtils.isEmpty(phoneNumInput)) {
            smsCodeButton.setAlpha(0.4f);
            emailCodeButton.setAlpha(0.4f);
        } else {
            // The SMS button is brightened only while its label equals the Send_SMS_Code string;
            // with any other label this branch leaves its alpha as it was.
            if (smsCodeButton.getText().toString().equals(ResourceUtils.getString(currentActivity, R.string.Send_SMS_Code))) {
                smsCodeButton.setAlpha(1f);
            }
            emailCodeButton.setAlpha(1f);
        }
        // Submit needs every field filled; the authenticator code counts only while its layout is
        // visible, matching the same check in the submit branch of onClick.
        if (TextUtils.isEmpty(phoneCode) || StringUtils.isEmpty(phoneNumInput) ||
                StringUtils.isEmpty(smsCodeInput) || StringUtils.isEmpty(emailCodeInput) ||
                (twoFactorLayout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(twoFactorCodeInput))) {
            submitButton.setAlpha(0.4f);
        } else {
            submitButton.setAlpha(1f);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call for the country picker, and
        // result code 2 is the only result accepted; data is read without a null check in that
        // case.
        if (requestCode == 1 && resultCode == 2) {
            phoneCode = data.getStringExtra("phoneCode");
            regionCode = data.getStringExtra("regionCode");
            // For example, phoneCode "44" is shown as "+ 44".
            countryCodeText.setText("+ " + phoneCode);
            updateButtonStates();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setPhoneActivitySkipButton) {
            // The dialog and its confirm listener are built on the first skip tap and reused
            // afterwards.
            if (skipDialog == null) {
                skipDialog = new ForceDialog(this);
                // Skipping after sign-in goes straight to the main screen.
                skipDialog.setOnBtnSureClickedListener(() -> {
                    skipDialog.dismiss();
                    Intent intent = new Intent(this, MainActivity.class);
                    // Clearing the task leaves no way back to this screen or the sign-in flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                });
            }
            skipDialog.showMessage(ResourceUtils.getString(this, R.string.Skip_Add_Phonenum_Tips_Dialog_Title),
                    ResourceUtils.getString(this, R.string.Skip_Add_Phonenum_Tips_Dialog_Content));
        } else if (id == R.id.setPhoneActivitySubmitButton) {
            // A dimmed submit button still gets clicks, so the alpha check is what stops an
            // incomplete form from being sent.
            if (v.getAlpha() != 1f) {
                return;
            }
            showLoadingDialog();
            Map<String, String> formBody = new HashMap<>();
            formBody.put("country_calling_code", phoneCode);
            StringUtils.putText(phoneNumInput, formBody, "contact_num");
            StringUtils.putText(smsCodeInput, formBody, "sms_code");
            StringUtils.putText(emailCodeInput, formBody, "email_code");
            // The authenticator code is sent only when its field is shown, so a value pasted into
            // the hidden field is never submitted.
            if (twoFactorLayout.getVisibility() == View.VISIBLE) {
                StringUtils.putText(twoFactorCodeInput, formBody, "google_auth_code");
            }
            ApiClient.request(this, "addmobile", formBody, new CallbackHub2(this, 23));
        } else if (id == R.id.setPhoneActivityFinishButton) {
            finish();
        } else if (id == R.id.setPhoneActivitySendSMSCodeButton) {
            // Same alpha gate as submit: the tap is ignored until a country and a number are
            // present.
            if (smsCodeButton.getAlpha() != 1f) {
                return;
            }
            String mobileNum = MapBuilder.textOf(phoneNumInput);
            if (TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(mobileNum)) {
                return;
            }
            // show error if the mobile number is incorrect
            if (!DensityUtils.isValidPhoneNumber("+" + phoneCode + mobileNum, regionCode)) {
                AppUtil.showShortToast(currentActivity, ResourceUtils.getString(currentActivity, R.string.Mobile_Format_Incorrect));
                return;
            }
            // request sms code
            smsCodeButton.setParams(phoneCode, mobileNum, "add_update_mobile_num");
            smsCodeButton.getSMSCode();
        } else if (id == R.id.setPhoneActivitySendEmailCodeButton) {
            // request email code
            emailCodeButton.setParams(null, SettingsPrefs.getString("email"), "setup_mobile_email_code");
            emailCodeButton.getEmailCode();
        } else if (id == R.id.setPhoneActivityCountryCode) {
            startActivityForResult(new Intent(this, CountryPickerActivity.class), 1);
        } else if (id == R.id.setPhoneActivityCannotGetCode) {
            cannotGetCodeDialog.showDialog(ResourceUtils.getString(this, R.string.Tips),
                    ResourceUtils.getString(this, R.string.Cannot_Get_SMS_Code_Tips),
                    ResourceUtils.getString(this, R.string.Support));
        } else if (id == R.id.setPhoneActivity2FACodePasteButton) {
            twoFactorCodeInput.setText(ClipboardUtils.getClipboardText(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);
        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.setLightStatusBar(this, true);
        // get data from intent
        Bundle data = getIntent().getExtras();
        // Extras are read without a null check, so the launching Intent must carry a Bundle; a
        // missing "isOpenGA" means the authenticator field is hidden.
        boolean openGA = data.getBoolean("isOpenGA", false);
        fromLogin = data.getString("from", "").equals("login");
        // settings
        DensityUtils.fitStatusBarHeight(findViewById(R.id.setPhoneActivityStatusBarFit));
        finishButton = findViewById(R.id.setPhoneActivityFinishButton);
        finishButton.setOnClickListener(this);
        skipButton = (TTFTextView) findViewById(R.id.setPhoneActivitySkipButton);
        skipButton.setOnClickListener(this);
        countryCodeText = (TTFTextView) findViewById(R.id.setPhoneActivityCountryCode);
        countryCodeText.setOnClickListener(this);
        phoneNumInput = (TTFEditText) findViewById(R.id.setPhoneActivityPhoneNumInput);
        // One watcher instance is shared by all four inputs.
        EditTextWatcher textWatcher = new EditTextWatcher(this, 10);
        phoneNumInput.addTextChangedListener(textWatcher);
        smsCodeInput = (TTFEditText) findViewById(R.id.setPhoneActivitySMSCodeInput);
        smsCodeInput.addTextChangedListener(textWatcher);
        smsCodeButton = (F2SendSMSCodeButton) findViewById(R.id.setPhoneActivitySendSMSCodeButton);
        // Both code buttons start dimmed because no country code has been chosen yet.
        smsCodeButton.setAlpha(0.4f);
        smsCodeButton.setOnClickListener(this);
        emailCodeInput = (TTFEditText) findViewById(R.id.setPhoneActivityEmailCodeInput);
        emailCodeInput.addTextChangedListener(textWatcher);
        emailCodeButton = (F2SendEmailCodeButton) findViewById(R.id.setPhoneActivitySendEmailCodeButton);
        emailCodeButton.setAlpha(0.4f);
        emailCodeButton.setOnClickListener(this);
        TTFTextView cannotGetCode = (TTFTextView) findViewById(R.id.setPhoneActivityCannotGetCode);
        cannotGetCode.setOnClickListener(this);
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again here along
        // with the underline.
        cannotGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        cannotGetCode.setText(ResourceUtils.getString(this, R.string.Cannot_Get_SMS_Code));
        twoFactorLayout = findViewById(R.id.setPhoneActivity2FACodeInputLayout);
        twoFactorCodeInput = (TTFEditText) findViewById(R.id.setPhoneActivity2FACodeInput);
        twoFactorCodeInput.addTextChangedListener(textWatcher);
        findViewById(R.id.setPhoneActivity2FACodePasteButton).setOnClickListener(this);
        supportTipsText = (TTFTextView) findViewById(R.id.supportTips);
        submitButton = (TTFTextView) findViewById(R.id.setPhoneActivitySubmitButton);
        submitButton.setOnClickListener(this);
        if (fromLogin) {
            finishButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
        } else {
            finishButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
        }

        if (openGA) {
            twoFactorLayout.setVisibility(View.VISIBLE);
        } else {
            twoFactorLayout.setVisibility(View.GONE);
        }

        cannotGetCodeDialog = new CommonTextDialog(this);
        cannotGetCodeDialog.setOnCommonTextDialogListener(new CallbackRouter(this, 29));
        String supportTips = ResourceUtils.getString(this, R.string.Contact_Us_For_Support);
        String supportWord = ResourceUtils.getString(this, R.string.Contact_Us_For_Support_Word);
        // The "*" placeholder in the tip text is replaced by the support word. The link span
        // starts where the star was, which needs the string to contain "*". For example, "Tap *
        // for help" with the word "here" links positions 4 to 8.
        SpannableString supportTipsSpan = new SpannableString(supportTips.replace("*", supportWord));
        int starIndex = supportTips.indexOf("*");
        supportTipsSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SetPhoneActivity.this, SupportActivity.class));
            }
        }, starIndex, starIndex + supportWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        supportTipsText.setText(supportTipsSpan);
        supportTipsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onDestroy() {
        // The null checks cover the case where onDestroy runs before onCreate has assigned the
        // buttons.
        if (smsCodeButton != null) {
            smsCodeButton.cancelCountDown();
        }
        if (emailCodeButton != null) {
            emailCodeButton.cancelCountDown();
        }
        super.onDestroy();
    }

}
