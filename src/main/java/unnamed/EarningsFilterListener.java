package unnamed;

import android.view.View;

import com.midalix.midalix.earnings.earningsio.EarningsIOFilterMapAdapter;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;

/**
 * Filter bar listener of an earnings page: a new selection is remembered and the page's list is
 * read again from the cache with that comment; tapping the selected entry again shows its tip.
 */
public final class EarningsFilterListener implements EarningsIOFilterMapAdapter.OnEarningsFilterItemEventListener {
    public final EarningsIOFragment fragment;
    public final String key;
    public final String title;

    public EarningsFilterListener(EarningsIOFragment fragment, String key, String title) {
        this.fragment = fragment;
        this.key = key;
        this.title = title;
    }

    @Override
    public final void onReselected(EarningsFilterItem item) {
        fragment.showStatusTip(item.tip);
    }

    @Override
    public final void onSelected(EarningsFilterItem item) {
        SettingsPrefs.defaultValue = item.comment;
        fragment.loadEarnings(key, title, fragment.currencyCode, item.comment);
        fragment.earningsAdapter.notifyDataSetChanged();
        boolean empty = fragment.earningsList.isEmpty();
        fragment.titleLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
