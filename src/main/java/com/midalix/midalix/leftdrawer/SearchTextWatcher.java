/*
 * Listens to the drawer's search input. Only afterTextChanged acts, so the list follows the text
 * as it stands after each edit; the other two callbacks stay empty.
 */
package com.midalix.midalix.leftdrawer;

import android.text.Editable;
import android.text.TextWatcher;

/** LeftDrawer's miner search: every change refilters the miner list and redraws it. */
public final class SearchTextWatcher implements TextWatcher {
    public final LeftDrawer drawer;
    public final int kind;

    public SearchTextWatcher(LeftDrawer drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Filtering runs before the refresh so the adapter redraws the already filtered list.
        drawer.filterMiners();
        drawer.minerAdapter.refreshAccounts();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
