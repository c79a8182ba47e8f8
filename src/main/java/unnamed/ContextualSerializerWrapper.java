/*
 * Opens a stored read-only link in either widget configure screen. onItemClicked picks the screen
 * by kind and takes the link at the tapped position. It refills both account lists through
 * fillAccounts and reloads the coin list for the link's API key. It then shows the link's coin
 * through showCurrency, sets the panel title and makes the panel visible. Any kind other than 17
 * takes the hash-rate screen branch, so target must match the kind or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.QuickViewHistoryAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A tap on a stored read-only link in a widget configure screen: the link's accounts (kept with
 * the link in read_only_accounts) fill the read-only account list, the link's coin becomes the
 * chosen coin, and the account panel opens. Kind 17 serves DashBoardSmallWidgetConfigureActivity,
 * kind 4 HashRateOnlyWidgetConfigureActivity; currencies is the screen's login coin list, used for
 * the chosen coin's name and icon.
 */
public final class ContextualSerializerWrapper implements QuickViewHistoryAdapter.OnItemEventListener {
    public final int kind;
    public final Object target;
    public final ArrayList currencies;

    public ContextualSerializerWrapper(int kind, Object target, ArrayList currencies) {
        this.kind = kind;
        this.target = target;
        this.currencies = currencies;
    }

    @Override
    public void onItemClicked(int position) {
        switch (this.kind) {
            case 17: {
                DashBoardSmallWidgetConfigureActivity activity = (DashBoardSmallWidgetConfigureActivity) this.target;
                AccountItem link = (AccountItem) activity.readonlyHistoryItems.get(position);
                activity.historyHelper = link;
                fillAccounts(link.apiKey, activity.readonlyAccounts, activity.readonlyAccountItems);
                activity.readonlyAccountAdapter.notifyDataSetChanged();
                // Cleared first so the list holds only the coins loaded for this link's key; the
                // picker adapter is then told of the change.
                activity.readonlyCurrencyList.clear();
                ViewUtils.loadAccountCurrencies(link.apiKey, activity.readonlyCurrencyList);
                activity.readonlyCurrencyPicker.notifyDataSetChanged();
                // Locale.ENGLISH keeps the lowercase form independent of the device language:
                // "ZEC" becomes "zec", and a code with "I" never turns into a dotless i under a
                // Turkish locale.
                activity.currentSearch = link.currency.toLowerCase(Locale.ENGLISH);
                showCurrency(activity.currentSearch, activity.readonlyCurrencyIcon, activity.readonlyCurrencyName);
                // The format string from R.string.Readonly_Account receives the account name as
                // AccountItem.formatAccountName builds it from the link's name and description.
                activity.readonlyAccountListTitle.setText(String.format(ResourceUtils.getString(activity, R.string.Readonly_Account),
                        AccountItem.formatAccountName(activity, link.accountName, link.description)));
                activity.readonlyAccountListLayout.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                HashRateOnlyWidgetConfigureActivity activity = (HashRateOnlyWidgetConfigureActivity) this.target;
                AccountItem link = (AccountItem) activity.readonlyHistoryItems.get(position);
                activity.accountEntry = link;
                // Here readonlyAccountItems is passed as the full list and readonlyAccountData as
                // the shown one; both end up with the same items either way.
                fillAccounts(link.apiKey, activity.readonlyAccountItems, activity.readonlyAccountData);
                activity.readonlyAccountAdapter.notifyDataSetChanged();
                activity.readonlyCurrencyList.clear();
                ViewUtils.loadAccountCurrencies(link.apiKey, activity.readonlyCurrencyList);
                activity.readonlyCurrencyPopupAdapter.notifyDataSetChanged();
                activity.searchKeyword = link.currency.toLowerCase(Locale.ENGLISH);
                showCurrency(activity.searchKeyword, activity.readonlyCurrencyIcon, activity.readonlyCurrencyName);
                activity.readonlyAccountListTitle.setText(String.format(ResourceUtils.getString(activity, R.string.Readonly_Account),
                        AccountItem.formatAccountName(activity, link.accountName, link.description)));
                activity.readonlyAccountListLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /** Both lists get the link's accounts: the full list and the shown (searched) one. */
    private static void fillAccounts(String apiKey, ArrayList all, ArrayList shown) {
        // Both lists are emptied first and then receive the very same SearchableItem objects, so
        // the shown list starts equal to the full one and an edit to an item appears in both.
        all.clear();
        shown.clear();
        for (Object o : ViewUtils.loadReadOnlyAccounts(apiKey)) {
            AccountInfo2 account = (AccountInfo2) o;
            SearchableItem item = new SearchableItem();
            item.name = account.getName();
            item.description = account.getDescription();
            all.add(item);
            shown.add(item);
        }
    }

    /** The coin's name and icon from the login coin list; an unknown coin shows its code. */
    private void showCurrency(String currency, android.widget.ImageView icon, android.widget.TextView name) {
        // Matches the coin code case-insensitively against the login coin list; the first match
        // sets icon and name and ends the search.
        for (Object o : this.currencies) {
            CurrencyItem item = (CurrencyItem) o;
            if (currency.equalsIgnoreCase(item.getCurrency())) {
                // -1 means no local drawable, so the icon is loaded from the coin's image URL
                // instead.
                if (item.getResourceID() != -1) {
                    icon.setImageResource(item.getResourceID());
                } else {
                    ImageLoader.loadImage(icon.getContext(), item.getImageUrl(), icon);
                }
                name.setText(item.getDisplay_code());
                return;
            }
        }
        // With no match, e.g. "kas" missing from the list, the name shows "KAS" and the icon is
        // left as it was.
        name.setText(currency.toUpperCase(Locale.ENGLISH));
    }
}
