/*
 * Turns HelpBtnsView requests into actions on a MinersFragment. Pagination changes reload worker
 * pages through its presenter, and the add-worker button starts AddWorkerHelpActivity with
 * fragment fields as extras. The other callbacks show a dialog, scroll the list or open the
 * landscape list. All of this works through the fragment's public fields, some of which it writes.
 */
package com.midalix.midalix.miners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.R;

import unnamed.ResourceUtils;

public final class MinersHelpButtonsListener implements HelpBtnsView.OnHelpButtonsListener {
    public final MinersFragment minersFragment;

    public MinersHelpButtonsListener(MinersFragment minersFragment) {
        this.minersFragment = minersFragment;
    }

    @Override
    public final void onWorkerNotShowingUp() {
        // Shows a confirm dialog with the title and detail strings, Sure as its button text and
        // the text_size_middle dimension.
        minersFragment.pageHelper.showConfirmDialog(ResourceUtils.getString(minersFragment.hostActivity, R.string.Workers_Not_Showing_Up_Title),
                ResourceUtils.getString(minersFragment.hostActivity, R.string.Workers_Not_Showing_Up_Detail),
                ResourceUtils.getString(minersFragment.hostActivity, R.string.Sure),
                ResourceUtils.getDimension(minersFragment.hostActivity, R.dimen.text_size_middle));
    }

    @Override
    public final void onPaginationNumberSelected(int selectedNumber) {
        minersFragment.presenter.loadWorkerPage(2, selectedNumber, true);
    }

    @Override
    public final void onPaginationToggled(boolean isToggled) {
        if (isToggled) {
            minersFragment.paginationSearchButton.setVisibility(View.VISIBLE);
            // Turning pagination on shows the search button and loads a page. Turning it off hides
            // the button and refreshes the whole list.
            minersFragment.presenter.loadWorkerPage(-2, 0, true);
        } else {
            minersFragment.paginationSearchButton.setVisibility(View.GONE);
            minersFragment.presenter.refreshWorkerList(true, true);
        }
    }

    @Override
    public final void onAddWorkerClicked() {
        Intent intent = new Intent(minersFragment.activity, AddWorkerHelpActivity.class);
        // Each of the three strings is replaced by "" in the fragment itself when null or empty.
        // The activity therefore always gets a present extra, and the fragment keeps the replaced
        // value.
        if (TextUtils.isEmpty(minersFragment.coinCode)) {
            minersFragment.coinCode = "";
        }
        intent.putExtra("mining_address_json_str", minersFragment.coinCode);
        if (TextUtils.isEmpty(minersFragment.userName)) {
            minersFragment.userName = "";
        }
        intent.putExtra("tutorial_url", minersFragment.userName);
        if (TextUtils.isEmpty(minersFragment.hashUnitText)) {
            minersFragment.hashUnitText = "";
        }
        intent.putExtra("more_port_address", minersFragment.hashUnitText);
        // hashRateVisible becomes the asic_miner flag, which chooses the ASIC or GPU layout in
        // AddWorkerMethodView.
        intent.putExtra("asic_miner", minersFragment.hashRateVisible);
        minersFragment.startActivityWithAnim(intent);
    }

    @Override
    public final void onScrollToTopClicked() {
        int size = minersFragment.workerList.size();
        // Over 100 rows the list jumps to the top; up to 100 it scrolls there smoothly.
        if (size > 100) {
            minersFragment.recyclerView.scrollToPosition(0);
        } else {
            minersFragment.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void onPaginationSettingChanged() {
        minersFragment.presenter.loadWorkerPage(-2, 0, true);
    }

    @Override
    public final void onLandscapeClicked() {
        minersFragment.openLandscapeList();
    }
}
