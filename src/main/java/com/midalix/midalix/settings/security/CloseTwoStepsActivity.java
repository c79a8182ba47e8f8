/*
 * Unbinds the authenticator: the user types or pastes a code, and the close button posts it under
 * "code" to "googleunbind". There is no security-status fetch and no layout toggling, so this
 * single input is the only data sent.
 */
package com.midalix.midalix.settings.security;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ClipboardUtils;
import unnamed.DensityUtils;
import unnamed.EditorActionHandler;
import unnamed.ListenerTextWatcher;
import unnamed.MultiDispatcher;

public class CloseTwoStepsActivity extends BaseActivity implements View.OnClickListener {
   public TTFEditText googleCodeInput;
   public TTFTextView closeButton;

   /**
    * Sends the trimmed code with no format or emptiness check, so an empty field still produces a
    * request. MultiDispatcher with selector 13 handles the reply.
    */
   public final void submitGoogleUnbind() {
      this.showLoadingDialog();
      HashMap params = new HashMap<>();
      String code = this.googleCodeInput.getText().toString().trim();
      params.put("code", code);
      ApiClient.post(this, "googleunbind", params, new MultiDispatcher(this, 13));
   }

   @Override
   public void onClick(View view) {
      int idx = view.getId();
      if (idx == R.id.iconFinish) {
         this.finish();
      } else if (idx == R.id.btnClose) {
         this.submitGoogleUnbind();
      } else if (idx == R.id.closeTwoStepsGACodePasteButton) {
         this.googleCodeInput.setText(ClipboardUtils.getText(this));
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_close_two_steps);
      DensityUtils.setLightStatusBar(this, true);
      DensityUtils.setFullScreen(this, true);
      DensityUtils.adjustStatusBarPadding(this.findViewById(R.id.statusBarFit));
      this.findViewById(R.id.iconFinish).setOnClickListener(this);
      this.googleCodeInput = this.findViewById(R.id.googleCodeInput);
      this.googleCodeInput.addTextChangedListener(new ListenerTextWatcher(this, 8));
      this.googleCodeInput.setSingleLine(true);
      this.googleCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      // Pressing Done on the keyboard goes to EditorActionHandler with selector 5.
      this.googleCodeInput.setOnEditorActionListener(new EditorActionHandler(this, 5));
      this.closeButton = this.findViewById(R.id.btnClose);
      this.closeButton.setOnClickListener(this);
      // This must come after setOnClickListener, which sets clickable to true. The close button
      // starts unclickable.
      this.closeButton.setClickable(false);
      this.findViewById(R.id.closeTwoStepsGACodePasteButton).setOnClickListener(this);
   }
}
