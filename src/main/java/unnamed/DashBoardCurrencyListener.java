/*
 * Receives clicks from the history list and the currency list on the small dashboard widget's
 * setup screen, and writes the result straight into that activity's fields and views. A history
 * click saves the chosen wallet for the widget and redraws it. A currency click stores the
 * lower-cased code as selectedCurrency, shows its icon and display code, then closes the currency
 * popup. No state is kept here beyond the activity reference.
 */
package unnamed;

import com.midalix.midalix.appwidgets.QuickViewHistoryAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.QuickViewHistoryAdapter.OnItemEventListener;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;

import java.util.Locale;

public final class DashBoardCurrencyListener implements CurrencyAdapter.OnCurrencyItemClickedListener, QuickViewHistoryAdapter.OnItemEventListener {
    public DashBoardCurrencyListener(DashBoardSmallWidgetConfigureActivity dashBoardSmallWidgetConfigureActivity) {
        this.activity = dashBoardSmallWidgetConfigureActivity;
    }

    /**
     * Both callbacks read and change this activity's public fields and views directly.
     */
    public final DashBoardSmallWidgetConfigureActivity activity;

    @Override // com.midalix.midalix.appwidgets.QuickViewHistoryAdapter.OnItemEventListener
    public final void onItemClicked(int i) {
        DashBoardSmallWidgetConfigureActivity dashBoardSmallWidgetConfigureActivity = this.activity;
        // `i` indexes `freeLoginHistoryItems`. The wallet is saved with `"anonymous"` and an empty
        // last argument, and the widget views are refreshed from that same entry.
        AccountItem accountItem = (AccountItem) dashBoardSmallWidgetConfigureActivity.freeLoginHistoryItems.get(i);
        dashBoardSmallWidgetConfigureActivity.saveWidgetAccount(accountItem.walletAddress, "anonymous", accountItem.currency, "");
        dashBoardSmallWidgetConfigureActivity.updateWidgetViews(accountItem.walletAddress, accountItem.description, "anonymous");
    }

    @Override // com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener
    public final void onCurrencyClicked(CurrencyItem currencyItem, int i) {
        String lowerCase = currencyItem.getCurrency().toLowerCase(Locale.ENGLISH);
        DashBoardSmallWidgetConfigureActivity dashBoardSmallWidgetConfigureActivity = this.activity;
        dashBoardSmallWidgetConfigureActivity.selectedCurrency = lowerCase;
        // -1 means there is no bundled icon, so load it from the URL
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.loadImage(dashBoardSmallWidgetConfigureActivity.currentActivity, currencyItem.getImageUrl(), dashBoardSmallWidgetConfigureActivity.loginCurrencyIcon);
        } else {
            dashBoardSmallWidgetConfigureActivity.loginCurrencyIcon.setImageResource(currencyItem.getResourceID());
        }
        dashBoardSmallWidgetConfigureActivity.loginCurrencyName.setText(currencyItem.getDisplay_code());
        // The popup is dismissed only after the icon and name are updated, and transBackButton is
        // then passed to ViewUtils.restore.
        dashBoardSmallWidgetConfigureActivity.loginCurrencyPopup.dismiss();
        ViewUtils.restore(dashBoardSmallWidgetConfigureActivity.transBackButton);
    }
}
