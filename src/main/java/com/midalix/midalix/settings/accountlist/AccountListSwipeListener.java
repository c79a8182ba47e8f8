package com.midalix.midalix.settings.accountlist;

import unnamed.AccountEntry;
import unnamed.AccountListAdapter;
import unnamed.PreferenceUtils;

/**
 * Turns a drag across list rows into a selection. While dragging, rows get a preview "swiped"
 * flag, and the real selected flag is only written when the swipe ends.
 */
public final class AccountListSwipeListener implements SwipeHelpLayout.OnSwipeListener {

    public final AccountListFragment fragment;

    public AccountListSwipeListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwipeMove(int startIndex, int endIndex, int firstIndex, int lastIndex) {
        // The new swiped state is taken from the item where the swipe began
        int anchorIndex = startIndex;
        if (startIndex > endIndex) {
            int temp = startIndex;
            startIndex = endIndex;
            endIndex = temp;
        }
        AccountListAdapter adapter = this.fragment.adapter;
        adapter.selectStart = startIndex;
        adapter.selectEnd = endIndex;

        AccountListFragment fragment = this.fragment;
        boolean swiped = !((AccountEntry) fragment.filteredAccounts.get(anchorIndex)).isSelected();

        while (firstIndex <= lastIndex) {
            // Rows that drop out of the dragged range go back to their committed selection, so
            // shrinking the drag undoes their preview.
            if (firstIndex < startIndex || firstIndex > endIndex) {
                ((AccountEntry) fragment.filteredAccounts.get(firstIndex)).setSwiped(((AccountEntry) fragment.filteredAccounts.get(firstIndex)).isSelected());
            } else {
                ((AccountEntry) fragment.filteredAccounts.get(firstIndex)).setSwiped(swiped);
            }
            firstIndex++;
        }

        fragment.adapter.refresh();
    }

    @Override
    public final void onSwipeEnd(int startIndex, int endIndex, int firstIndex, int lastIndex) {
        // Normalise the range so that start <= end whatever the drag direction.
        if (startIndex > endIndex) {
            int temp = startIndex;
            startIndex = endIndex;
            endIndex = temp;
        }
        AccountListAdapter adapter = this.fragment.adapter;
        // -1 tells the adapter that no range is highlighted any more.
        adapter.selectStart = -1;
        adapter.selectEnd = -1;

        AccountListFragment fragment = this.fragment;

        // Rows inside the range take the preview as their selection. Every row from first to last
        // then has its preview flag cleared.
        while (firstIndex <= lastIndex) {
            if (firstIndex >= startIndex && firstIndex <= endIndex) {
                // The currently logged-in account can never be selected
                if (PreferenceUtils.getString("userName").equals(((AccountEntry) fragment.filteredAccounts.get(firstIndex)).getName())) {
                    ((AccountEntry) fragment.filteredAccounts.get(firstIndex)).setSelected(false);
                } else {
                    ((AccountEntry) fragment.filteredAccounts.get(firstIndex)).setSelected(((AccountEntry) fragment.filteredAccounts.get(firstIndex)).isSwiped());
                }
            }
            ((AccountEntry) fragment.filteredAccounts.get(firstIndex)).setSwiped(false);
            firstIndex++;
        }

        fragment.adapter.refresh();
        // Runs after the commit so that it sees the final selection.
        fragment.updateEmptyView();
    }
}
