/*
 * Reacts to edits in the add-account activity's fields, and mode picks the field: 0 handles the
 * account name, any other value a hashrate amount. Each edit adjusts the activity's controls and
 * then asks it to recompute the submit button state; the before-change and on-change callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midalix.midalix.R;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;

public final class HashrateInputWatcher implements TextWatcher {

   /**
    * 0 selects the name handling in afterTextChanged; every other value selects the hashrate
    * handling.
    */
   public final int mode;
   public final HashrateDistributionAddAccountActivity activity;
   public HashrateInputWatcher(HashrateDistributionAddAccountActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   private final void reactToTextEdit(int start, int before, int count, CharSequence s) {

   }

   private final void reactToTextInput(int start, int before, int count, CharSequence s) {

   }

   private final void reactToTextCommit(int start, int before, int count, CharSequence s) {

   }

   private final void reactToTextReset(int start, int before, int count, CharSequence s) {

   }

   @Override
   public final void afterTextChanged(Editable editable) {
      switch (this.mode) {
         case 0:
            HashrateDistributionAddAccountActivity activity = this.activity;
            // A non-empty name shows the check button fully opaque, while an empty one dims it to
            // 0.4; in both cases the button goes back to its idle state.
            if (!StringUtils.isEmpty(activity.accountNameInput)) {
               activity.checkNameButton.setAlpha(1.0f);
            } else {
               activity.checkNameButton.setAlpha(0.4f);
            }
            activity.checkNameButton.showIdleState();
            activity.updateSubmitButtonState();
            return;
         default:
            HashrateDistributionAddAccountActivity activity2 = this.activity;
            if (editable != null && !TextUtils.isEmpty(editable)) {
               // Text that does not parse as a number yet (a lone sign or point) is left as typed.
               String input = editable.toString().trim();
               double value;
               try {
                  value = Double.parseDouble(input);
               } catch (NumberFormatException e) {
                  value = Double.NaN;
               }
               // Drop the last typed character when the value exceeds the allowed hashrate.
               if (value > activity2.remainingHash) {
                  // With remainingHash 10 and text 105, the value 105 exceeds 10, so the last
                  // character is removed to leave 10; this edit fires the watcher again on the
                  // shorter text.
                  editable.delete(input.length() - 1, input.length());
                  AppUtil.showShortToast(activity2, ResourceUtils.getString(activity2, R.string.Error_Hashrate_Input_Tips));
               }
            }
            int i = HashrateDistributionAddAccountActivity.DEFAULT_VALUE;
            // Runs after every edit, including cleared text, so the submit button always follows
            // the current field.
            activity2.updateSubmitButtonState();
            return;
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      switch (this.mode) {
      }
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      switch (this.mode) {
      }
   }
}
