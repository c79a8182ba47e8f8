package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.settings.payout.SyncAddressActivity;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailSettingsActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeDialog;
import com.midalix.midalix.settings.payout.wallet_history.WalletHistoryActivity;

import org.json.JSONArray;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback group shared by several screens, built as new ListenerHolder2(target, kind); kind
 * picks the branch and the type target is cast to. Each part adds the branches of its kinds:
 * 7 sync-address confirm (SyncAddressActivity), 13 exchange picker of the add-wallet form
 * (WalletAddFragment), 2 payout notification status of the Settings tab (SettingsFragment),
 * 9 the passkey failure dialog of the sign-in code screen (TwoFAActivity), 17 the answer of a deleted
 * offline alert e-mail (WorkerOfflineEmailSettingsActivity), which reloads the list.
 */
public final class ListenerHolder2 implements JsonObjectCallBack, CommonTextDialog.OnCommonTextDialogListener,
        PasskeyFailedDialog.OnPasskeyFailedDialogEventListener,
        ExchangeDialog.OnExchangeDialogEventListener, TimePickerEN.OnTimePickerEnSelected {
    public final Object target;
    public final int kind;

    public ListenerHolder2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Confirm in a two-button text dialog. */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 7: {
                // The sync is confirmed: the server first only validates it (validate_only 1);
                // ActivityCallback then has it verified and sent for real.
                SyncAddressActivity activity = (SyncAddressActivity) target;
                activity.commonTextDialog.dismiss();
                activity.showLoadingDialog();
                HashMap params = new HashMap();
                params.put("user_name", activity.wallet.getAccount_name());
                params.put("currency_code", activity.wallet.getCurrency());
                params.put("sync_users", activity.selectedAccountNames);
                params.put("validate_only", "1");
                ApiClient.post(activity, "syncaddress", params, new ActivityCallback(activity, params, 0));
                return;
            }
            default:
                return;
        }
    }

    /** Cancel in the exchange picker closes it. */
    @Override
    public void onCancel() {
        switch (kind) {
            case 13:
                ((WalletAddFragment) target).exchangeDialog.dismiss();
                return;
            default:
                return;
        }
    }

    /** An exchange was picked as the recharge channel of the new address. */
    @Override
    public void onExchangeSelected(CurrencyOption exchangeItem) {
        switch (kind) {
            case 13: {
                WalletAddFragment fragment = (WalletAddFragment) target;
                fragment.wallet.setExchange_selected(exchangeItem);
                fragment.rechargeChannelText.setText(exchangeItem.getName());
                // The address hint follows the channel: its placeholder, or the plain wallet one.
                if (!android.text.TextUtils.isEmpty(exchangeItem.getPlaceholder())) {
                    fragment.walletAddress.setHint(exchangeItem.getPlaceholder());
                } else {
                    fragment.walletAddress.setHint(fragment.addressPlaceholder);
                }
                fragment.updateSureButtonState();
                fragment.exchangeDialog.dismiss();
                return;
            }
            default:
                return;
        }
    }

    /** The exchange picker closed: its arrow turns back and the row can open it again. */
    @Override
    public void onDismissed() {
        switch (kind) {
            case 13: {
                WalletAddFragment fragment = (WalletAddFragment) target;
                fragment.rechargeArrow.setRotation(0.0F);
                fragment.rechargeChannelLayout.setClickable(true);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(int type, String tag) {
        switch (kind) {
            case 2:
                ((com.midalix.midalix.settings.SettingsFragment) target).dismissLoadingDialog();
                return;
            case 14:
                ((WalletHistoryActivity) target).dismissLoadingDialog();
                return;
            case 17:
                ((WorkerOfflineEmailSettingsActivity) target).dismissLoadingDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        switch (kind) {
            case 17: {
                WorkerOfflineEmailSettingsActivity activity = (WorkerOfflineEmailSettingsActivity) target;
                activity.dismissLoadingDialog();
                activity.commonTextDialog.dismiss();
                AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Delete_Successfully));
                activity.loadEmails();
                return;
            }
            case 2: {
                // Settings tab: whether payout notifications are on for the signed-in user.
                com.midalix.midalix.settings.SettingsFragment fragment = (com.midalix.midalix.settings.SettingsFragment) target;
                fragment.dismissLoadingDialog();
                fragment.payoutNotificationSwitch.setChecked(response.optBoolean("result", false));
                return;
            }
            case 14: {
                // Each earlier address with its activation time, newest first as sent.
                WalletHistoryActivity activity = (WalletHistoryActivity) target;
                activity.dismissLoadingDialog();
                activity.historyList.clear();
                JSONArray records = response.optJSONArray("result");
                if (records != null) {
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject record = records.optJSONObject(i);
                        activity.historyList.add(new WalletRecord(record.optString("address", ""), record.optString("activation_time", "")));
                    }
                }
                activity.adapter.notifyDataSetChanged();
                return;
            }
            default:
                return;
        }
    }

    /** The passkey failure dialog's "try again": the sign-in passkey check runs once more. */
    @Override
    public void onTryAgain() {
        switch (kind) {
            case 9: {
                TwoFAActivity activity = (TwoFAActivity) target;
                activity.passkeyManager.requestValidation("sign_in", "signinchallenge", new VerifyResultHandler(activity, 2));
                return;
            }
            default:
                return;
        }
    }

    /** "Another method": the dialog closes and the code inputs stay in use. */
    @Override
    public void onAnotherMethod() {
    }

    /** A date from the English date picker; kind 3 is the show-off screen's date range. */
    @Override
    public void onDateSelected(String year, String month, String day) {
        switch (kind) {
            case 3:
                // Same handling as the Chinese picker of that screen.
                new ListenerDispatcher(target, 1).onDateSelected(year, month, day);
                return;
            default:
                return;
        }
    }

    /** The English date picker closed. */
    @Override
    public void onDismiss() {
        switch (kind) {
            case 3:
                ((ShowOffActivity) target).fadeOutOverlay();
                return;
            default:
                return;
        }
    }
}
