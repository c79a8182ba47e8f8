/*
 * Sets or changes the maintenance password. The title depends on the "is_opened_maintainer"
 * preference. submitMaintainerPassword checks the password through isPasswordValid and posts it,
 * with the codes from visible layouts, to "changemaintenancepassword". onResume hides the SMS and
 * authenticator layouts before fetching the security status but leaves the email layout as it is.
 * As in ChangePasswordActivity, lastInvalidTipTime debounces SMS-send taps after an
 * invalid-password tip, and onDestroy stops both countdowns.
 */
package com.midalix.midalix.settings.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2PsdToggleButton;
import com.midalix.midalix.customview.F2SendEmailCodeButton;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ClipboardUtils;
import unnamed.CloseUtils;
import unnamed.DensityUtils;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.EditorActionListener;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.FocusChangeListener;
import unnamed.ListenerTextWatcher;
import unnamed.ResourceUtils;
import unnamed.CallbackAdapter2;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.SwitchedCallback;
import unnamed.VerifyResultDispatcher;

public class MaintainerActivity extends BaseActivity implements View.OnClickListener {
   public static final int DEFAULT_ZERO = 0;
   public View gaCodeInputLayout;
   public TTFEditText emailCodeInput;
   public View emailCodeInputLayout;
   /**
    * onCreate does not create this dialog. It stays null until isPasswordValid first finds an
    * invalid password and creates it.
    */
   public ForceDialog errorMessageView;
   public TTFEditText passwordInput;
   public F2SendEmailCodeButton emailCodeSendButton;
   public CommonTextDialog tipsDialog;
   /**
    * Millisecond time of the last invalid-password tip. It starts at zero, so the first SMS tap
    * always clears the 200 ms gap.
    */
   public long lastInvalidTipTime;
   public TTFTextView submitButton;
   public TTFEditText gaCodeInput;
   public String countryCode;
   public F2SendSMSCodeButton smsCodeSendButton;
   public String phoneNumber;
   public TTFEditText smsCodeInput;
   public View smsCodeInputLayout;
   public TTFTextView titleView;

   /**
    * Returns the CloseUtils.isValid result for the trimmed password. On failure it creates the
    * dialog if needed, shows the tip and records the time.
    */
   public final boolean isPasswordValid() {
      boolean isValid = CloseUtils.isValid(this.passwordInput.getText().toString().trim());
      if (!isValid) {
         if (this.errorMessageView == null) {
            this.errorMessageView = new ForceDialog(this);
         }

         this.errorMessageView
            .show(
               ResourceUtils.getString(this, R.string.Tips),
               ResourceUtils.getString(this, R.string.Sign_Up_Step_3_Tips),
               ResourceUtils.getString(this, R.string.Sure)
            );
         this.lastInvalidTipTime = System.currentTimeMillis();
      }

      return isValid;
   }

   /**
    * An invalid password returns before the loading dialog, so no request or spinner appears.
    * Unlike ChangePasswordActivity, each of the three codes, email included, is added only when
    * its layout is visible.
    */
   public final void submitMaintainerPassword() {
      if (this.isPasswordValid()) {
         this.showLoadingDialog();
         HashMap params = new HashMap<>();
         // The password is sent under the "new_password" key whether the maintenance password is
         // being enabled or changed.
         StringUtils.putTrimmedText(this.passwordInput, params, "new_password");
         if (this.emailCodeInputLayout.getVisibility() == View.VISIBLE) {
            StringUtils.putTrimmedText(this.emailCodeInput, params, "email_code");
         }

         if (this.smsCodeInputLayout.getVisibility() == View.VISIBLE) {
            StringUtils.putTrimmedText(this.smsCodeInput, params, "sms_code");
         }

         if (this.gaCodeInputLayout.getVisibility() == View.VISIBLE) {
            StringUtils.putTrimmedText(this.gaCodeInput, params, "google_auth_code");
         }

         ApiClient.post(this, "changemaintenancepassword", params, new CallbackAdapter2(this, 15));
      }
   }

