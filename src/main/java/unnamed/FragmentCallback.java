package unnamed;

import android.text.TextUtils;

import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectDialog;

import java.util.HashMap;

/**
 * Receives the default currency picked for one mining account in the accounts list and saves it
 * on the server; no currency picked clears it.
 */
public final class FragmentCallback implements DefaultCurrencySelectDialog.OnDefaultCurrencySelectEventListener {
    public final AccountListFragment fragment;

    public FragmentCallback(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCurrencyConfirmed(CurrencyItem currency) {
        DefaultCurrencySelectDialog dialog = fragment.currencyDialog;
        if (dialog == null || dialog.getSelectedAccount() == null) {
            return;
        }
        String code = currency == null ? "" : currency.getCurrency();
        // Picking the currency the account already shows changes nothing.
        String current = dialog.getSelectedAccount().getDefault_show_currency_code();
        if (TextUtils.equals(code, current == null ? "" : current)) {
            return;
        }
        fragment.showLoadingDialog();
        HashMap params = new HashMap();
        params.put("user_name", dialog.getSelectedAccount().getName());
        params.put("default_show_currency_code", code);
        ApiClient.post(fragment.context, "mininguserdescription", params, new AccountListCallback(fragment, 0));
    }
}
