/*
 * Forwards an adapter item click to the fragment's listener, passing the AccountItem at the
 * clicked position in historyItems; nothing happens when no listener is set.
 */
package com.midalix.midalix.appwidgets;

import unnamed.AccountItem;

public final class QuickViewItemEventRelay implements QuickViewHistoryAdapter.OnItemEventListener {
    public final QuickViewHistoryFragment fragment;

    public QuickViewItemEventRelay(QuickViewHistoryFragment quickViewHistoryFragment) {
        this.fragment = quickViewHistoryFragment;
    }

    @Override
    public final void onItemClicked(int position) {
        QuickViewHistoryFragment quickViewHistoryFragment = this.fragment;
        QuickViewHistoryFragment.OnEventListener onEventListener = quickViewHistoryFragment.eventListener;
        if (onEventListener != null) {
            // position must be a valid index into historyItems, the list the adapter shares.
            AccountItem accountItem = quickViewHistoryFragment.historyItems.get(position);
            onEventListener.onItemSelected(accountItem);
        }
    }
}