   @Override
   public void onClick(View view) {
      int idx = view.getId();
      if (idx == R.id.maintainerActivityFinishButton) {
         this.finish();
      } else if (idx == R.id.maintainerActivitySubmitButton) {
         this.submitMaintainerPassword();
      } else if (idx == R.id.maintainerActivitySMSCodeSendButton) {
         // Taps within 200 ms of the last invalid-password tip are ignored
         if (System.currentTimeMillis() - this.lastInvalidTipTime > 200L && this.isPasswordValid()) {
            // Null or empty contact fields lead to the no-contact tip instead of an SMS request.
            if (!TextUtils.isEmpty(this.countryCode) && !TextUtils.isEmpty(this.phoneNumber)) {
               this.smsCodeSendButton.setParams(this.countryCode, this.phoneNumber, "add_delete_maintenance_password");
               this.smsCodeSendButton.getSMSCode();
            } else {
               this.tipsDialog
                  .show(ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.No_Contact_Tips_For_Wallet));
            }
         }
      } else if (idx == R.id.maintainerActivityEmailCodeSendButton) {
         // The email branch does not validate the password first. It uses a null first argument
         // and the address stored under "email".
         this.emailCodeSendButton.setParams(null, SettingsPrefs.getString("email"), "add_delete_maintenance_password");
         this.emailCodeSendButton.getEmailCode();
      } else if (idx == R.id.maintainerActivityGACodePasteButton) {
         this.gaCodeInput.setText(ClipboardUtils.getText(this));
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_maintainer);
      DensityUtils.setLightStatusBar(this, true);
      DensityUtils.setFullScreen(this, true);
      DensityUtils.adjustInsetsPadding(this.findViewById(R.id.maintainerActivityInsetsText));
      DensityUtils.adjustStatusBarPadding(this.findViewById(R.id.statusBarFit));
      this.titleView = this.findViewById(R.id.maintainerActivityTitle);
      this.findViewById(R.id.maintainerActivityFinishButton).setOnClickListener(this);
      this.passwordInput = this.findViewById(R.id.maintainerActivityPasswordInput);
      F2PsdToggleButton toggle = this.findViewById(R.id.maintainerActivityPasswordToggleButton);
      toggle.bindEditText(this.passwordInput, R.color.pool_text_color_select);
      this.emailCodeInputLayout = this.findViewById(R.id.maintainerActivityEmailCodeInputLayout);
      this.emailCodeInput = this.findViewById(R.id.maintainerActivityEmailCodeInput);
      this.emailCodeSendButton = this.findViewById(R.id.maintainerActivityEmailCodeSendButton);
      this.emailCodeSendButton.setOnClickListener(this);
      this.smsCodeInputLayout = this.findViewById(R.id.maintainerActivitySMSCodeInputLayout);
      this.smsCodeInput = this.findViewById(R.id.maintainerActivitySMSCodeInput);
      this.smsCodeSendButton = this.findViewById(R.id.maintainerActivitySMSCodeSendButton);
      this.gaCodeInputLayout = this.findViewById(R.id.maintainerActivityGACodeInputLayout);
      this.gaCodeInput = this.findViewById(R.id.maintainerActivityGACodeInput);
      this.findViewById(R.id.maintainerActivityGACodePasteButton).setOnClickListener(this);
      this.submitButton = this.findViewById(R.id.maintainerActivitySubmitButton);
      // The title reads "change" when the preference is set and "enable" otherwise. Submission is
      // the same in both cases.
      if (SettingsPrefs.getBoolean("is_opened_maintainer")) {
         this.titleView.setText(ResourceUtils.getString(this, R.string.Change_Maintainer_Password));
      } else {
         this.titleView.setText(ResourceUtils.getString(this, R.string.Enable_Maintainer_Password));
      }

      this.submitButton.setOnClickListener(this);
      // This must follow setOnClickListener, which makes the view clickable. Submit starts
      // disabled.
      this.submitButton.setClickable(false);
      // The password field is masked, but this method sets no single-line or IME options on it.
      this.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
      this.passwordInput.setOnFocusChangeListener(new FocusChangeListener(this, 1));
      // One watcher instance, selector 24, is shared by the password, email, SMS and authenticator
      // inputs.
      ListenerTextWatcher watcher = new ListenerTextWatcher(this, 24);
      this.passwordInput.addTextChangedListener(watcher);
      this.emailCodeInput.addTextChangedListener(watcher);
      this.smsCodeSendButton.setOnClickListener(this);
      this.smsCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      // The SMS and authenticator inputs use EditorActionListener with selectors 0 and 1.
      this.smsCodeInput.setOnEditorActionListener(new EditorActionListener(this, 0));
      this.smsCodeInput.addTextChangedListener(watcher);
      this.gaCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      this.gaCodeInput.setOnEditorActionListener(new EditorActionListener(this, 1));
      this.gaCodeInput.addTextChangedListener(watcher);
      this.tipsDialog = new CommonTextDialog(this);
      this.tipsDialog.setCanceledOnTouchOutside(false);
      // Outside touches do not dismiss the tip dialog, and its events go to SwitchedCallback with
      // selector 17.
      this.tipsDialog.setOnCommonTextDialogListener(new SwitchedCallback(this, 17));
   }

   @Override
   public final void onDestroy() {
      // The null checks cover a destroy that happens before onCreate assigned the buttons.
      if (this.smsCodeSendButton != null) {
         this.smsCodeSendButton.cancelCountDown();
      }

      if (this.emailCodeSendButton != null) {
         this.emailCodeSendButton.cancelCountDown();
      }

      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Only the SMS and authenticator layouts are reset here. The email layout keeps its current
      // visibility across resumes, and that visibility alone decides whether email_code is sent.
      this.smsCodeInputLayout.setVisibility(View.GONE);
      this.gaCodeInputLayout.setVisibility(View.GONE);
      // The status result is routed through VerifyResultDispatcher with selector 3.
      SecurityVerifyHandler.fetchSecurityStatus(this, true, false, true, new VerifyResultDispatcher(this, 3));
   }
}
