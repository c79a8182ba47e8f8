/*
 * Bridges the message view's close event to dismissing the StationMessageDialog that owns it.
 */
package com.midalix.midalix.pool.station_message;

public final class DialogCloseListener implements CommonDialogView.OnCommonDialogViewEventListener {
    public final StationMessageDialog dialog;

    public DialogCloseListener(StationMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClose() {
        this.dialog.dismiss();
    }
}
