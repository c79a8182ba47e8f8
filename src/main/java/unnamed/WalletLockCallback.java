/*
 * Handles wallet actions for an ItemWalletDisplayView: confirming an address lock, confirming a
 * new address description, and the server responses to these. One class serves as both dialog
 * listener and request callback, and mode selects how a response is handled. The lock request is
 * sent with a new instance in mode 1, so its responses take the mode 1 branches, while any other
 * mode uses the default branches. Requests first show the view's loading state, and every response
 * branch here hides it again.
 */
package unnamed;

import android.app.Dialog;

import com.midalix.midalix.R;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.miners.dialog.AddGroupDialog;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.settings.payout.ItemWalletDisplayView;

import java.util.HashMap;

import org.json.JSONObject;

public final class WalletLockCallback implements AddGroupDialog.OnAddGroupListener, JsonObjectCallBack, CommonTextDialog.OnCommonTextDialogListener {
    public final int mode;
    public final ItemWalletDisplayView view;

    public WalletLockCallback(ItemWalletDisplayView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onConfirm() {
        ItemWalletDisplayView dpv = this.view;
        // An already locked wallet sends no request; instead the view's lockDialog is dismissed if
        // it is set.
        if (dpv.wallet.isLocked()) {
            if (dpv.lockDialog != null) {
                dpv.lockDialog.dismiss();
            }
            return;
        }
        dpv.showLoading();
        HashMap d = new HashMap<>();
        d.put("user_name", dpv.wallet.getAccount_name());
        d.put("currency_code", dpv.wallet.getCurrency());
        d.put("setting", "Y");
        // Sends the account name, currency code and setting "Y" to lockaddress, with the mode 1
        // instance receiving the result.
        ApiClient.request(dpv.context, "lockaddress", d, new WalletLockCallback(dpv, 1));
    }

    @Override
    public void onError(int code, String message) {
        ItemWalletDisplayView dpv = this.view;
        // Both modes only hide loading on error; code and message are not shown to the user.
        switch (mode) {
            case 1: {
                int defaultValue = ItemWalletDisplayView.defaultValue;
                dpv.hideLoading();
                return;
            }
            default: {
                int defaultValue = ItemWalletDisplayView.defaultValue;
                dpv.hideLoading();
                return;
            }
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        switch (mode) {
            // On lock success, loading is hidden, the Locked_Address toast is shown, and the view
            // is told that its currency data changed.
            case 1: {
                int defaultValue = ItemWalletDisplayView.defaultValue;
                ItemWalletDisplayView walletView = this.view;
                walletView.hideLoading();
                AppUtil.showShortToast(walletView.context, ResourceUtils.getString(walletView.getContext(), R.string.Locked_Address));
                walletView.notifyCurrencyChanged();
                return;
            }
            // The default mode handles a settle-mode change. When result.prompt_text holds
            // current_settle_mode_actived_at_tip, a dialog shows that tip with every "{}" replaced
            // by the formatted activation time.
            default: {
                int defaultValue = ItemWalletDisplayView.defaultValue;
                ItemWalletDisplayView view = this.view;
                view.hideLoading();
                JSONObject result = response.optJSONObject("result");
                JSONObject promptText = result.optJSONObject("prompt_text");
                if(promptText != null && promptText.has("current_settle_mode_actived_at_tip")) {
                    // The activation time is read in seconds and multiplied by 1000 for the
                    // formatter, so 1 becomes 1000. A missing field gives 0.
                    final long x = result.optLong("current_settle_mode_actived_at", 0L);
                    new ForceDialog(view.activity).showWithExtra(ResourceUtils.getString(view.activity, R.string.Changed_Successfully),
                        promptText.optString("current_settle_mode_actived_at_tip", "")
                            .replace("{}", DateFormatter.format(x * 1000L, "yyyy-MM-dd HH:mm")),
                            promptText.optString("change_success_tip", ""),
                            ResourceUtils.getString(view.activity, R.string.Got_It)
                    );
                } else {
                    // Without that tip, only a short Changed_Successfully toast is shown.
                    AppUtil.showShortToast(view.activity, ResourceUtils.getString(view.activity, R.string.Changed_Successfully));
                }
                view.notifyCurrencyChanged();
                return;
            }
        }
    }

    @Override
    public void onConfirm(String message, Dialog dialog) {
        // The text dialog is closed before loading starts. The entered message is then sent as
        // address_desc to changeaddressdesc, and its response goes to a WalletDialogListener in
        // mode 2.
        dialog.dismiss();
        int defaultValue = ItemWalletDisplayView.defaultValue;
        ItemWalletDisplayView dpv = this.view;
        dpv.showLoading();
        HashMap d = new HashMap<>();
        d.put("user_name", dpv.wallet.getAccount_name());
        d.put("currency_code", dpv.wallet.getCurrency());
        d.put("address_desc", message);
        ApiClient.request(dpv.context, "changeaddressdesc", d, new WalletDialogListener(dpv, 2));
    }
}
