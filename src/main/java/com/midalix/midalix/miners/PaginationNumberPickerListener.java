/*
 * Relays a page picked in the pagination picker to the HelpBtnsView listener, then dismisses the
 * picker. The listener must already be set.
 */
package com.midalix.midalix.miners;

import com.midalix.midalix.miners.pagination.PaginationNumberPickerDialog;

public final class PaginationNumberPickerListener implements PaginationNumberPickerDialog.OnPaginationNumberPickerDialogEventListener {
    public final HelpBtnsView helpBtnsView;

    public PaginationNumberPickerListener(HelpBtnsView helpBtnsView) {
        this.helpBtnsView = helpBtnsView;
    }

    @Override
    public final void onPageSelected(int selectedNumber) {
        helpBtnsView.helpButtonsListener.onPaginationNumberSelected(selectedNumber);
        helpBtnsView.paginationNumberPickerDialog.dismiss();
    }
}
