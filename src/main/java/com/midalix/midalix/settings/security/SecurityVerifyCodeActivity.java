/*
 * Collects the password and verification codes that a sensitive account action needs, then submits
 * them with that action's parameters. A caller builds the intent with createIntent. onCreate reads
 * those extras back, maps the validate operation to the email and SMS code operation names, and
 * decides whether the email row is shown. It then requests the user's validation status behind a
 * loading dialog. A shared text watcher is given the four inputs and the submit button, whose
 * alpha works as its enabled state. On submit, the value of each visible input row is added to the
 * caller's parameter map, and the action is requested.
 */
package com.midalix.midalix.settings.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2PsdToggleButton;
import com.midalix.midalix.customview.F2SendEmailCodeButton;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CallbackRouter;
import unnamed.ClipboardUtils;
import unnamed.CodeInputWatcher;
import unnamed.DelegatingListener;
import unnamed.DensityUtils;
import unnamed.SettingsPrefs;

public class SecurityVerifyCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request parameters handed in by the caller. Submit writes the entered codes into this same
     * map, so keys from one submit are still present on the next. The map must be passed in,
     * because submit writes to it without a null check.
     */
    public Map params;
    public String action;
    /**
     * The operation name the caller asked to validate; onCreate derives emailOperation and
     * smsOperation from it.
     */
    public String validateOperation;
    /**
     * Operation names given to the email and SMS send buttons. For some operations they differ
     * from validateOperation: for "transfer_hash", email is sent under "transfer_hash" but SMS
     * under "add_transfer_hash".
     */
    public String emailOperation;
    public String smsOperation;
    /**
     * Phone number and country code passed as-is to the SMS send button. They start empty, and no
     * code in this class assigns them.
     */
    public String smsPhone = "";
    public String smsCountryCode = "";
    public Boolean isLevelTwoOperation = Boolean.FALSE;

    public View passwordLayout;
    public TTFEditText passwordInput;

    public View emailCodeLayout;
    public TTFEditText emailCodeInput;
    public F2SendEmailCodeButton emailCodeSendButton;

    public View gaCodeLayout;
    public TTFEditText gaCodeInput;

    public View smsCodeLayout;
    public TTFEditText smsCodeInput;
    public F2SendSMSCodeButton smsCodeSendButton;

    public TTFTextView submitButton;

    /**
     * Attached to every non-null input. onDestroy reads its inputs array back so that it detaches
     * from exactly the fields it was added to.
     */
    public CodeInputWatcher textWatcher;

    /**
     * Packs the launch extras under the same keys that onCreate reads back. The parameter map goes
     * in as a Serializable extra.
     */
    public static Intent createIntent(Context context,
                                      String action,
                                      HashMap params,
                                      String validateOperation,
                                      Boolean isLevelTwoOperation) {

        Intent intent = new Intent(context, SecurityVerifyCodeActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("params", params);
        intent.putExtra("validate_operation", validateOperation);
        intent.putExtra("is_level_two_operation", isLevelTwoOperation);

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_verify_code);

        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setStatusBarTransparent(this, true);
        // 为状态栏预留空间
        DensityUtils.addStatusBarPadding(findViewById(R.id.securityVerifyCodeStatusBarFit));

        passwordLayout = findViewById(R.id.securityVerifyCodeLoginPasswordInputLayout);
        emailCodeLayout = findViewById(R.id.securityVerifyCodeEmailCodeInputLayout);
        gaCodeLayout = findViewById(R.id.securityVerifyCodeGACodeInputLayout);
        smsCodeLayout = findViewById(R.id.securityVerifyCodeSMSCodeInputLayout);

        // 密码
        passwordInput = findViewById(R.id.securityVerifyCodeLoginPasswordInput);
        F2PsdToggleButton passwordToggleButton =
                findViewById(R.id.securityVerifyCodeLoginPasswordToggleButton);
        passwordToggleButton.bindEditText(passwordInput, R.color.pool_text_color_select);

        // Email验证码
        emailCodeInput = findViewById(R.id.securityVerifyCodeEmailCodeInput);
        emailCodeSendButton = findViewById(R.id.securityVerifyCodeEmailCodeSendButton);
        emailCodeSendButton.setOnClickListener(this);

        // GA验证码
        gaCodeInput = findViewById(R.id.securityVerifyCodeGACodeInput);
        View pasteButton = findViewById(R.id.securityVerifyCodeGACodePasteButton);
        pasteButton.setOnClickListener(this);

        // 短信验证码
        smsCodeInput = findViewById(R.id.securityVerifyCodeSMSCodeInput);
        smsCodeSendButton = findViewById(R.id.securityVerifyCodeSMSCodeSendButton);
        smsCodeSendButton.setOnClickListener(this);

        // 提交按钮
        submitButton = findViewById(R.id.securityVerifyCodeSubmitButton);
        submitButton.setOnClickListener(this);

        // Any input that findViewById did not find is null here. The loop below skips it, and
        // onDestroy skips it the same way when detaching.
        EditText[] inputs = new EditText[] {
                passwordInput, emailCodeInput, gaCodeInput, smsCodeInput
        };
        textWatcher = new CodeInputWatcher();
        textWatcher.inputs = inputs;
        textWatcher.submitView = submitButton;
        for (EditText editText : inputs) {
            if (editText != null) {
                editText.addTextChangedListener(textWatcher);
            }
        }

        // 返回按钮
        View finishButton = findViewById(R.id.securityVerifyCodeFinishButton);
        finishButton.setOnClickListener(this);

        // 获取数据
        Bundle bundle = getIntent().getExtras();
        action = bundle.getString("action", "");
        params = (Map) bundle.getSerializable("params");
        validateOperation = bundle.getString("validate_operation", "");
        isLevelTwoOperation = bundle.getBoolean("is_level_two_operation", false);

        // Level-two operations leave the email row at its layout visibility. They rename codes
        // only for "delete_subaccount" (email "delete_subaccount_email_code", SMS
        // "delete_subaccount"); every other level-two operation uses validateOperation for both.
        if (isLevelTwoOperation) {
            if ("delete_subaccount".equals(validateOperation)) {
                emailOperation = "delete_subaccount_email_code";
                smsOperation = "delete_subaccount";
            } else {
                emailOperation = smsOperation = validateOperation;
            }
        } else if ("change_address".equals(validateOperation) ||
                "change_and_sync_to_other_users".equals(validateOperation)) {
            // 改地址/同步地址
            emailCodeLayout.setVisibility(View.GONE);
            // Address changes and address syncs send only an SMS code, under a different operation
            // name. emailOperation stays null because the email row is hidden.
            smsOperation = "add_update_wallet_address";
        } else if ("resume_payout".equals(validateOperation) ||
                "change_payout_threshold".equals(validateOperation)) {
            // 恢复结算/调整起付额
            emailCodeLayout.setVisibility(View.GONE);
            // Payout resumption and threshold changes also hide the email row and reuse the
            // operation name for SMS.
            smsOperation = validateOperation;
        } else if ("sync_addr_to_other_users".equals(validateOperation)) {
            // 同步地址给其他账户
            emailCodeLayout.setVisibility(View.GONE);
            smsOperation = "sync_wallet_address";
        } else if ("transfer_hash".equals(validateOperation)) {
            // Transfer operations force the email row visible and use separate email and SMS
            // operation names.
            emailCodeLayout.setVisibility(View.VISIBLE);
            emailOperation = "transfer_hash";
            smsOperation = "add_transfer_hash";
        } else if ("extend_transfer".equals(validateOperation)) {
            emailCodeLayout.setVisibility(View.VISIBLE);
            emailOperation = "extend_transfer";
            smsOperation = "extend_transfer_hash";
        } else {
            // 其他非二级操作
            emailCodeLayout.setVisibility(View.VISIBLE);
            // Any other non-level-two operation shows the email row and uses validateOperation
            // unchanged for both codes.
            emailOperation = smsOperation = validateOperation;
        }

        showLoadingDialog();
        // The status response comes back through DelegatingListener, which is given this activity.
        ApiClient.request(this, "getuservalidstatus", null, new DelegatingListener(this, 26));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Detaches the shared watcher from each input and calls cancelCountDown on both send
        // buttons when the screen is destroyed.
        if (textWatcher != null) {
            EditText[] inputs = (EditText[]) textWatcher.inputs;
            for (EditText editText : inputs) {
                if (editText != null) {
                    editText.removeTextChangedListener(textWatcher);
                }
            }
        }

        if (smsCodeSendButton != null) {
            smsCodeSendButton.cancelCountDown();
        }

        if (emailCodeSendButton != null) {
            emailCodeSendButton.cancelCountDown();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.securityVerifyCodeFinishButton) {
            finish();
        } else if (viewId == R.id.securityVerifyCodeEmailCodeSendButton) {
            // The email button gets a null country code, the email stored in SettingsPrefs, and
            // emailOperation before it is asked to send.
            emailCodeSendButton.setParams(null, SettingsPrefs.getString("email"), emailOperation);
            emailCodeSendButton.getEmailCode();
        } else if (viewId == R.id.securityVerifyCodeSMSCodeSendButton) {
            smsCodeSendButton.setParams(smsCountryCode, smsPhone, smsOperation);
            smsCodeSendButton.getSMSCode();
        } else if (viewId == R.id.securityVerifyCodeGACodePasteButton) {
            // Replaces the authenticator field with whatever ClipboardUtils returns for this
            // activity.
            gaCodeInput.setText(ClipboardUtils.getText(this));
        } else if (viewId == R.id.securityVerifyCodeSubmitButton) {
            // Any alpha below full blocks the tap. This includes the 0.4 set just below while a
            // request is pending, so a second tap cannot send the request twice.
            if (submitButton.getAlpha() < 1.0f) return;

            if (action == null) return;
            submitButton.setAlpha(0.4f);
            showLoadingDialog();

            // Codes are read only from rows that are still visible, so a hidden row adds no key.
            // For example, "change_address" sends no email_code. Every value is trimmed.
            params.put("validate_type", "code");

            if (passwordLayout.getVisibility() == View.VISIBLE) {
                String password = passwordInput.getText().toString().trim();
                params.put("password", password);
            }

            if (emailCodeLayout.getVisibility() == View.VISIBLE) {
                String emailCode = emailCodeInput.getText().toString().trim();
                params.put("email_code", emailCode);
            }

            if (gaCodeLayout.getVisibility() == View.VISIBLE) {
                String gaCode = gaCodeInput.getText().toString().trim();
                // The authenticator code goes out under two keys with the same value.
                params.put("google_auth_code", gaCode);
                params.put("two_factor_auth_code", gaCode);
            }

            if (smsCodeLayout.getVisibility() == View.VISIBLE) {
                String smsCode = smsCodeInput.getText().toString().trim();
                params.put("sms_code", smsCode);
            }

            // The action name from the intent is the request method. CallbackRouter receives the
            // result along with this activity.
            ApiClient.request(this, action, params, new CallbackRouter(this, 27));
        }
    }
}
