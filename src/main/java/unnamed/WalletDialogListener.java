/*
 * Handles callbacks for one ItemWalletDisplayView from the payout-threshold dialog, a two-button
 * address-sync dialog and a JSON request. The threshold confirm builds the change request and
 * hands it to the view's passkey verifier, whose result goes to a WalletRequestCallback of kind 5.
 * The dialog callbacks dismiss their dialog, when present, before acting on the view, and ignore
 * mode; mode only affects the request callbacks.
 */
package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.payout.ItemWalletDisplayView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class WalletDialogListener implements TwoBtnTipsDialog.OnCommonTextDialogListener, JsonObjectCallBack, com.midalix.midalix.settings.payout.dialog_threshold.ThresholdDialog.OnBtnSureClickedListener {
        public final int mode;
        public final ItemWalletDisplayView view;

        public WalletDialogListener(ItemWalletDisplayView view, int mode) {
            this.mode = mode;
            this.view = view;
        }

        @Override
        public void onBtnSureClicked() {
            // Dismissed first, so the dialog closes even when no request is sent.
            if (view.confirmDialog != null) {
                view.confirmDialog.dismiss();
            }
            List<CurrencyThresholdItem> list = view.wallet.getPayout_threshold_list();
            // Only the first selected threshold is submitted, and only when it differs from the current one.
            for (int i = 0; i < list.size(); i++) {
                CurrencyThresholdItem currencyThresholdItem = list.get(i);
                if (currencyThresholdItem.isChangeSelect()) {
                    // A selection equal to the current threshold ends the scan with no request.
                    if (!currencyThresholdItem.getThreshold_value().equals(view.wallet.getPayout_threshold())) {
                        // Request fields are the account name, the wallet currency and the chosen
                        // threshold's key, not its value.
                        HashMap map = new HashMap<>();
                        map.put("user_name", view.wallet.getAccount_name());
                        map.put("currency_code", view.wallet.getCurrency());
                        map.put("threshold_key", currencyThresholdItem.getThreshold_key());
                        PasskeyVerifier passkeyVerifier = view.securityVerifyHandler;
                        if (passkeyVerifier != null) {
                            // SMS verification counts only when it is enabled and the mobile
                            // number is not banned. WalletRequestCallback kind 5 handles the
                            // verified change.
                            passkeyVerifier.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"), SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"), "change_payout_threshold", "changethreshold", map, new WalletRequestCallback(view, 5));
                            return;
                        }
                        // Without a verifier the change is dropped and nothing is sent.
                        return;
                    }
                    return;
                }
            }
        }

        @Override
        public void onConfirm() {
            if (view.syncAddressDialog != null) {
                view.syncAddressDialog.dismiss();
            }
            view.resendActivationEmail();
        }

        @Override
        public void onCancel() {
            // Cancel mirrors onConfirm but reverts the address change on the view instead of
            // resending the email.
            if (view.syncAddressDialog != null) {
                view.syncAddressDialog.dismiss();
            }
            view.cancelAddressChange();
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // Both branches hide the loading indicator, so the error outcome does not depend on
            // mode.
            switch(mode){
                case 1:
                    view.hideLoading();
                    break;
                default:
                    view.hideLoading();
            }
        }

        @Override
        public void onSuccess2(JSONObject data) {
            switch(mode){
                // Mode 1 also shows the withdraw-success toast; every mode hides loading and
                // notifies the view of the currency change.
                case 1:
                    view.hideLoading();
                    AppUtil.showShortToast(view.context, ResourceUtils.getString(view.getContext(), R.string.Withdraw_Succeed));
                    view.notifyCurrencyChanged();
                    break;
                default:
                    view.hideLoading();
                    view.notifyCurrencyChanged();
            }
        }
}
