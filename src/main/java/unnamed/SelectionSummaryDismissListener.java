/*
 * When the selection dialog closes, copies its items into the activity's list, builds a label for
 * the current selection and refreshes the summary. Mode 0 handles sub-accounts and sets the
 * account text. Any other mode handles coins, counting each coin's extra coins as well, and sets
 * the currency text. Both paths call prepareRefresh first and refreshSummary last.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class SelectionSummaryDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final EarningsSummaryMainActivity activity;
    public final BaseDialog selection;

    public SelectionSummaryDismissListener(EarningsSummaryMainActivity activity, BaseDialog selection, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.selection = selection;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        // The BaseDialog is cast on every dismiss in both modes, so any other dialog type throws
        // ClassCastException.
        EarningsSummarySelectDialog dialog = (EarningsSummarySelectDialog) selection;
        switch (mode) {
            case 0: {
                activity.prepareRefresh();
                ArrayList list = activity.accountList;
                // Clearing and then adding every dialog item replaces the contents in place,
                // keeping the same ArrayList object that the activity holds.
                list.clear();
                list.addAll(dialog.allItems);
                int size = list.size();
                // count selected sub-accounts and remember the last selected one
                int selectedCount = 0;
                // Only read when exactly one account is selected, where it is that account's
                // index.
                int lastSelected = 0;
                for (int index = 0; index < size; index++) {
                    if (((AccountInfo2) list.get(index)).isSelected()) {
                        selectedCount++;
                        lastSelected = index;
                    }
                }
                ActivityBinding binding = activity.binding;
                // The label is the no-selection text, the single name, the all-selected text or a
                // count; with 2 of 5 selected, the format receives 2. An empty list gives 0
                // selected, so it shows the no-selection text, not the all-selected one.
                if (selectedCount == 0) {
                    binding.accountSelectText.setText(ResourceUtils.getString(activity,
                            R.string.Earnings_Summary_No_Subaccount_Selected));
                } else if (selectedCount == 1) {
                    binding.accountSelectText.setText(((AccountInfo2) list.get(lastSelected)).getName());
                } else if (selectedCount == list.size()) {
                    binding.accountSelectText.setText(ResourceUtils.getString(activity,
                            R.string.Earnings_Summary_Selected_All_Subaccount));
                } else {
                    TextView subAccountText = binding.accountSelectText;
                    String format = ResourceUtils.getString(activity,
                            R.string.Earnings_Summary_Selected_Some_Subaccount);
                    // Arrays.copyOf of a one-element array just yields the one-element varargs
                    // array that holds the count.
                    subAccountText.setText(String.format(format,
                            Arrays.copyOf(new Object[]{Integer.valueOf(selectedCount)}, 1)));
                }
                activity.refreshSummary();
                return;
            }
            default: {
                activity.prepareRefresh();
                ArrayList list = activity.coinList;
                list.clear();
                list.addAll(dialog.allItems);
                int size = list.size();
                // count checked coins (including extra coins) and the total number of coins
                CurrencyItem lastChecked = null;
                int checkedCount = 0;
                int totalCount = 0;
                for (int index = 0; index < size; index++) {
                    // totalCount includes every extra coin, so all-selected needs every extra coin
                    // checked too; for example, 2 coins with 3 extras give a total of 5.
                    totalCount++;
                    CurrencyItem coin = (CurrencyItem) list.get(index);
                    if (coin.isChecked()) {
                        checkedCount++;
                        lastChecked = coin;
                    }
                    ArrayList<CurrencyItem> extraCoinList = coin.getExtraCoinList();
                    // A null or empty extra list adds nothing to either count.
                    if (extraCoinList != null && !extraCoinList.isEmpty()) {
                        int extraSize = extraCoinList.size();
                        for (int extraIndex = 0; extraIndex < extraSize; extraIndex++) {
                            totalCount++;
                            CurrencyItem extraCoin = extraCoinList.get(extraIndex);
                            if (extraCoin.isChecked()) {
                                checkedCount++;
                                lastChecked = extraCoin;
                            }
                        }
                    }
                }
                ActivityBinding binding = activity.binding;
                if (checkedCount == 0) {
                    binding.currencySelectText.setText(ResourceUtils.getString(activity,
                            R.string.Earnings_Summary_No_Coin_Selected));
                } else if (checkedCount == 1) {
                    // With one check, the label is that coin's display code, whether it is a
                    // top-level coin or an extra coin.
                    binding.currencySelectText.setText(lastChecked.getDisplay_code());
                } else if (checkedCount == totalCount) {
                    binding.currencySelectText.setText(ResourceUtils.getString(activity,
                            R.string.Earnings_Summary_Selected_All_Coins));
                } else {
                    TextView coinText = binding.currencySelectText;
                    String format = ResourceUtils.getString(activity,
                            R.string.Earnings_Summary_Selected_Some_Coins);
                    coinText.setText(String.format(format,
                            Arrays.copyOf(new Object[]{Integer.valueOf(checkedCount)}, 1)));
                }
                activity.refreshSummary();
                return;
            }
        }
    }
}
