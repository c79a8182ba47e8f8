/*
 * Relays settings dialog events to HelpBtnsView. Toggling pagination shows or hides the page
 * number button and forwards the new state, and picking a limit asks for a reload.
 */
package com.midalix.midalix.miners;

import android.view.View;

import com.midalix.midalix.miners.pagination.PaginationSettingsBottomDialog;

public final class PaginationSettingListener implements PaginationSettingsBottomDialog.OnPaginationSettingDialogListener {
    public final HelpBtnsView helpBtnsView;

    public PaginationSettingListener(HelpBtnsView helpBtnsView) {
        this.helpBtnsView = helpBtnsView;
    }

    @Override
    public final void onLimitSelected(int status) {
        // The chosen status is not passed on; the listener only learns that the settings changed.
        helpBtnsView.helpButtonsListener.onPaginationSettingChanged();
    }

    @Override
    public final void onOpenChanged(boolean isToggled) {
        helpBtnsView.paginationNumberButton.setVisibility(isToggled ? View.VISIBLE : View.GONE);
        helpBtnsView.helpButtonsListener.onPaginationToggled(isToggled);
    }
}
