/*
 * Runnable bound to the read-only earnings fragment, with a mode fixed at construction. Mode 0
 * syncs the screen header with stored settings and then starts an earnings load; any other mode
 * opens the today-estimate popup. In mode 0, a stored wallet address chooses the layout: with an
 * address, the change-account button is hidden and the top header shows the account and coin;
 * without one, the button is shown and its texts and the selected currency are updated. The local
 * i records whether any shown value changed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;

import java.util.Locale;

public final class EarningsUpdateTask implements Runnable {
    public final int mode;
    public final ReadOnlyEarningsFragment fragment;

    public EarningsUpdateTask(ReadOnlyEarningsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i;
        int i2 = this.mode;
        ReadOnlyEarningsFragment fragment = this.fragment;
        switch (i2) {
            case 0:
                String accountName = SettingsPrefs.getString("account_name");
                // Currency code and wallet address are stored on presenter and fragment before
                // branching, so both branches and the later load see fresh values.
                fragment.presenter.currencyCode = SettingsPrefs.getString("current_coin");
                fragment.walletAddress = SettingsPrefs.getString("wallet_address");
                boolean forceRefresh = true;
                if (!TextUtils.isEmpty(fragment.walletAddress)) {
                    fragment.changeAccountButtonLayout.setVisibility(View.GONE);
                    fragment.changeAccountButtonLayout.setClickable(false);
                    // Header texts are rewritten only when the shown name or coin display name
                    // differs from settings, which avoids reloading the icon on every run.
                    if (fragment.accountNameTopText.getText().toString().equals(accountName) && fragment.currencyNameText.getText().toString().equals(SettingsPrefs.getString("current_coin_display_name"))) {
                        i = 0;
                    } else {
                        fragment.accountNameTopText.setText(accountName);
                        String description = SettingsPrefs.getString("account_description");
                        TextView textView = fragment.accountNameTopDescText;
                        if (!StringUtils2.isBlank(description)) {
                            textView.setText(description);
                        } else {
                            textView.setText(accountName);
                        }
                        String coin = SettingsPrefs.getString("current_coin");
                        String coinDisplayName = SettingsPrefs.getString("current_coin_display_name");
                        ImageLoader.loadImage(fragment.attachedContext, ImageLoader.getCoinIconUrl(coin), fragment.currencyIcon);
                        fragment.currencyNameText.setText(coinDisplayName);
                        i = 1;
                    }
                    // The description is set again after the block, and a blank description falls
                    // back to the wallet address, replacing the account name set just above.
                    String description = SettingsPrefs.getString("account_description");
                    TextView textView2 = fragment.accountNameTopDescText;
                    if (!StringUtils2.isBlank(description)) {
                        textView2.setText(description);
                    } else {
                        textView2.setText(fragment.walletAddress);
                    }
                } else {
                    fragment.changeAccountButtonLayout.setVisibility(View.VISIBLE);
                    fragment.changeAccountButtonLayout.setClickable(true);
                    // The change-account texts are rebuilt only when the shown name differs; the
                    // description is formatted from the host activity, the account name and the
                    // stored API key.
                    if (!fragment.changeAccountNameText.getText().toString().equals(accountName)) {
                        fragment.changeAccountNameText.setText(accountName);
                        fragment.changeAccountDescText.setText(AccountItem.formatAccountLabel(fragment.hostActivity, accountName, ViewUtils.getAccountDescription(SettingsPrefs.getString("api_key"), accountName)));
                        i = 1;
                    } else {
                        i = 0;
                    }
                    // The code is upper-cased with the English locale, so the match does not
                    // depend on the device language.
                    String upperCase = SettingsPrefs.getString("current_coin").toUpperCase(Locale.ENGLISH);
                    if (!fragment.currencyNameText.getText().toString().equals(SettingsPrefs.getString("current_coin_display_name"))) {
                        int currencyIndex = 0;
                        // Linear search of the currency list, ignoring case, for the stored coin
                        // code.
                        while (currencyIndex < fragment.currencyList.size() && !upperCase.equalsIgnoreCase(((CurrencyItem) fragment.currencyList.get(currencyIndex)).getCurrency())) {
                            currencyIndex++;
                        }
                        // no matching currency: fall back to the first one
                        if (currencyIndex >= fragment.currencyList.size()) {
                            currencyIndex = 0;
                        }
                        fragment.updateCurrencyDisplay((CurrencyItem) fragment.currencyList.get(currencyIndex));
                        i = 1;
                    }
                }
                // Loading is forced (forceRefresh true) when the stored refresh flag is set or any
                // header value changed.
                if (!SettingsPrefs.getBoolean("earnings_need_refresh") && i == 0) {
                    forceRefresh = false;
                }
                fragment.presenter.refreshEarnings(forceRefresh);
                return;
            default:
                // Any mode other than 0 only shows the popup and skips the settings sync.
                fragment.showTodayEstPopup();
                return;
        }
    }
}
