/*
 * Handles the success result of a verification step with the follow-up for one of several screens,
 * chosen by kind. The owner is cast to the type that the kind expects, so the two must be paired
 * correctly when the callback is built. Kinds 1, 3, 4 and 6 reach their screen through a wrapper's
 * payload or activity field, while the others take the owner directly. Kinds 1 to 4 show a toast
 * and finish their activity; kind 5 opens the passkey screen, kind 6 forwards to a wallet editor,
 * and any other kind opens a tips dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;
import com.midalix.midalix.settings.payout.EditWalletActivity;
import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;
import com.midalix.midalix.settings.payout.SyncAddressActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.midalix.midalix.settings.revenuedistribution.AddReceiveRevenueAccountActivity;
import com.midalix.midalix.settings.revenuedistribution.BatchAddReceiveRevenueAccountActivity;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

import org.json.JSONObject;

public final class VerifyResultCallback implements OnVerifyResultListener {
    public final int kind;
    public final Object owner;

    public VerifyResultCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        int i;
        WalletAccountInfo walletAccountInfo;
        switch (this.kind) {
            case 0:
                AccountListFragment accountListFragment = (AccountListFragment) this.owner;
                AppUtil.showShortToast(accountListFragment.hostActivity, ResourceUtils.getString(accountListFragment.hostActivity, R.string.Delete_Group_Succeed));
                // Stores should_refresh as true before refreshing, so later readers of that
                // preference see the request.
                SettingsPrefs.putBoolean("should_refresh", true);
                accountListFragment.refreshAndHide();
                return;
            case 1:
                // Here the owner is a JsonCallbackHandler whose payload is the activity;
                // updateSubmitState runs before the toast and finish.
                AddReceiveRevenueAccountActivity addReceiveRevenueAccountActivity = (AddReceiveRevenueAccountActivity) ((JsonCallbackHandler) this.owner).payload;
                i = AddReceiveRevenueAccountActivity.DEFAULT_INDEX;
                addReceiveRevenueAccountActivity.updateSubmitState();
                AppUtil.showShortToast(addReceiveRevenueAccountActivity, ResourceUtils.getString(addReceiveRevenueAccountActivity, R.string.Add_Revenue_Distribution_Account_Successful));
                addReceiveRevenueAccountActivity.finish();
                return;
            case 2:
                // The owner is the activity itself, and the toast is shown on its currentActivity.
                BatchAddReceiveRevenueAccountActivity batchAddReceiveRevenueAccountActivity = (BatchAddReceiveRevenueAccountActivity) this.owner;
                i = BatchAddReceiveRevenueAccountActivity.DEFAULT_INDEX;
                AppUtil.showShortToast(batchAddReceiveRevenueAccountActivity.currentActivity, ResourceUtils.getString(batchAddReceiveRevenueAccountActivity.currentActivity, R.string.Add_Revenue_Distribution_Account_Successful));
                batchAddReceiveRevenueAccountActivity.finish();
                return;
            case 3:
                // The activity is again taken from a JsonCallbackHandler payload.
                HashrateDistributionAddAccountActivity hashrateDistributionAddAccountActivity = (HashrateDistributionAddAccountActivity) ((JsonCallbackHandler) this.owner).payload;
                AppUtil.showShortToast(hashrateDistributionAddAccountActivity, ResourceUtils.getString(hashrateDistributionAddAccountActivity, R.string.Transfer_Successful));
                hashrateDistributionAddAccountActivity.finish();
                return;
            case 4:
                HashrateTransferExtendActivity hashrateTransferExtendActivity = (HashrateTransferExtendActivity) ((JsonCallbackHandler) this.owner).payload;
                AppUtil.showShortToast(hashrateTransferExtendActivity, ResourceUtils.getString(hashrateTransferExtendActivity, R.string.Modified_Successfully));
                hashrateTransferExtendActivity.finish();
                return;
            case 5:
                SecuritySettingsActivity securitySettingsActivity = (SecuritySettingsActivity) this.owner;
                // Dismisses the passkey reminder dialog first, then builds the intent from the
                // activity's current phone flags.
                securitySettingsActivity.passkeyReminderDialog.dismiss();
                Activity activity = securitySettingsActivity.currentActivity;
                // z2 is true only when a phone is bound and not banned.
                boolean z2 = true;
                if (!securitySettingsActivity.isPhoneBound || securitySettingsActivity.isPhoneBanned) {
                    z2 = false;
                }
                // The passkey screen opens with the requirement off; the stored "is_open_ga" flag
                // is passed along with z2.
                Intent passkeyIntent = new Intent(activity, PasskeyManageActivityKt.class);
                passkeyIntent.putExtra("is_passkey_mandatory", false);
                passkeyIntent.putExtra("isOpenSMS", z2);
                passkeyIntent.putExtra("isOpenGA", SettingsPrefs.getBoolean("is_open_ga"));
                activity.startActivity(passkeyIntent);
                return;
            case 6:
                SyncAddressActivity syncAddressActivity = (SyncAddressActivity) ((ActivityCallback) this.owner).activity;
                i = SyncAddressActivity.defaultValue;
                // Expects a result object in the response; to_user and desc fall back to empty
                // strings when they are absent.
                JSONObject optJSONObject = jSONObject.optJSONObject("result");
                String optString = optJSONObject.optString("to_user", "");
                String optString2 = optJSONObject.optString("desc", "");
                Intent intent = new Intent();
                // The EditWalletActivity broadcast is sent on both paths, and the
                // ExtraCoinEditWalletActivity broadcast only for extra-coin wallets.
                syncAddressActivity.sendBroadcast(new Intent("EditWalletActivity"));
                if (syncAddressActivity.wallet.is_extra_coin()) {
                    syncAddressActivity.sendBroadcast(new Intent("ExtraCoinEditWalletActivity"));
                    intent.setClass(syncAddressActivity, ExtraCoinEditWalletActivity.class);
                    // On the extra-coin path a new wallet carries to_user as the account name plus
                    // the parent's currency and extra coins; the wallet's own currency goes in a
                    // separate extra.
                    walletAccountInfo = new WalletAccountInfo();
                    walletAccountInfo.setAccount_name(optString);
                    walletAccountInfo.setCurrency(syncAddressActivity.wallet.getParent_currency());
                    walletAccountInfo.setExtra_coins(syncAddressActivity.wallet.getParent_extra_coins());
                    intent.putExtra("wallet", walletAccountInfo);
                    intent.putExtra("currency", syncAddressActivity.wallet.getCurrency());
                    syncAddressActivity.startActivity(intent);
                } else {
                    // desc is used only on this path, as the account description.
                    intent.setClass(syncAddressActivity, EditWalletActivity.class);
                    intent.putExtra("account_name", optString);
                    intent.putExtra("account_description", optString2);
                    // The currency extra prefers the main currency and falls back to the wallet
                    // currency when the main currency is empty.
                    if (!TextUtils.isEmpty(syncAddressActivity.wallet.getMain_currency())) {
                        walletAccountInfo = syncAddressActivity.wallet;
                        intent.putExtra("currency", walletAccountInfo.getMain_currency());
                        syncAddressActivity.startActivity(intent);
                    } else {
                        intent.putExtra("currency", syncAddressActivity.wallet.getCurrency());
                        syncAddressActivity.startActivity(intent);
                    }
                }
                // Closes this screen after starting the editor and applies the left-in/right-out
                // transition.
                syncAddressActivity.finish();
                syncAddressActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return;
            default:
                WalletAddFragment walletAddFragment = (WalletAddFragment) this.owner;
                // This case opens the modification tips dialog and navigates nowhere.
                walletAddFragment.btnSureDialog.show(ResourceUtils.getString(walletAddFragment.hostActivity, R.string.Modification_Tips_Title), ResourceUtils.getString(walletAddFragment.hostActivity, R.string.Modification_Tips));
                return;
        }
    }
}
