/*
 * Turns a drag across the account list into a range selection in two phases. While the finger
 * moves, onSwipeMove marks the dragged range on the adapter and sets a provisional swiped flag on
 * the visible items. When the drag ends, onSwipeEnd copies that flag into the selected state of
 * each in-range item and then clears it. Both methods index into fragment.filteredAccounts, so
 * every index must refer to that list.
 */
package com.midalix.midalix.settings.accountlist;

import unnamed.AccountInfo2;
import unnamed.SettingsPrefs;

public final class AccountListSwipeListener implements SwipeHelpLayout.OnSwipeListener {

    public final AccountListFragment fragment;

    public AccountListSwipeListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Example: a drag from 5 back to 2 keeps anchorIndex 5 and sorts the range to 2..5. If item 5
     * is already selected, every visible item in 2..5 gets swiped false, so the drag deselects.
     * Visible items outside the range fall back to their selected state, which undoes a wider
     * range from an earlier move.
     */
    @Override
    public final void onSwipeMove(int startIndex, int endIndex, int firstIndex, int lastIndex) {
        // The new swiped state is taken from the item where the swipe began
        int anchorIndex = startIndex;
        if (startIndex > endIndex) {
            int temp = startIndex;
            startIndex = endIndex;
            endIndex = temp;
        }
        // The sorted range goes to the adapter as selectStart and selectEnd before the flags are
        // set, and refresh redraws with both.
        AccountAdapter adapter = this.fragment.adapter;
        adapter.selectStart = startIndex;
        adapter.selectEnd = endIndex;

        AccountListFragment fragment = this.fragment;
        boolean swiped = !((AccountInfo2) fragment.filteredAccounts.get(anchorIndex)).isSelected();

        while (firstIndex <= lastIndex) {
            if (firstIndex < startIndex || firstIndex > endIndex) {
                ((AccountInfo2) fragment.filteredAccounts.get(firstIndex)).setSwiped(((AccountInfo2) fragment.filteredAccounts.get(firstIndex)).isSelected());
            } else {
                ((AccountInfo2) fragment.filteredAccounts.get(firstIndex)).setSwiped(swiped);
            }
            firstIndex++;
        }

        fragment.adapter.refresh();
    }

    @Override
    public final void onSwipeEnd(int startIndex, int endIndex, int firstIndex, int lastIndex) {
        // The two ends arrive in either order; sorting them lets the range test use plain bounds.
        if (startIndex > endIndex) {
            int temp = startIndex;
            startIndex = endIndex;
            endIndex = temp;
        }
        AccountAdapter adapter = this.fragment.adapter;
        // Setting both ends to -1 clears the range marked during the drag.
        adapter.selectStart = -1;
        adapter.selectEnd = -1;

        AccountListFragment fragment = this.fragment;

        // Every visited item has its swiped flag cleared, in range or not, so no provisional state
        // outlives the drag.
        while (firstIndex <= lastIndex) {
            if (firstIndex >= startIndex && firstIndex <= endIndex) {
                // The currently logged-in account can never be selected
                if (SettingsPrefs.getString("userName").equals(((AccountInfo2) fragment.filteredAccounts.get(firstIndex)).getName())) {
                    ((AccountInfo2) fragment.filteredAccounts.get(firstIndex)).setSelected(false);
                } else {
                    ((AccountInfo2) fragment.filteredAccounts.get(firstIndex)).setSelected(((AccountInfo2) fragment.filteredAccounts.get(firstIndex)).isSwiped());
                }
            }
            ((AccountInfo2) fragment.filteredAccounts.get(firstIndex)).setSwiped(false);
            firstIndex++;
        }

        fragment.adapter.refresh();
        // updateSelection runs after the selected flags are final.
        fragment.updateSelection();
    }
}
