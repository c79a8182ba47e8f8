package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.dialog.CommonCommandDialog.OnCommandDialogEventListener;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.payout.ItemWalletDisplayView;
import com.midalix.midalix.settings.payout.dialog_threshold.CustomThresholdDialog.OnBtnSureClickedListener;
import com.midalix.midalix.settings.payout.payout_threshold_history.PayoutThresholdHistoryActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One listener serves the tips dialog, the command dialog, the threshold input dialog and the HTTP
 * callback of a single wallet row. Every callback reads or changes walletView.
 */
public final class WalletDialogListener2 implements TwoBtnTipsDialog.OnCommonTextDialogListener, JsonObjectCallBack, CommonCommandDialog.OnCommandDialogEventListener, CustomThresholdDialog.OnBtnSureClickedListener {
    public final ItemWalletDisplayView walletView;

    public WalletDialogListener2(ItemWalletDisplayView itemWalletDisplayView) {
        this.walletView = itemWalletDisplayView;
    }

    @Override
    public final void onConfirm() {
        ItemWalletDisplayView itemWalletDisplayView = this.walletView;
        itemWalletDisplayView.tipsDialog.dismiss();
        itemWalletDisplayView.showLoading();
        HashMap hashMap = new HashMap();
        hashMap.put("user_name", itemWalletDisplayView.wallet.getAccount_name());
        hashMap.put("currency_code", "xch");
        throw ErrorFactory.create(itemWalletDisplayView.tipsDialog.payload);
    }

    @Override
    public final void onCancel() {
        this.walletView.tipsDialog.dismiss();
    }

    @Override // com.midalix.midalix.http.JsonObjectCallBack
    public final void onError(int i, String str) {
        int i2 = ItemWalletDisplayView.DefaultValue;
        // An error only hides the loading state and shows no message.
        this.walletView.hideLoading();
    }

    @Override // com.midalix.midalix.http.JsonObjectCallBack
    public final void onSuccess2(JSONObject jSONObject) {
        int i = ItemWalletDisplayView.DefaultValue;
        ItemWalletDisplayView itemWalletDisplayView = this.walletView;
        itemWalletDisplayView.hideLoading();
        AppUtil.showShortToast(itemWalletDisplayView.context, itemWalletDisplayView.resendEmailSucceedText);
    }

    @Override
    public final void onDismiss() {
        int i = ItemWalletDisplayView.DefaultValue;
        // Closing this dialog triggers a resend of the verification email.
        this.walletView.resendVerificationEmail();
    }

    @Override
    public final void onCommandClicked(TypedTable typedTable) {
        // 0 opens the threshold change, 1 opens the threshold history, and any other value does
        // nothing.
        int position = typedTable.firstValue;
        ItemWalletDisplayView itemWalletDisplayView = this.walletView;
        if (position != 0) {
            if (position == 1) {
                Context context = itemWalletDisplayView.context;
                WalletInfo wallet = itemWalletDisplayView.wallet;
                Intent intent = new Intent(context, PayoutThresholdHistoryActivity.class);
                intent.putExtra("wallet", wallet);
                context.startActivity(intent);
                return;
            }
            return;
        }
        if (!itemWalletDisplayView.wallet.isSupport_custom_payout_threshold_value()) {
            // Fixed thresholds: offer the wallet's list of choices
            ThresholdSelectDialog dialog = itemWalletDisplayView.confirmDialog;
            String title = ResourceUtils.getString(itemWalletDisplayView.getContext(), R.string.Change_Payout_Threshold).replace("*", itemWalletDisplayView.wallet.getDisplay_code());
            List<ThresholdOption> thresholdList = itemWalletDisplayView.wallet.getPayout_threshold_list();
            // The dialog is shown before it is filled. If titleView is still null after that, the
            // list is not refreshed either.
            dialog.show();
            TextView titleView = dialog.titleView;
            if (titleView != null) {
                titleView.setText(title);
                dialog.items.clear();
                // Copies each option's current selection into its pending selection, so the dialog
                // opens with the current threshold picked.
                for (int index = 0; index < thresholdList.size(); index++) {
                    thresholdList.get(index).setChangeSelect(thresholdList.get(index).isCurrentSelect());
                }
                // The dialog holds the wallet's own option objects, so selection changes made in
                // it show on the wallet's list.
                dialog.items.addAll(thresholdList);
                dialog.adapter.notifyDataSetChanged();
            }
            return;
        }
        // Custom threshold: fill in the input dialog
        int[] starts = new int[2];
        ThresholdInputDialog dialog = itemWalletDisplayView.sureDialog;
        Object[] args = new Object[2];
        WalletInfo wallet = itemWalletDisplayView.wallet;
        // Here titleView is used without a null check, unlike in the list dialog.
        dialog.show();
        dialog.wallet = wallet;
        Context dialogContext = dialog.context;
        String template = ResourceUtils.getString(dialogContext, R.string.Change_payout_threshold_of);
        args[0] = wallet.getDisplay_code();
        args[1] = wallet.getAccount_name();
        String title = String.format(template, args);
        TextView titleView = dialog.titleView;
        // indexOf finds the first occurrence. If the display code also appears inside the account
        // name, its highlight lands there.
        starts[0] = title.indexOf(wallet.getAccount_name());
        starts[1] = title.indexOf(wallet.getDisplay_code());
        titleView.setText(SpanUtils.highlight(title, starts, new int[]{wallet.getAccount_name().length(), wallet.getDisplay_code().length()},
                R.color.pool_text_color_select, true));
        dialog.thresholdInput.setText(wallet.getPayout_threshold());
        dialog.currencyView.setText(wallet.getDisplay_code());
        dialog.minimumPayoutView.setText(String.format(ResourceUtils.getString(dialogContext, R.string.Minimum_Payout),
                wallet.getDefault_payout_threshold_value() + " " + wallet.getDisplay_code()));
        dialog.thresholdInput.requestFocus();
        TTFEditText input = dialog.thresholdInput;
        // Puts the cursor after the current threshold.
        input.setSelection(input.getText().length());
        // Runs 100 ms after focus is requested.
        dialog.thresholdInput.postDelayed(new ViewTaskRunnable(dialog, 10), 100L);
    }

    @Override
    public final void onBtnSureClicked(String str) {
        int i = ItemWalletDisplayView.DefaultValue;
        ItemWalletDisplayView itemWalletDisplayView = this.walletView;
        // An unchanged value closes the dialog without sending a request.
        if (HashrateFormatter.areEqual(str, itemWalletDisplayView.wallet.getPayout_threshold())) {
            itemWalletDisplayView.sureDialog.dismiss();
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_name", itemWalletDisplayView.wallet.getAccount_name());
        hashMap.put("currency_code", itemWalletDisplayView.wallet.getCurrency());
        hashMap.put("threshold_value", str);
        SecurityVerifyHandler handler = itemWalletDisplayView.securityVerifyHandler;
        // With no handler, nothing is sent and the dialog stays open.
        if (handler != null) {
            // SMS counts as available only when it is enabled and the mobile number is not banned.
            handler.startVerification(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"),
                    SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"),
                    "change_payout_threshold", "changethresholdvalue", hashMap, new WalletActionCallback(itemWalletDisplayView, 2));
        }
    }
}
