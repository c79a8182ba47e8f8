/*
 * Receives choices from the sort dialog and from the profit-switching pool notice and applies them
 * to a MinersFragment. A chosen sort is saved under sort_type and pushed into the fragment's
 * presenter. The presenter then reloads either tags or a worker page, depending on the
 * miners_pagination_is_open setting. Declining the notice switches to the first currency only when
 * the stored current_coin is auto-equihash.
 */
package unnamed;

import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog;
import com.midalix.midalix.miners.sort.SortDialog;
import android.os.Handler;

import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.miners.sort.SortDialog.OnSortDialogClickedListener;

public final class MinersSortListener implements SortDialog.OnSortDialogClickedListener, ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener {
    public final MinersFragment fragment;

    public MinersSortListener(MinersFragment minersFragment) {
        this.fragment = minersFragment;
    }

    @Override
    public void onAccept() {
        // new Handler() binds to the calling thread's Looper, so the task runs on that thread
        // after 300 ms.
        new Handler().postDelayed(new UiTask(this, 9), 300);
    }

    @Override
    public void onDecline() {
        if ("auto-equihash".equalsIgnoreCase(SettingsPrefs.getString("current_coin"))) {
            MinersFragment minersFragment = this.fragment;
            if (minersFragment.currencyList != null && minersFragment.currencyList.size() > 0) {
                minersFragment.onCurrencyClicked((CurrencyItem) minersFragment.currencyList.get(0), 0);
            }
        }
    }

    @Override
    public void onSortTypeSelected(int i) {
        SettingsPrefs.putInt(i, "sort_type");
        if (!SettingsPrefs.getBoolean("miners_pagination_is_open")) {
            WorkerListPresenter2 headerPresenter = this.fragment.presenter;
            headerPresenter.sortType = i;
            headerPresenter.loadTags();
            return;
        }
        WorkerListPresenter2 headerPresenter2 = this.fragment.presenter;
        headerPresenter2.sortType = i;
        headerPresenter2.loadWorkerPage(-2, 0, true);
    }
}
