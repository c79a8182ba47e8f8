/*
 * Reacts to two list events on the hash-rate widget configuration screen by writing straight into
 * that activity's fields and views. Picking a saved history entry stores its wallet configuration
 * under the anonymous name and finishes the widget setup. Picking a currency updates the chosen
 * code, icon and label, then closes the currency popup.
 */
package unnamed;

import com.midalix.midalix.appwidgets.QuickViewHistoryAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.QuickViewHistoryAdapter.OnItemEventListener;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;

import java.util.Locale;

public final class HashRateWidgetListener
        implements CurrencyAdapter.OnCurrencyItemClickedListener, QuickViewHistoryAdapter.OnItemEventListener {
    public final HashRateOnlyWidgetConfigureActivity activity;

    public HashRateWidgetListener(HashRateOnlyWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(int i) {
        HashRateOnlyWidgetConfigureActivity activity = this.activity;
        // i must be a valid position in freeLoginHistoryItems. The config is saved before the
        // widget is drawn for that wallet.
        AccountItem entry = (AccountItem) activity.freeLoginHistoryItems.get(i);
        activity.saveWidgetConfig(entry.walletAddress, "anonymous", entry.currency, "");
        activity.updateWidgetAndFinish(entry.walletAddress, entry.description, "anonymous");
    }

    @Override
    public void onCurrencyClicked(CurrencyItem currencyItem, int i) {
        // Lower-casing with a fixed English locale keeps the stored code the same on devices whose
        // default locale changes case mapping.
        String lowerCase = currencyItem.getCurrency().toLowerCase(Locale.ENGLISH);
        HashRateOnlyWidgetConfigureActivity activity = this.activity;
        activity.currencyCode = lowerCase;
        // A resource ID of -1 means the item has no bundled drawable, so its icon is fetched from
        // the image URL instead.
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.load(activity, currencyItem.getImageUrl(), activity.loginCurrencyIcon);
        } else {
            activity.loginCurrencyIcon.setImageResource(currencyItem.getResourceID());
        }
        activity.loginCurrencyName.setText(currencyItem.getDisplay_code());
        activity.loginCurrencyPopup.dismiss();
        ViewUtils.hide(activity.transBackButton);
    }
}
