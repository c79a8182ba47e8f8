/*
 * Turns dialog and HTTP callbacks for one wallet row into actions on its ItemWalletDisplayView.
 * Command id 0 opens a fixed-list or custom threshold dialog, depending on the wallet. Id 1 opens
 * the threshold history screen. A confirmed custom value goes to the passkey verifier with the
 * request parameters, and the resend path hides the loading indicator and toasts on success.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.dialog.CommonCommandDialog;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.payout.ItemWalletDisplayView;
import com.midalix.midalix.settings.payout.payout_threshold_history.PayoutThresholdHistoryActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One listener serves the resend tips dialog, the threshold command menu, the custom threshold
 * dialog and the resend HTTP callback of a single wallet row. Every callback reads or changes
 * walletView.
 */
public final class WalletDialogListener2 implements TwoBtnTipsDialog.OnCommonTextDialogListener, JsonObjectCallBack,
        CommonCommandDialog.OnCommandDialogEventListener,
        com.midalix.midalix.settings.payout.dialog_threshold.CustomThresholdDialog.OnBtnSureClickedListener {
    public final ItemWalletDisplayView walletView;

    public WalletDialogListener2(ItemWalletDisplayView itemWalletDisplayView) {
        this.walletView = itemWalletDisplayView;
    }

    /** Confirm in the resend dialog sends the activation e-mail again. */
    @Override
    public final void onConfirm() {
        ItemWalletDisplayView itemWalletDisplayView = this.walletView;
        itemWalletDisplayView.resendDialog.dismiss();
        itemWalletDisplayView.resendActivationEmail();
    }

    @Override
    public final void onCancel() {
        this.walletView.resendDialog.dismiss();
    }

    @Override
    public final void onError(int i, String str) {
        // The code and message are ignored, so a failed resend shows no message here and only
        // clears the loading state.
        this.walletView.hideLoading();
    }

    @Override
    public final void onSuccess2(JSONObject jSONObject) {
        ItemWalletDisplayView itemWalletDisplayView = this.walletView;
        itemWalletDisplayView.hideLoading();
        AppUtil.showShortToast(itemWalletDisplayView.context, itemWalletDisplayView.resendEmailSucceedText);
    }

    /** The threshold menu closed: the wallet rows take taps again. */
    @Override
    public final void onDismissed() {
        this.walletView.enableClicks();
    }

    @Override
    public final void onCommandSelected(CommonCommandDialog.CommandItem item) {
        // Ids other than 0 and 1 do nothing.
        int position = item.getId();
        ItemWalletDisplayView itemWalletDisplayView = this.walletView;
        if (position != 0) {
            if (position == 1) {
                Context context = itemWalletDisplayView.context;
                WalletAccountInfo wallet = itemWalletDisplayView.wallet;
                Intent intent = new Intent(context, PayoutThresholdHistoryActivity.class);
                // Passing the whole wallet as an extra requires WalletAccountInfo to be Parcelable
                // or Serializable.
                intent.putExtra("wallet", wallet);
                context.startActivity(intent);
            }
            return;
        }
        if (!itemWalletDisplayView.wallet.isSupport_custom_payout_threshold_value()) {
            // Fixed thresholds: offer the wallet's list of choices
            ThresholdListDialog dialog = itemWalletDisplayView.confirmDialog;
            // The "*" placeholder in the string resource is replaced with the wallet's display
            // code.
            String title = ResourceUtils.getString(itemWalletDisplayView.getContext(), R.string.Change_Payout_Threshold).replace("*", itemWalletDisplayView.wallet.getDisplay_code());
            List<CurrencyThresholdItem> thresholdList = itemWalletDisplayView.wallet.getPayout_threshold_list();
            dialog.show();
            // The dialog is shown first, and its list is refilled only when titleView exists and
            // the wallet has a list; otherwise the title and items from an earlier opening remain.
            if (dialog.titleView != null && thresholdList != null) {
                dialog.titleView.setText(title);
                dialog.items.clear();
                for (int index = 0; index < thresholdList.size(); index++) {
                    // Each item's pending choice is reset to its current selection, so a choice
                    // left unconfirmed in an earlier opening is dropped.
                    thresholdList.get(index).setChangeSelect(thresholdList.get(index).isCurrentSelect());
                }
                dialog.items.addAll(thresholdList);
                dialog.adapter.notifyDataSetChanged();
            }
            return;
        }
        // Custom threshold: fill in the input dialog
        CustomThresholdDialog dialog = itemWalletDisplayView.sureDialog;
        WalletAccountInfo wallet = itemWalletDisplayView.wallet;
        dialog.show();
        dialog.currencyInfo = wallet;
        Context dialogContext = dialog.context;
        String title = String.format(ResourceUtils.getString(dialogContext, R.string.Change_payout_threshold_of),
                wallet.getDisplay_code(), wallet.getAccount_name());
        // The start offsets and the lengths below are parallel arrays in name-then-code order. If
        // the formatted title were "Change BTC threshold of acct1", starts would be {24, 7} and
        // lengths {5, 3}.
        int[] starts = new int[]{title.indexOf(wallet.getAccount_name()), title.indexOf(wallet.getDisplay_code())};
        dialog.inputLabel.setText(StringUtils2.highlight(title, starts, new int[]{wallet.getAccount_name().length(), wallet.getDisplay_code().length()},
                R.color.pool_text_color_select));
        // The input starts at the current threshold, and the cursor is moved to its end after
        // focus is requested.
        dialog.inputEdit.setText(wallet.getPayout_threshold());
        dialog.inputUnit.setText(wallet.getDisplay_code());
        dialog.minNumberTips.setText(String.format(ResourceUtils.getString(dialogContext, R.string.Minimum_Payout),
                wallet.getDefault_payout_threshold_value() + " " + wallet.getDisplay_code()));
        TTFEditText input = dialog.inputEdit;
        input.requestFocus();
        input.setSelection(input.getText().length());
    }

    /** A custom threshold was entered and checked against the minimum. */
    @Override
    public final void onBtnSureClicked(String threshold) {
        ItemWalletDisplayView itemWalletDisplayView = this.walletView;
        // An unchanged value just closes the dialog without sending a request.
        if (threshold.equals(itemWalletDisplayView.wallet.getPayout_threshold())) {
            itemWalletDisplayView.sureDialog.dismiss();
            return;
        }
        // These three parameters are sent once verification completes, through the callback built
        // below.
        HashMap hashMap = new HashMap();
        hashMap.put("user_name", itemWalletDisplayView.wallet.getAccount_name());
        hashMap.put("currency_code", itemWalletDisplayView.wallet.getCurrency());
        hashMap.put("threshold_value", threshold);
        PasskeyVerifier handler = itemWalletDisplayView.securityVerifyHandler;
        // With no verifier set, nothing is sent and the dialog stays open.
        if (handler != null) {
            itemWalletDisplayView.sureDialog.dismiss();
            // SMS verification counts as available only when it is turned on and the mobile number
            // is not banned.
            handler.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"),
                    SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"),
                    "change_payout_threshold", "changethresholdvalue", hashMap, new WalletRequestCallback(itemWalletDisplayView, 4));
        }
    }
}
