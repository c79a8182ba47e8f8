/*
 * Reacts to a bottom sheet reaching state 5 by cancelling or dismissing the held target, with the
 * fixed mode choosing which; slide events and every other state do nothing.
 */
package unnamed;

import android.view.View;

public final class DialogHiddenListener extends BottomSheetListener {
    public final Cancellable target;
    public final int mode;

    public DialogHiddenListener(Cancellable target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    private void onShow(View bottomSheetView) {
    }

    private void onHide(View bottomSheetView) {
    }

    @Override
    public final void onSlide(View bottomSheetView) {
        int whichMode = this.mode;
    }

    @Override
    public final void onStateChanged(View bottomSheetView, int newState) {
        int whichMode = this.mode;
        Cancellable dismiss = this.target;
        switch (whichMode) {
            case 0 : {
                if (newState == 5) {
                    dismiss.cancel();
                }
                return;
            }
            default : {
                // Any mode other than 0 requires the target to be a DismissableDialog, or this
                // cast throws ClassCastException.
                if (newState == 5) {
                    ((DismissableDialog)dismiss).dismiss();
                }
                return;
            }
        }
    }

}
