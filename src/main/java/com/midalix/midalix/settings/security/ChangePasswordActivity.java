/*
 * Changes the account login password: the user types the old password, the new one twice and
 * one-time codes, and submitPasswordChange posts them to the "changepassword" endpoint. onCreate
 * binds the views, the password toggles and one shared text watcher. onResume hides the SMS and
 * authenticator layouts and then calls SecurityVerifyHandler.fetchSecurityStatus, and whether
 * those layouts are visible when the user submits decides which codes the request carries.
 * isNewPasswordValid stamps lastInvalidTipTime, and onClick reads it to drop SMS-send taps that
 * come right after a tip. onDestroy stops the countdowns of both code-send buttons.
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
import unnamed.CallbackHolder;
import unnamed.CallbackHub;
import unnamed.ClipboardUtils;
import unnamed.CloseUtils;
import unnamed.DensityUtils;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.EditorSendListener;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.FocusChangeListener;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.VerifyResultDispatcher;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
   public static final int DEFAULT_ZERO = 0;
   public CommonTextDialog tipsDialog;
   public String countryCode;
   public String phoneNumber;
   /**
    * Time in milliseconds of the last invalid-password tip from isNewPasswordValid. It is zero
    * until a tip is shown, so the first SMS tap always clears the 200 ms gap.
    */
   public long lastInvalidTipTime;
   public TTFEditText oldPasswordInput;
   public TTFEditText newPasswordInput;
   public TTFEditText confirmPasswordInput;
   public TTFEditText smsCodeInput;
   public F2SendSMSCodeButton smsCodeSendButton;
   public TTFEditText emailCodeInput;
   public F2SendEmailCodeButton emailCodeSendButton;
   public TTFEditText gaCodeInput;
   public ForceDialog errorMessageView;
   public View gaCodeInputLayout;
   public View smsCodeInputLayout;
   public TTFTextView submitButton;

   /**
    * Returns the CloseUtils.isValid result for the trimmed new password. On failure it also shows
    * the tip and records the time, so the SMS path in onClick needs only the boolean.
    * submitPasswordChange makes its own check and leaves the timestamp alone.
    */
   public final boolean isNewPasswordValid() {
      boolean isValid = CloseUtils.isValid(this.newPasswordInput.getText().toString().trim());
      if (!isValid) {
         this.errorMessageView.show(
            ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.Sign_Up_Step_3_Tips), ResourceUtils.getString(this, R.string.Sure)
         );
         this.lastInvalidTipTime = System.currentTimeMillis();
      }
      return isValid;
   }

   /**
    * The checks run in a fixed order. If CloseUtils.isValid fails, the format tip shows and
    * nothing is sent. Otherwise a difference between the new and confirm fields shows the mismatch
    * tip. Only when both pass does the loading dialog appear and the post go out. Example: with a
    * new password that fails the check and a confirm field that differs, the user sees only the
    * format tip.
    */
   public final void submitPasswordChange() {
      String newPsd = MapBuilder.getText(this.newPasswordInput);
      String confirmPsd = MapBuilder.getText(this.confirmPasswordInput);
      if (!CloseUtils.isValid(newPsd)) {
         this.errorMessageView.show(
            ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.Sign_Up_Step_3_Tips), ResourceUtils.getString(this, R.string.Sure)
         );
      } else {
         if (newPsd.equals(confirmPsd)) {
            // The loading dialog appears only on the path that posts; both error branches return
            // without it.
            this.showLoadingDialog();
            HashMap params = new HashMap<>();
            // The old password is trimmed but not checked here; it goes to the server exactly as
            // typed, minus surrounding spaces.
            params.put("old_password", this.oldPasswordInput.getText().toString().trim());
            params.put("new_password", newPsd);
            // The email code is always added, whatever its field holds. The SMS and authenticator
            // codes below depend on layout visibility.
            StringUtils.putTrimmedText(this.emailCodeInput, params, "email_code");
            if (this.smsCodeInputLayout.getVisibility() == View.VISIBLE) {
               StringUtils.putTrimmedText(this.smsCodeInput, params, "sms_code");
            }

            if (this.gaCodeInputLayout.getVisibility() == View.VISIBLE) {
               StringUtils.putTrimmedText(this.gaCodeInput, params, "google_auth_code");
            }

            // The response is handled by CallbackHub with selector 18, and nothing else in this
            // method runs after the post.
            ApiClient.post(this, "changepassword", params, new CallbackHub(this, 18));
         } else {
            this.errorMessageView
               .show(
                  ResourceUtils.getString(this, R.string.Tips),
                  ResourceUtils.getString(this, R.string.Password_Confirmation_Not_Match),
                  ResourceUtils.getString(this, R.string.Sure)
               );
         }
      }
   }

   @Override
   public void onClick(View view) {
      // The view id picks the action; ids with no matching branch are ignored.
      int idx = view.getId();
      if (idx == R.id.changePasswordActivityFinishButton) {
         this.finish();
      } else if (idx == R.id.changePasswordActivitySubmitButton) {
         this.submitPasswordChange();
      } else if (idx == R.id.changePasswordActivitySMSCodeSendButton) {
         // Taps within 200 ms of the last invalid-password tip are ignored
         if (System.currentTimeMillis() - this.lastInvalidTipTime > 200L && this.isNewPasswordValid()) {
            // Reaching this point means the gap was over 200 ms and the password passed. For
            // example, a tip at 1000 ms blocks a tap at 1150 ms (150) but lets one at 1250 ms
            // (250) through. A failing password shows a tip and refreshes the stamp, so a fast
            // double tap gives a single tip.
            if (!MapBuilder.getText(this.newPasswordInput).equals(this.confirmPasswordInput.getText().toString().trim())) {
               this.errorMessageView
                  .show(
                     ResourceUtils.getString(this, R.string.Tips),
                     ResourceUtils.getString(this, R.string.Password_Confirmation_Not_Match),
                     ResourceUtils.getString(this, R.string.Sure)
                  );
            } else if (!TextUtils.isEmpty(this.countryCode) && !TextUtils.isEmpty(this.phoneNumber)) {
               // The SMS request is tagged with the "change_password" purpose.
               this.smsCodeSendButton.setParams(this.countryCode, this.phoneNumber, "change_password");
               this.smsCodeSendButton.getSMSCode();
            } else {
               this.tipsDialog
                  .show(ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.No_Contact_Tips_For_Wallet));
            }
         }
      } else if (idx == R.id.changePasswordActivityGACodePasteButton) {
         // Replaces the authenticator field with whatever ClipboardUtils returns.
         this.gaCodeInput.setText(ClipboardUtils.getText(this));
      } else if (idx == R.id.changePasswordActivityEmailCodeSendButton) {
         // The email send has no password or match checks, unlike the SMS branch. It passes a null
         // first argument and the address stored under "email" in SettingsPrefs.
         this.emailCodeSendButton.setParams(null, SettingsPrefs.getString("email"), "change_password");
         this.emailCodeSendButton.getEmailCode();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_change_password);
      DensityUtils.setLightStatusBar(this, true);
      DensityUtils.setFullScreen(this, true);
      DensityUtils.adjustStatusBarPadding(this.findViewById(R.id.statusBarFit));
      this.findViewById(R.id.changePasswordActivityFinishButton).setOnClickListener(this);
      this.oldPasswordInput = this.findViewById(R.id.changePasswordActivityOldPasswordInput);
      F2PsdToggleButton oldPsdToggle = this.findViewById(R.id.changePasswordActivityOldPasswordToggleButton);
      oldPsdToggle.bindEditText(this.oldPasswordInput, R.color.pool_text_color_select);
      this.newPasswordInput = this.findViewById(R.id.changePasswordActivityNewPasswordInput);
      F2PsdToggleButton newPsdToggle = this.findViewById(R.id.changePasswordActivityNewPasswordToggleButton);
      newPsdToggle.bindEditText(this.newPasswordInput, R.color.pool_text_color_select);
      this.confirmPasswordInput = this.findViewById(R.id.changePasswordActivityConfirmPasswordInput);
      F2PsdToggleButton confirmPsdToggle = this.findViewById(R.id.changePasswordActivityConfirmPasswordToggleButton);
      confirmPsdToggle.bindEditText(this.confirmPasswordInput, R.color.pool_text_color_select);
      this.emailCodeInput = this.findViewById(R.id.changePasswordActivityEmailCodeInput);
      this.emailCodeSendButton = this.findViewById(R.id.changePasswordActivityEmailCodeSendButton);
      this.emailCodeSendButton.setOnClickListener(this);
      this.smsCodeInput = this.findViewById(R.id.changePasswordActivitySMSCodeInput);
      this.smsCodeSendButton = this.findViewById(R.id.changePasswordActivitySMSCodeSendButton);
      this.gaCodeInputLayout = this.findViewById(R.id.changePasswordActivityGACodeInputLayout);
      this.gaCodeInput = this.findViewById(R.id.changePasswordActivityGACodeInput);
      this.smsCodeInputLayout = this.findViewById(R.id.changePasswordActivitySMSCodeInputLayout);
      this.submitButton = this.findViewById(R.id.changePasswordActivitySubmitButton);
      this.findViewById(R.id.changePasswordActivityGACodePasteButton).setOnClickListener(this);
      this.errorMessageView = new ForceDialog(this);
      // A single watcher instance, selector 5, serves all six text inputs.
      ListenerTextWatcher watcher = new ListenerTextWatcher(this, 5);
      this.oldPasswordInput.setSingleLine(true);
      // The password inputs move on to the next field. The SMS and authenticator inputs use
      // IME_ACTION_DONE, paired with an editor-action listener.
      this.oldPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
      this.oldPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
      this.oldPasswordInput.addTextChangedListener(watcher);
      this.newPasswordInput.setSingleLine(true);
      this.newPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
      this.newPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
      this.newPasswordInput.addTextChangedListener(watcher);
      // Only the new-password field gets a focus listener.
      this.newPasswordInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));
      this.confirmPasswordInput.setSingleLine(true);
      this.confirmPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
      this.confirmPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
      this.confirmPasswordInput.addTextChangedListener(watcher);
      this.smsCodeInput.setLetterSpacing(0.2F);
      this.emailCodeInput.addTextChangedListener(watcher);
      this.emailCodeInput.setSingleLine(true);
      this.smsCodeInput.addTextChangedListener(watcher);
      this.smsCodeInput.setSingleLine(true);
      this.smsCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      this.smsCodeInput.setOnEditorActionListener(new EditorSendListener(this, 0));
      this.gaCodeInput.addTextChangedListener(watcher);
      this.gaCodeInput.setSingleLine(true);
      this.gaCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      this.gaCodeInput.setOnEditorActionListener(new EditorSendListener(this, 1));
      // View.setOnClickListener makes a view clickable, so setClickable(false) must come after it.
      // Swapping the two submit lines would leave the button clickable from the start.
      this.smsCodeSendButton.setOnClickListener(this);
      this.submitButton.setOnClickListener(this);
      this.submitButton.setClickable(false);
      this.tipsDialog = new CommonTextDialog(this);
      this.tipsDialog.setCanceledOnTouchOutside(false);
      // The dialog ignores outside touches, and its events go to CallbackHolder with selector 16.
      this.tipsDialog.setOnCommonTextDialogListener(new CallbackHolder(this, 16));
   }

   @Override
   public final void onDestroy() {
      // Countdowns are stopped before super.onDestroy. The null checks cover a destroy that
      // happens before onCreate has assigned the buttons.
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
      // Both optional code layouts are hidden again on every resume before SecurityVerifyHandler.fetchSecurityStatus
      // runs. Because only visible layouts add codes, a hidden layout keeps its code out of the
      // request.
      this.gaCodeInputLayout.setVisibility(View.GONE);
      this.smsCodeInputLayout.setVisibility(View.GONE);
      // The status result is routed through VerifyResultDispatcher with selector 0.
      SecurityVerifyHandler.fetchSecurityStatus(this, true, false, true, new VerifyResultDispatcher(this, 0));
   }
}
