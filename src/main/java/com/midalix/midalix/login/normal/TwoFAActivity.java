/*
 * Handles the second step of sign-in. The account name, email, auth token and the allowed
 * verification methods come from the intent, and validateType decides whether the screen shows a
 * 2FA code input, an SMS code input or neither. The switch buttons move between the methods the
 * flags allow; each switch clears the code inputs and disables next. Next posts validatesigninnew
 * with the email code and whichever code input is visible, and a separate passkey challenge runs
 * through PasskeyVerifier. As the LoginCallBack, a status change returns result 10102 with a
 * toSetPhone flag, and messages appear in the passkey failure dialog.
 */
package com.midalix.midalix.login.normal;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ClipboardUtils;
import unnamed.ContextHolder;
import unnamed.DensityUtils;
import unnamed.DispatchCallback;
import unnamed.EditTextWatcher;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.ImeActionHandler;
import unnamed.ListenerDispatcher;
import unnamed.ListenerHolder2;
import unnamed.LoginController;
import unnamed.MinuteSelectListener;
import unnamed.MapBuilder;
import unnamed.PasskeyFailedDialog;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.VerifyCodeTimer;
import unnamed.VerifyResultHandler;

public class TwoFAActivity extends BaseActivity implements View.OnClickListener, LoginCallBack {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public View statusBarFit;
    public View bottomWaveBg;
    public SkinImageView nextButton;
    public TTFTextView errorHelpButton;

    public TTFTextView twoFAVerificationButton;
    public TTFTextView smsVerificationButton;
    public TTFTextView sendSmsButton;
    public TTFTextView sendEmailButton;

    public TTFEditText emailCodeInput;
    public TTFEditText twoFACodeInput;
    public TTFEditText smsCodeInput;

    public View twoFACodeLayout;
    public View smsCodeLayout;
    public TTFTextView verificationButtonsTitle;
    public View passkeyButton;

    public ForceDialog dialogHelper;
    public LoginController loginPresenter;
    public PasskeyVerifier passkeyManager;
    public PasskeyFailedDialog passkeyFailedDialog;


    public String userName = "";
    public String userEmail = "";
    public String authToken = "";

    public String emailEncode = "";
    public String passwordEncode = "";

    /**
     * isOpenGA allows the 2FA method; the SMS method needs the mobile to be activated and not
     * banned.
     */
    public boolean isOpenGA = false;
    public boolean isMobileActivated = false;
    public boolean isBannedMobile = false;

    /**
     * Decides which input switchValidateType shows and is sent as validate_type.
     */
    public String validateType = "";

