/*
 * Runs one of three updates on a MinersFragment, chosen by taskMode. Mode 0 applies the selected
 * account, saves it to preferences, redraws the header and reloads the worker list. Mode 1 opens
 * the add-group dialog. Any other mode compares the shown account and coin with the stored
 * selection. It then either requests fresh user data, reloads the list, or quietly refreshes it.
 */
package unnamed;

import android.widget.TextView;

import com.midalix.midalix.miners.MinersFragment;

import java.util.List;
import java.util.Locale;

public final class MinersUpdateTask implements Runnable {
    public final int taskMode;
    public final MinersFragment fragment;

    public MinersUpdateTask(MinersFragment fragment, int taskMode) {
        this.taskMode = taskMode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int taskMode = this.taskMode;
        MinersFragment fragment = this.fragment;

        switch (taskMode) {
            case 0:
                List<AccountItem> accountList = fragment.accountList;
                // Without accounts there is nothing to select, so the header and list are left
                // alone.
                if (accountList == null || accountList.size() == 0) break;

                // The index from findSelectedAccountIndex is used directly, so it must lie within
                // accountList.
                int selectedIndex = fragment.findSelectedAccountIndex();
                fragment.currentAccount = (AccountItem) fragment.accountList.get(selectedIndex);

                SettingsPrefs.putString("account_name", fragment.currentAccount.name);
                SettingsPrefs.putString("account_description", fragment.currentAccount.description);

                fragment.accountNameTop.setText(fragment.currentAccount.name);

                TextView descriptionView = fragment.accountNameTopDescription;
                AccountItem account = fragment.currentAccount;
                // The subtitle depends on the maintainer flag as well as on the account's name and
                // description.
                String formattedDescription = AccountItem.formatTitle(account.name, account.description,
                        fragment.hostActivity, SettingsPrefs.getBoolean("is_maintainer"));
                descriptionView.setText(formattedDescription);

                boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
                WorkerListPresenter2 presenter = fragment.presenter;

                // A paginated view reloads through loadWorkerPage(-2, 0, true); otherwise the
                // whole list is refreshed with refreshWorkerList(true, true).
                if (paginationOpen) {
                    presenter.loadWorkerPage(-2, 0, true);
                } else {
                    presenter.refreshWorkerList(true, true);
                }
                break;

            case 1:
                fragment.addGroupDialog.show();
                break;

            default:
                // Both the account list and the coin list must be non-empty; otherwise the mode
                // does nothing.
                if (fragment.accountList != null && fragment.accountList.size() > 0 &&
                        fragment.currencyList != null && fragment.currencyList.size() > 0) {

                    int accountIndex = fragment.findSelectedAccountIndex();
                    AccountItem selected = (AccountItem) fragment.accountList.get(accountIndex);
                    fragment.currentAccount = selected;

                    String formattedTitle = AccountItem.formatTitle(
                            selected.name, selected.description,
                            fragment.hostActivity, SettingsPrefs.getBoolean("is_maintainer"));

                    boolean changedAccount = false;
                    boolean changedCurrency = false;

                    TextView accountNameView = fragment.accountNameTop;
                    TextView accountDescView = fragment.accountNameTopDescription;

                    // The header is redrawn and counted as a change only when the shown name or
                    // subtitle differs from the selection.
                    if (!accountNameView.getText().toString().equals(fragment.currentAccount.name) ||
                            !accountDescView.getText().toString().equals(formattedTitle)) {
                        changedAccount = true;
                        fragment.accountNameTop.setText(fragment.currentAccount.name);
                        fragment.accountNameTopDescription.setText(formattedTitle);
                    }

                    // The presenter's account name and the saved preferences are updated even when
                    // nothing changed.
                    fragment.presenter.accountName = fragment.currentAccount.name;
                    SettingsPrefs.putString("account_name", fragment.currentAccount.name);
                    SettingsPrefs.putString("account_description", fragment.currentAccount.description);

                    String currentCurrencyName = fragment.currencyNameText.getText().toString();
                    String savedCurrencyName = SettingsPrefs.getString("current_coin_display_name");

                    // A coin switch is detected by comparing the shown coin name with the saved
                    // display name; the saved index is then used directly into currencyList.
                    if (!currentCurrencyName.equals(savedCurrencyName)) {
                        changedCurrency = true;
                        int currencyIndex = SettingsPrefs.getInt("current_coin_index");
                        CurrencyItem selectedCurrency = (CurrencyItem) fragment.currencyList.get(currencyIndex);
                        fragment.showCurrency(selectedCurrency);
                        // Locale.ENGLISH keeps the lowercase code the same on every device locale,
                        // for example where "I" would otherwise lowercase to a dotless i.
                        fragment.presenter.currencyCode = selectedCurrency.getCurrency().toLowerCase(Locale.ENGLISH);
                    }

                    // should_refresh is one-shot: it is cleared before the "mininguser" request,
                    // and the break skips the list reload below.
                    if (SettingsPrefs.getBoolean("should_refresh")) {
                        SettingsPrefs.putBoolean("should_refresh", false);
                        fragment.showLoadingDialog();
                        WorkerListPresenter2 userPresenter = fragment.presenter;
                        ApiClient.request(userPresenter.context, "mininguser", null, new SwitchedCallback(userPresenter, 23));
                        break;
                    }

                    // Any pending refresh flag, account change or coin change forces a full
                    // reload.
                    if (SettingsPrefs.getBoolean("miners_need_refresh") ||
                            changedAccount || changedCurrency) {
                        boolean isPaginated = SettingsPrefs.getBoolean("miners_pagination_is_open");
                        WorkerListPresenter2 reloadPresenter = fragment.presenter;

                        if (isPaginated) {
                            reloadPresenter.loadWorkerPage(-2, 0, true);
                        } else {
                            reloadPresenter.refreshWorkerList(true, true);
                        }
                    } else if (!SettingsPrefs.getBoolean("miners_pagination_is_open")) {
                        fragment.presenter.refreshWorkerList(true, false);
                    }
                }
                break;
        }
    }
}
