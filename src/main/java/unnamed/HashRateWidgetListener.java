package unnamed;

import com.midalix.midalix.appwidgets.QuickViewHistoryAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.QuickViewHistoryAdapter.OnItemEventListener;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;

import java.util.Locale;

/**
 * One listener serves both the history list and the currency picker of the widget configure
 * screen.
 */
public final class HashRateWidgetListener
        implements CurrencyAdapter.OnCurrencyItemClickedListener, QuickViewHistoryAdapter.OnItemEventListener {
    public final HashRateOnlyWidgetConfigureActivity activity;

    public HashRateWidgetListener(HashRateOnlyWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {
        HashRateOnlyWidgetConfigureActivity activity = this.activity;
        // i must be a valid position in historyList. The config is saved before loading starts for
        // that account.
        AccountEntry entry = (AccountEntry) activity.historyList.get(i);
        activity.saveWidgetConfig(entry.account, "anonymous", entry.label, "");
        activity.loadWidgetData(entry.account, entry.coin, "anonymous");
    }

    @Override
    public void onCurrencyItemClicked(CurrencyItem currencyItem, int i) {
        String lowerCase = currencyItem.getCurrency().toLowerCase(Locale.ENGLISH);
        HashRateOnlyWidgetConfigureActivity activity = this.activity;
        activity.selectedCurrency = lowerCase;
        // A resource ID of -1 means there is no bundled drawable, so the icon is loaded from the
        // image URL.
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.load(activity, currencyItem.getImageUrl(), activity.currencyIcon);
        } else {
            activity.currencyIcon.setImageResource(currencyItem.getResourceID());
        }
        activity.currencyName.setText(currencyItem.getDisplay_code());
        activity.currencyPopup.dismiss();
        ViewUtils.hide(activity.maskView);
    }
}