    /**
     * Null until a timer is created; onDestroy cancels whichever ones exist.
     */
    public VerifyCodeTimer sendSmsTimer = null;
    public VerifyCodeTimer sendEmailTimer = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_two_fa);

        statusBarFit = findViewById(R.id.twoFAActivityStatusBarFit);
        bottomWaveBg = findViewById(R.id.twoFAActivityBottomWaveSafeInsetsBg);
        nextButton = findViewById(R.id.twoFAActivityNextButton);
        nextButton.setOnClickListener(this);
        // Next starts non-clickable; switchValidateType puts it back in this state on each call.
        nextButton.setClickable(false);
        errorHelpButton = findViewById(R.id.twoFAActivity2FACodeErrorHelpButton);
        findViewById(R.id.twoFAActivityFinishButton).setOnClickListener(this);

        twoFAVerificationButton = findViewById(R.id.twoFAActivityVerificationTwoFA);
        twoFAVerificationButton.setOnClickListener(this);
        smsVerificationButton = findViewById(R.id.twoFAActivityVerificationSMSCode);
        smsVerificationButton.setOnClickListener(this);
        sendSmsButton = findViewById(R.id.twoFAActivitySendSMSCodeButton);
        sendSmsButton.setOnClickListener(this);
        sendEmailButton = findViewById(R.id.twoFAActivitySendEmailCodeButton);
        sendEmailButton.setOnClickListener(this);

        emailCodeInput = findViewById(R.id.twoFAActivityEmailCodeInput);
        twoFACodeInput = findViewById(R.id.twoFAActivity2FACodeInput);
        smsCodeInput = findViewById(R.id.twoFAActivitySMSCodeInput);

        twoFACodeLayout = findViewById(R.id.twoFAActivity2FACodeInputLayout);
        smsCodeLayout = findViewById(R.id.twoFAActivitySMSCodeInputLayout);
        verificationButtonsTitle = findViewById(R.id.twoFAActivityVerificationButtonsTitle);

        View pasteButton = findViewById(R.id.twoFAActivityPasteButton);
        pasteButton.setOnClickListener(this);
        passkeyButton = findViewById(R.id.twoFAActivityPasskeyButton);

        DensityUtils.applyStatusBarFit(statusBarFit);
        DensityUtils.applyBottomInset(bottomWaveBg);

        // Without extras, switchValidateType never runs, so the inputs keep their layout
        // visibility and the passkey button gets no listener.
        if (getIntent().getExtras() != null) {
            userName = getIntent().getExtras().getString("user_name", "");
            userEmail = getIntent().getExtras().getString("user_email", "");
            authToken = getIntent().getExtras().getString("authtoken", "");
            emailEncode = getIntent().getExtras().getString("email_encode", "");
            passwordEncode = getIntent().getExtras().getString("password_encode", "");
            isOpenGA = getIntent().getExtras().getBoolean("isOpenGA", false);
            isMobileActivated = getIntent().getExtras().getBoolean("is_mobile_activated", false);
            isBannedMobile = getIntent().getExtras().getBoolean("is_banned_mobile", false);
            validateType = getIntent().getExtras().getString("validate_type", "");
            boolean passkeyBound = getIntent().getExtras().getBoolean("passkey_bound", false);
            passkeyButton.setOnClickListener(this);
            // The passkey option is shown only when the intent says a passkey is bound.
            passkeyButton.setVisibility(passkeyBound ? View.VISIBLE : View.GONE);

            switchValidateType(validateType);

        }

        dialogHelper = new ForceDialog(this);

        errorHelpButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        errorHelpButton.setText(ResourceUtils.getString(this, R.string.Login_2FA_Code_Error_Help));
        errorHelpButton.setOnClickListener(this);

        EditTextWatcher textWatcher;

        // One watcher serves all three inputs, so an edit in any of them reaches the same handler.
        textWatcher = new EditTextWatcher(this, 12);
        emailCodeInput.addTextChangedListener(textWatcher);
        twoFACodeInput.addTextChangedListener(textWatcher);
        // The 2FA and SMS inputs each get their own IME handler, told apart by its second
        // argument.
        twoFACodeInput.setOnEditorActionListener(new ImeActionHandler(this, 0));
        smsCodeInput.addTextChangedListener(textWatcher);
        smsCodeInput.setOnEditorActionListener(new ImeActionHandler(this, 1));

        loginPresenter = new LoginController(this, this);
        loginPresenter.store = getLoadingDialog();

        passkeyManager = new PasskeyVerifier(this);
        passkeyFailedDialog = new PasskeyFailedDialog(currentActivity);
        passkeyFailedDialog.setOnPasskeyFailedDialogEventListener(new ListenerHolder2(this, 9));
    }

    /**
     * On every call, clears both code inputs and sets next to its disabled image and state, so a
     * code typed for one method does not carry over to another.
     */
    public final void switchValidateType(String type) {
        validateType = type;
        twoFACodeInput.setText("");
        smsCodeInput.setText("");
        // 2FA mode shows its input and help link, and offers SMS as the alternative only when the
        // mobile is activated and not banned.
        if ("two_factor_auth_code".equals(type)) {
            twoFACodeLayout.setVisibility(View.VISIBLE);
            smsCodeLayout.setVisibility(View.GONE);
            twoFAVerificationButton.setVisibility(View.GONE);
            errorHelpButton.setVisibility(View.VISIBLE);
            if (isMobileActivated && !isBannedMobile) {
                smsVerificationButton.setVisibility(View.VISIBLE);
                verificationButtonsTitle.setVisibility(View.VISIBLE);
            } else {
                smsVerificationButton.setVisibility(View.GONE);
                verificationButtonsTitle.setVisibility(View.GONE);
            }
        } else if ("sms_code".equals(type)) {
            twoFACodeLayout.setVisibility(View.GONE);
            smsCodeLayout.setVisibility(View.VISIBLE);
            errorHelpButton.setVisibility(View.INVISIBLE);
            smsVerificationButton.setVisibility(View.GONE);
            if (isOpenGA) {
                twoFAVerificationButton.setVisibility(View.VISIBLE);
                verificationButtonsTitle.setVisibility(View.VISIBLE);
            } else {
                twoFAVerificationButton.setVisibility(View.GONE);
                verificationButtonsTitle.setVisibility(View.GONE);
            }
        } else {
            twoFACodeLayout.setVisibility(View.GONE);
            smsCodeLayout.setVisibility(View.GONE);
            errorHelpButton.setVisibility(View.INVISIBLE);

            if (isOpenGA) {
                twoFAVerificationButton.setVisibility(View.VISIBLE);
            } else {
                twoFAVerificationButton.setVisibility(View.GONE);
            }
            if (isMobileActivated && !isBannedMobile) {
                smsVerificationButton.setVisibility(View.VISIBLE);
            } else {
                smsVerificationButton.setVisibility(View.GONE);
            }
            if (!isOpenGA && (!isMobileActivated || isBannedMobile)) {
                verificationButtonsTitle.setVisibility(View.GONE);
            } else {
                verificationButtonsTitle.setVisibility(View.VISIBLE);
            }
        }

        nextButton.setBackgroundResource(R.drawable.icon_next_disable);
        nextButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.twoFAActivity2FACodeErrorHelpButton) {
            String helpText = ResourceUtils.getString(this, R.string.Login_2FA_Code_Error_Tips);
            // Each phrase that is found is colored for the length at the same position: 12 for the
            // English phrase, 4 for each Chinese phrase and 18 for the support email address.
            int start1 = helpText.indexOf("Live Support");
            int start2 = helpText.indexOf("在线客服");
            int start3 = helpText.indexOf("在線客服");
            int start4 = helpText.indexOf("help@apool.example");
            SpannableString supportText = StringUtils2.colorizeSpans(helpText, new int[]{start1, start2, start3, start4}, new int[]{12, 4, 4, 18}, R.color.pool_text_color_select, false);
            dialogHelper.showMessage(ResourceUtils.getString(this, R.string.Tips), supportText, ResourceUtils.getString(this, R.string.OK_I_Know), ResourceUtils.getDimension(this, R.dimen.text_size_middle));
        } else if (id == R.id.twoFAActivityNextButton) {
            String codeName = "";
            String codeValue = "";

            // The code field name follows the visible layout, code for 2FA and sms_code for SMS;
            // with neither visible, no code field is added to the request.
            if (twoFACodeLayout.getVisibility() == View.VISIBLE) {
                codeName = "code";
                codeValue = MapBuilder.getText(twoFACodeInput);
            } else if (smsCodeLayout.getVisibility() == View.VISIBLE) {
                codeName = "sms_code";
                codeValue = MapBuilder.getText(smsCodeInput);
            }
            showLoadingDialog();

            Map<String, Object> params = new HashMap<>();
            params.put("user_name", userName);
            params.put("user_email", userEmail);
            params.put("authtoken", authToken);

            params.put("validate_type", validateType);
            // The email code is always sent, trimmed, even when it is empty.
            params.put("email_code", emailCodeInput.getText().toString().trim());
            if (!TextUtils.isEmpty(codeName)) {
                params.put(codeName, codeValue);
            }
            params.put("operating_system", "Android");

            ApiClient.post(this, "validatesigninnew", params, new ListenerDispatcher(this, 5));

        } else if (id == R.id.twoFAActivityPasteButton) {
            // Pastes into the 2FA input whichever method is currently shown.
            twoFACodeInput.setText(ClipboardUtils.paste(this));
        } else if (id == R.id.twoFAActivityFinishButton) {
            finish();
        } else if (id == R.id.twoFAActivityVerificationTwoFA) {
            switchValidateType("two_factor_auth_code");
        } else if (id == R.id.twoFAActivityVerificationSMSCode) {
            switchValidateType("sms_code");
        } else if (id == R.id.twoFAActivitySendSMSCodeButton) {
            // An alpha of exactly 1 marks the button as ready; at any other alpha the tap does
            // nothing.
            if (sendSmsButton.getAlpha() == 1f) {
                new ContextHolder(this).execute(new MinuteSelectListener(this, 1));
            }
        } else if (id == R.id.twoFAActivitySendEmailCodeButton) {
            if (sendEmailButton.getAlpha() == 1f) {
                // Dimming the button before posting makes repeated taps fail the check above while
                // the request is in flight.
                sendEmailButton.setAlpha(0.4f);
                Map<String, Object> params = new HashMap<>();
                params.put("email", userEmail);
                params.put("behavior", "signin_email_code");
                ApiClient.post(this, "sendemailverifycode", params, new DispatchCallback(this, 5));
            }
        } else if (id == R.id.twoFAActivityPasskeyButton) {
            passkeyManager.requestValidation("sign_in", "signinchallenge", new VerifyResultHandler(this, 2));
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels the send timers before super.onDestroy so neither is left running for a finished
        // screen.
        if (sendSmsTimer != null) {
            sendSmsTimer.cancel();
        }
        if (sendEmailTimer != null) {
            sendEmailTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final void onStatusChanged(boolean isSet) {
        Intent intent = new Intent();
        intent.putExtra("toSetPhone", isSet);
        setResult(10102, intent);
        finish();
    }

    @Override
    public final void onLoginCompleted(boolean mode, boolean toSetPhone) {

    }

    @Override
    public final void onMessage(String message) {
        passkeyFailedDialog.showMessage(message, true);
    }

    @Override
    public final void onError(String error) {

    }
}
