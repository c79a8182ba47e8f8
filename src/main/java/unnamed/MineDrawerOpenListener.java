/*
 * When the drawer opens, refreshes the presenter's currency code from settings. If accounts and a
 * code are both present, it requests the hashrate for all users in that currency; otherwise it
 * shows an error toast.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.midalix.midalix.R;
import com.midalix.midalix.leftdrawer.DrawerRootLayout;
import com.midalix.midalix.mine.MineFragment;

import java.util.HashMap;
import java.util.Locale;

public final class MineDrawerOpenListener implements DrawerRootLayout.OnOpenDrawerListener {

    public final MineFragment fragment;

    public MineDrawerOpenListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDrawerOpen() {
        HomepageDataLoader presenter = fragment.presenter;

        Activity activity = presenter.activity;
        // Stored before the check below and kept even when the request is skipped; Locale.ENGLISH
        // keeps the lowercasing independent of the device locale.
        presenter.currencyCode = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);

        if (presenter.accounts == null || presenter.accounts.size() == 0 || TextUtils.isEmpty(presenter.currencyCode)) {
            AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Error_Code_10001));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("currency_code", presenter.currencyCode);
            ApiClient.request(activity, "currenthashrateallusers", params, new AccountDataCallback(presenter, 1));
        }
    }
}
