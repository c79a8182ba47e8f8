/*
 * Replaces the signed-in user's phone number. The previous number arrives as "pre_phone" and is
 * split into countryCallingCode and contact, while the "isBanned" and "isOpenGA" extras decide
 * whether the old-number SMS code row and the 2FA code row are shown. The new country code comes
 * back from CountryPickerActivity through onActivityResult, and all inputs share one text watcher.
 * updateSubmitState enables submit only once the new number and every visible code field are
 * filled, unless a developer flag overrides it. submitMobileUpdate then sends updatemobile with
 * only the codes whose rows are visible, and onDestroy stops the three send-code countdowns.
 */
package com.midalix.midalix.settings.personalcenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.customview.F2SendEmailCodeButton;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.register.countrycodepicker.CountryPickerActivity;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CallbackHolder;
import unnamed.ClipboardUtils;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.DensityUtils;
import unnamed.EditorActionHandler;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.MultiDispatcher;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    public View twoFactorCodeInputLayout;
    public TTFEditText twoFactorCodeInput;
    public TTFTextView submitButton;
    public TTFTextView oldPhoneNumberText;
    public F2SendSMSCodeButton oldSmsCodeButton;
    public F2SendSMSCodeButton newSmsCodeButton;
    /**
     * Set from the digits after "+" in pre_phone. It stays null when pre_phone is not exactly two
     * space-separated parts.
     */
    public String countryCallingCode;
    /**
     * Filled from CountryPickerActivity. While it is empty, the new-number SMS button stays dimmed
     * and submit stays disabled.
     */
    public String newCountryCallingCode = "";
    /**
     * Region code returned along with newCountryCallingCode, used to check the new number's format
     * before an SMS code is sent.
     */
    public String newRegionCode = "";
    public CommonTextDialog commonTextDialog;
    public ForceDialog confirmDialog;
    public TTFTextView countryCodeText;
    public boolean banned;
    public boolean gaEnabled;
    public String contact;
    public F2SendEmailCodeButton emailCodeButton;
    public TTFEditText oldSmsCodeInput;
    public TTFEditText newPhoneNumberInput;
    public TTFEditText newSmsCodeInput;
    public TTFEditText emailCodeInput;
    public View smsCodeInputLayout;
    public View emailCodeInputLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        DensityUtils.setStatusBarLight(this, true);
        DensityUtils.setStatusBarTranslucent(this, true);
        DensityUtils.fitStatusBar(findViewById(R.id.changePhoneActivityStatusBarFit));

        TTFTextView cannotGetSMSCode = findViewById(R.id.changePhoneActivityCannotGetSMSCode);
        cannotGetSMSCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        cannotGetSMSCode.setText(ResourceUtils.getString(this, R.string.Cannot_Get_SMS_Code));
        cannotGetSMSCode.setOnClickListener(this);

        submitButton = findViewById(R.id.changePhoneActivitySubmitButton);
        submitButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it for the
        // button to start disabled until updateSubmitState allows it.
        submitButton.setClickable(false);
        findViewById(R.id.changePhoneActivityFinishButton).setOnClickListener(this);

        oldPhoneNumberText = findViewById(R.id.changePhoneActivityOldPhoneNumber);
        oldSmsCodeInput = findViewById(R.id.changePhoneActivityOldSMSCodeInput);
        newPhoneNumberInput = findViewById(R.id.changePhoneActivityNewPhoneNumberInput);
        newSmsCodeInput = findViewById(R.id.changePhoneActivityNewSMSCodeInput);
        oldSmsCodeButton = findViewById(R.id.changePhoneActivitySendSMSCodeButtonForOld);
        newSmsCodeButton = findViewById(R.id.changePhoneActivitySendSMSCodeButtonForNew);
        countryCodeText = findViewById(R.id.changePhoneActivityCountryCodeForNew);

        smsCodeInputLayout = findViewById(R.id.changePhoneActivitySMSCodeInputLayout);
        twoFactorCodeInputLayout = findViewById(R.id.changePhoneActivity2FACodeInputLayout);
        emailCodeInput = findViewById(R.id.changePhoneActivityEmailCodeInput);
        twoFactorCodeInput = findViewById(R.id.changePhoneActivity2FACodeInput);
        TTFTextView paste = findViewById(R.id.changePhoneActivity2FACodePasteButton);
        paste.setOnClickListener(this);
        emailCodeInputLayout = findViewById(R.id.changePhoneActivityEmailCodeInputLayout);
        emailCodeButton = findViewById(R.id.changePhoneActivityEmailCodeSendButton);
        emailCodeButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        String prePhone = extras.getString("pre_phone", "");
        banned = extras.getBoolean("isBanned", false);
        gaEnabled = extras.getBoolean("isOpenGA", false);
        oldPhoneNumberText.setText(prePhone);

        // Both optional rows start hidden and only the flags reopen them. Later checks read each
        // row's visibility, not the flags.
        twoFactorCodeInputLayout.setVisibility(View.GONE);
        smsCodeInputLayout.setVisibility(View.GONE);

        if (gaEnabled) {
            twoFactorCodeInputLayout.setVisibility(View.VISIBLE);
        }

        if (!banned) {
            smsCodeInputLayout.setVisibility(View.VISIBLE);
        }

        // The previous number is shown as "+<calling code> <number>"
        String[] split = prePhone.split(" ");
        if (split.length == 2) {
            // For example, "+86 13800000001" gives countryCallingCode "86" and contact
            // "13800000001". A lone "+" leaves the code unset but still takes the contact.
            if (split[0].length() > 1) countryCallingCode = split[0].substring(1);
            contact = split[1];
        }

        // One watcher instance is shared by all five inputs, so typing in any of them reaches the
        // same handler.
        TextWatcher textWatcher = new ListenerTextWatcher(this, 6);
        newPhoneNumberInput.setSingleLine(true);
        newPhoneNumberInput.addTextChangedListener(textWatcher);
        newSmsCodeInput.setSingleLine(true);
        newSmsCodeInput.addTextChangedListener(textWatcher);
        oldSmsCodeInput.setSingleLine(true);
        oldSmsCodeInput.addTextChangedListener(textWatcher);
        emailCodeInput.setSingleLine(true);
        emailCodeInput.addTextChangedListener(textWatcher);
        twoFactorCodeInput.setSingleLine(true);
        twoFactorCodeInput.addTextChangedListener(textWatcher);
        twoFactorCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        twoFactorCodeInput.setOnEditorActionListener(new EditorActionHandler(this, 4));

        oldSmsCodeButton.setOnClickListener(this);
        // The button is dimmed only by alpha and still takes clicks, which is why onClick checks
        // the new code and number itself.
        newSmsCodeButton.setAlpha(0.4f);
        newSmsCodeButton.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);

        commonTextDialog = new CommonTextDialog(this);
        // "Cannot get the SMS code": the dialog's confirm leads to support.
        commonTextDialog.setOnCommonTextDialogListener(() -> {
            commonTextDialog.dismiss();
            startActivity(new Intent(this, SupportActivity.class));
        });

        confirmDialog = new ForceDialog(this);
        confirmDialog.setOnBtnSureClickedListener(new MultiDispatcher(this, 12));
    }

    /**
     * Builds the updatemobile request from the new number and its calling code, the new SMS code,
     * and the old calling code and contact taken from pre_phone. The email, old-SMS and 2FA codes
     * are each added only when their row is visible, matching the rows updateSubmitState required.
     * The reply goes to a CallbackHolder given this activity and 17.
     */
    public final void submitMobileUpdate() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        StringUtils.putInputText(newPhoneNumberInput, params, "new_contact");
        params.put("new_country_calling_code", newCountryCallingCode);
        StringUtils.putInputText(newSmsCodeInput, params, "new_sms_code");
        params.put("country_calling_code", countryCallingCode);
        params.put("contact", contact);
        if (emailCodeInputLayout.getVisibility() == View.VISIBLE) StringUtils.putInputText(emailCodeInput, params, "email_code");
        if (smsCodeInputLayout.getVisibility() == View.VISIBLE) StringUtils.putInputText(oldSmsCodeInput, params, "sms_code");
        if (twoFactorCodeInputLayout.getVisibility() == View.VISIBLE) StringUtils.putInputText(twoFactorCodeInput, params, "google_auth_code");

        ApiClient.request(this, "updatemobile", params, new CallbackHolder(this, 17));
    }

    public final void updateSubmitState() {
        // Missing code or number always dims the new-number send button. Otherwise it is lit only
        // while its label still equals the Send_SMS_Code string, and with any other label its
        // alpha is left as it is.
        if (TextUtils.isEmpty(newCountryCallingCode) || StringUtils.isBlank(newPhoneNumberInput)) {
            newSmsCodeButton.setAlpha(0.4f);
        } else if (newSmsCodeButton.getText().toString().equals(ResourceUtils.getString(this, R.string.Send_SMS_Code))) {
            newSmsCodeButton.setAlpha(1f);
        }

        // && binds tighter than ||, so each "row visible && input blank" pair is one condition and
        // a hidden row never blocks submission. For example, with the 2FA row hidden and the other
        // fields filled, the button is enabled even though twoFactorCodeInput is empty.
        if (TextUtils.isEmpty(newCountryCallingCode) ||
                StringUtils.isBlank(newPhoneNumberInput) ||
                StringUtils.isBlank(newSmsCodeInput) ||
                smsCodeInputLayout.getVisibility() == View.VISIBLE && StringUtils.isBlank(oldSmsCodeInput) ||
                emailCodeInputLayout.getVisibility() == View.VISIBLE && StringUtils.isBlank(emailCodeInput) ||
                twoFactorCodeInputLayout.getVisibility() == View.VISIBLE && StringUtils.isBlank(twoFactorCodeInput)) {
            submitButton.setAlpha(0.4f);
            submitButton.setClickable(false);
        } else {
            submitButton.setAlpha(1f);
            submitButton.setClickable(true);
        }

        // When the stored is_developer flag is true, the button is enabled whatever the inputs
        // hold, overriding the check above.
        if (SettingsPrefs.getBoolean("is_developer")) {
            submitButton.setAlpha(1f);
            submitButton.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.changePhoneActivitySubmitButton) {
            submitMobileUpdate();
        } else if (viewId == R.id.changePhoneActivityFinishButton) {
            finish();
        } else if (viewId == R.id.changePhoneActivitySendSMSCodeButtonForOld) {
            // The old number comes from pre_phone, so this relies on countryCallingCode and
            // contact having been set in onCreate.
            oldSmsCodeButton.setParams(countryCallingCode, contact, "add_update_mobile_num");
            oldSmsCodeButton.getSMSCode();
        } else if (viewId == R.id.changePhoneActivitySendSMSCodeButtonForNew) {
            String phone = MapBuilder.getTextOf(newPhoneNumberInput);
            // With no country code or an empty number, the click does nothing and shows no
            // message.
            if (!TextUtils.isEmpty(newCountryCallingCode) && !TextUtils.isEmpty(phone)) {
                // The number is checked as "+" followed by the calling code and the number,
                // against newRegionCode. On success the code is requested and the method returns
                // before the format toast.
                if (DensityUtils.isValidPhone(MapBuilder.appendParts(new StringBuilder("+"), newCountryCallingCode, phone), newRegionCode)) {
                    newSmsCodeButton.setParams(newCountryCallingCode, phone, "add_update_mobile_num");
                    newSmsCodeButton.getSMSCode();
                    return;
                }
                BaseActivity ctx = this.currentActivity;
                AppUtil.showShortToast(ctx, ResourceUtils.getString(ctx, R.string.Mobile_Format_Incorrect));
            }
        } else if (viewId == R.id.changePhoneActivityCannotGetSMSCode) {
            commonTextDialog.show(ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.Cannot_Get_SMS_Code_Tips), ResourceUtils.getString(this, R.string.Support));
        } else if (viewId == R.id.changePhoneActivityCountryCodeForNew) {
            // Request code 1 is what onActivityResult matches when the picker returns.
            startActivityForResult(new Intent(this, CountryPickerActivity.class), 1);
        } else if (viewId == R.id.changePhoneActivity2FACodePasteButton) {
            twoFactorCodeInput.setText(ClipboardUtils.getClipboardText(this));
        } else if (viewId == R.id.changePhoneActivityEmailCodeSendButton) {
            // The code goes to the e-mail stored in settings, and no calling code is passed.
            emailCodeButton.setParams(null, SettingsPrefs.getString("email"), "update_contact_email_code");
            emailCodeButton.getEmailCode();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 is taken, so any other result, such as a cancel, keeps
        // the previous country code. The code is shown as "+ 86" for code "86", with a space,
        // unlike the "+86" form in pre_phone.
        if (requestCode == 1 && resultCode == 2) {
            newCountryCallingCode = data.getStringExtra("phoneCode");
            newRegionCode = data.getStringExtra("regionCode");
            countryCodeText.setText(String.format("+ %s", newCountryCallingCode));
            // This has to be called here because setting countryCodeText does not pass through the
            // watcher attached to the five inputs.
            updateSubmitState();
        }
    }

    @Override
    public final void onDestroy() {
        // Countdowns are cancelled before super.onDestroy. The null checks cover a destroy that
        // happens before onCreate assigned the buttons.
        if (oldSmsCodeButton != null) {
            oldSmsCodeButton.cancelCountDown();
        }
        if (newSmsCodeButton != null) {
            newSmsCodeButton.cancelCountDown();
        }
        if (emailCodeButton != null) {
            emailCodeButton.cancelCountDown();
        }
        super.onDestroy();
    }
}
