/*
 * Text watcher for the add-revenue-account screen, whose mode picks the field it serves. Mode 0
 * limits an amount to two decimals and to the activity's remaining percentage, mode 1 updates the
 * account-name check button, and any other mode refreshes the submit state. Only afterTextChanged
 * acts; the other two callbacks do nothing in every mode.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midalix.midalix.R;
import com.midalix.midalix.settings.revenuedistribution.AddReceiveRevenueAccountActivity;

public final class RevenueTextWatcher implements TextWatcher {
    public final int mode;
    public final AddReceiveRevenueAccountActivity activity;

    public RevenueTextWatcher(AddReceiveRevenueAccountActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    private final void skipChangeA(int i, int j, int k, CharSequence charSequence) {}

    private final void skipChangeB(int i, int j, int k, CharSequence charSequence) {}

    private final void skipChangeC(int i, int j, int k, CharSequence charSequence) {}

    private final void skipChangeD(int i, int j, int k, CharSequence charSequence) {}

    private final void skipChangeE(int i, int j, int k, CharSequence charSequence) {}

    private final void skipChangeF(int i, int j, int k, CharSequence charSequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        int m = this.mode;
        int decimalPointIndex;
        String text;
        int remainingChars;
        AddReceiveRevenueAccountActivity activity = this.activity;
        switch (m) {
            // Each delete below changes the Editable, which makes the framework call this method
            // again, so the checks repeat on the shortened text.
            case 0:  if (editable != null && !TextUtils.isEmpty(editable)) {
                        text = editable.toString().trim();
                        // For 12.345 the dot is at index 2 and three digits follow, so the
                        // character at index 5 is deleted to leave 12.34. A dot at index 0 does
                        // not enter that branch.
                        decimalPointIndex = text.indexOf(".");
                        // A lone dot is removed, since it is not a number.
                        if (editable.toString().trim().equals(".")) {
                            editable.delete(0, 1);
                        } else if (decimalPointIndex > 0 && ((remainingChars = text.length() - decimalPointIndex - 1) > 2)) {
                            // Keep at most two digits after the decimal point.
                            editable.delete(decimalPointIndex + 3, decimalPointIndex + 4);
                            AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Values_Up_To_Two_Decimal_Places));
                        } else if (Double.parseDouble(text) > activity.remainingPercentage) {
                            editable.delete(text.length() - 1, text.length());
                            AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Excessive_Distributable_Amount));
                        }
                     }
                     break;
            // The button is dimmed to 0.4 alpha while the name is empty and fully opaque
            // otherwise, and it is reset to its idle state on every edit.
            case 1:  if (TextUtils.isEmpty(activity.nameInput.getText())) {
                        activity.checkAccountNameButton.setAlpha(0.4f);
                     } else {
                        activity.checkAccountNameButton.setAlpha(1.0f);
                     }
                     activity.checkAccountNameButton.showIdleState();
                     break;
            default: int i = AddReceiveRevenueAccountActivity.DEFAULT_INDEX;
                     activity.updateSubmitState();
                     break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
        switch (this.mode) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        switch (this.mode) {
            default:
        }
    }
}
