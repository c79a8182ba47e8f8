/*
 * Runs one of two jobs against an earnings fragment, chosen by kind. Kind 0 needs non-empty
 * account and currency lists. It then picks the selected account and saves its name and
 * description to settings. It rewrites the account and coin headers only when their text differs
 * from the current values. Finally it picks one of three reloads: a server fetch when the
 * should_refresh setting is set, a forced loadEarningsData(true), or a plain
 * loadEarningsData(false). Any other kind shows the today-estimate tooltip.
 */
package unnamed;

import android.content.Context;

import com.midalix.midalix.earnings.EarningsFragment;

public final class EarningsRefreshTask implements Runnable {
    // 0 refreshes the account and coin headers; anything else runs the fragment's deferred task.
    public final int kind;
    public final EarningsFragment fragment;

    public EarningsRefreshTask(EarningsFragment earningsFragment, int kind) {
        this.kind = kind;
        this.fragment = earningsFragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        EarningsFragment earningsFragment = this.fragment;
        switch (i) {
            case 0:
                // If either list is null or empty the task does nothing, so the index lookups
                // below never run on an empty list.
                if (earningsFragment.accountList != null && earningsFragment.accountList.size() > 0 && earningsFragment.currencyList != null && earningsFragment.currencyList.size() > 0) {
                    int iFindSelectedAccountIndex = earningsFragment.findSelectedAccountIndex();
                    earningsFragment.selectedAccount = (AccountItem) earningsFragment.accountList.get(iFindSelectedAccountIndex);
                    SettingsPrefs.putString("account_name", earningsFragment.selectedAccount.accountName);
                    SettingsPrefs.putString("account_description", earningsFragment.selectedAccount.accountDescription);
                    AccountItem selectedAccount = earningsFragment.selectedAccount;
                    String strFormatDescription = AccountItem.formatDescription(earningsFragment.hostActivity, selectedAccount.accountName, selectedAccount.accountDescription);
                    // z becomes true if either the shown name or the formatted description
                    // differs. For example, the same name with a changed description still counts
                    // as a change and forces a reload below.
                    boolean z = !earningsFragment.accountNameView.getText().toString().equals(earningsFragment.selectedAccount.accountName) || !earningsFragment.accountDescriptionView.getText().toString().equals(strFormatDescription);
                    if (z) {
                        earningsFragment.accountNameView.setText(earningsFragment.selectedAccount.accountName);
                        earningsFragment.accountDescriptionView.setText(strFormatDescription);
                    }
                    // The stored current_coin_index must be a valid position in currencyList, or
                    // get throws.
                    if (!earningsFragment.currencyNameView.getText().toString().equals(SettingsPrefs.getString("current_coin_display_name"))) {
                        earningsFragment.updateCoinHeader((CurrencyItem) earningsFragment.currencyList.get(SettingsPrefs.getInt("current_coin_index")));
                        z = true;
                    }
                    boolean z2 = SettingsPrefs.getBoolean("should_refresh");
                    if (z2) {
                        // The flag is cleared before fetching, so a later run takes one of the
                        // loadEarningsData branches unless the flag is set again.
                        SettingsPrefs.putBoolean("should_refresh", false);
                        earningsFragment.showLoadingDialog();
                        EarningsViewBinding earningsViewBinding = earningsFragment.earningsPresenter;
                        ApiClient.fetch((Context) earningsViewBinding.context, "mininguser", null, new CallbackDispatcher3(earningsViewBinding, 23));
                        break;
                    } else if (SettingsPrefs.getBoolean("earnings_need_refresh") || z) {
                        // Forced reload when the persisted earnings_need_refresh flag is set or
                        // when either header changed in this run.
                        earningsFragment.earningsPresenter.loadEarningsData(true);
                        break;
                    } else {
                        earningsFragment.earningsPresenter.loadEarningsData(false);
                        break;
                    }
                }
                break;
            default:
                earningsFragment.showTodayEstTooltip();
                break;
        }
    }
}
