package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.midalix.midalix.R;
import com.midalix.midalix.leftdrawer.DrawerRootLayout;
import com.midalix.midalix.miners.MinersFragment;

import java.util.HashMap;
import java.util.Locale;

/**
 * Drawer-open listener of the miners tab: asks for the current hashrate of every account of the
 * current coin, which CallbackDispatcher2 (default kind) writes into the drawer's account list.
 */
public final class DrawerOpenListener implements DrawerRootLayout.OnOpenDrawerListener {

    public final MinersFragment fragment;

    public DrawerOpenListener(MinersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDrawerOpen() {
        WorkerListPresenter2 presenter = fragment.presenter;
        Context context = presenter.context;
        presenter.currencyCode = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);

        // With no accounts or no currency code, only an error toast is shown and no request is
        // sent.
        if (presenter.unusedList == null || presenter.unusedList.size() == 0 || TextUtils.isEmpty(presenter.currencyCode)) {
            AppUtil.showShortToast(context, ResourceUtils.getString(context, R.string.Error_Code_10001));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("currency_code", presenter.currencyCode);
            ApiClient.request(context, "currenthashrateallusers", params, new CallbackDispatcher2(presenter, 21));
        }
    }
}
