/*
 * Removes the maintenance password after one-time-code checks. onResume hides the SMS and
 * authenticator layouts and requests the security status. submitRemoval then posts the codes from
 * whichever layouts are visible to "removemaintenancepassword". The SMS button requests a code for
 * the "add_delete_maintenance_password" purpose with the stored country code and phone number.
 * onDestroy stops the SMS countdown.
 */
package com.midalix.midalix.settings.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.ClipboardUtils;
import unnamed.DensityUtils;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.EditorDoneListener;
import unnamed.ListenerTextWatcher;
import unnamed.CallbackDispatcher3;
import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.VerifyResultDispatcher;

public class CloseMaintainerActivity extends BaseActivity implements View.OnClickListener {
   public static final int DEFAULT_ZERO = 0;
   public View gaCodeInputLayout;
   public String phoneNumber;
   public String countryCode;
   public CommonTextDialog tipsDialog;
   public TTFEditText gaCodeInput;
   public F2SendSMSCodeButton smsCodeSendButton;
   public View smsCodeInputLayout;
   public TTFTextView submitButton;
   public TTFEditText smsCodeInput;

   /**
    * Only codes from visible layouts go into the map. If both layouts are hidden, the map is empty
    * and the post still goes out. The loading dialog is shown first, and CallbackDispatcher3 with
    * selector 14 handles the reply.
    */
   public final void submitRemoval() {
      this.showLoadingDialog();
      HashMap params = new HashMap<>();
      if (this.smsCodeInputLayout.getVisibility() == View.VISIBLE) {
         StringUtils.putTrimmedText(this.smsCodeInput, params, "sms_code");
      }

      if (this.gaCodeInputLayout.getVisibility() == View.VISIBLE) {
         StringUtils.putTrimmedText(this.gaCodeInput, params, "google_auth_code");
      }

      ApiClient.post(this, "removemaintenancepassword", params, new CallbackDispatcher3(this, 14));
   }

   @Override
   public void onClick(View view) {
      int idx = view.getId();
      if (idx == R.id.closeMaintainerActivityFinishButton) {
         this.finish();
      } else if (idx == R.id.closeMaintainerActivitySubmitButton) {
         this.submitRemoval();
      } else if (idx == R.id.closeMaintainerActivitySMSCodeSendButton) {
         // This screen has no password field, so the SMS branch checks only contact presence. A
         // null or empty value shows the no-contact tip.
         if (!TextUtils.isEmpty(this.countryCode) && !TextUtils.isEmpty(this.phoneNumber)) {
            this.smsCodeSendButton.setParams(this.countryCode, this.phoneNumber, "add_delete_maintenance_password");
            this.smsCodeSendButton.getSMSCode();
         } else {
            this.tipsDialog
               .show(ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.No_Contact_Tips_For_Wallet));
         }
      } else if (idx == R.id.closeMaintainerActivityGACodePasteButton) {
         // Replaces the authenticator field with the ClipboardUtils text.
         this.gaCodeInput.setText(ClipboardUtils.getText(this));
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_close_maintainer);
      DensityUtils.setLightStatusBar(this, true);
      DensityUtils.setFullScreen(this, true);
      DensityUtils.adjustStatusBarPadding(this.findViewById(R.id.closeMaintainerActivityStatusBarFit));
      this.findViewById(R.id.closeMaintainerActivityFinishButton).setOnClickListener(this);
      this.smsCodeInputLayout = this.findViewById(R.id.closeMaintainerActivitySMSCodeInputLayout);
      this.smsCodeInput = this.findViewById(R.id.closeMaintainerActivitySMSCodeInput);
      this.smsCodeSendButton = this.findViewById(R.id.closeMaintainerActivitySMSCodeSendButton);
      this.gaCodeInputLayout = this.findViewById(R.id.closeMaintainerActivityGACodeInputLayout);
      this.gaCodeInput = this.findViewById(R.id.closeMaintainerActivityGACodeInput);
      this.findViewById(R.id.closeMaintainerActivityGACodePasteButton).setOnClickListener(this);
      this.submitButton = this.findViewById(R.id.closeMaintainerActivitySubmitButton);
      this.submitButton.setOnClickListener(this);
      // This must follow setOnClickListener, which re-enables clicking. The button starts
      // unclickable.
      this.submitButton.setClickable(false);
      this.smsCodeSendButton.setOnClickListener(this);
      this.smsCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      // Both code inputs end with IME_ACTION_DONE. Their EditorDoneListener instances differ only
      // in selector, 0 or 1.
      this.smsCodeInput.setOnEditorActionListener(new EditorDoneListener(this, 0));
      // Each input gets its own watcher instance, both with selector 7.
      this.smsCodeInput.addTextChangedListener(new ListenerTextWatcher(this, 7));
      this.gaCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      this.gaCodeInput.setOnEditorActionListener(new EditorDoneListener(this, 1));
      this.gaCodeInput.addTextChangedListener(new ListenerTextWatcher(this, 7));
      this.tipsDialog = new CommonTextDialog(this);
      this.tipsDialog.setCanceledOnTouchOutside(false);
      // Outside touches do not dismiss the tip dialog, and its events go to CallbackHub with
      // selector 19.
      this.tipsDialog.setOnCommonTextDialogListener(new CallbackHub(this, 19));
   }

   @Override
   public final void onDestroy() {
      // The null check covers a destroy before onCreate assigned the button.
      if (this.smsCodeSendButton != null) {
         this.smsCodeSendButton.cancelCountDown();
      }

      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Both layouts are reset to hidden on every resume, ahead of SecurityVerifyHandler.fetchSecurityStatus.
      this.smsCodeInputLayout.setVisibility(View.GONE);
      this.gaCodeInputLayout.setVisibility(View.GONE);
      // The status result is routed through VerifyResultDispatcher with selector 1.
      SecurityVerifyHandler.fetchSecurityStatus(this, true, false, true, new VerifyResultDispatcher(this, 1));
   }
}
