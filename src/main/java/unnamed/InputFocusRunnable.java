package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted by AddGroupDialog once it shows: asks for the keyboard on the name field. Mode 1 comes
 * from showWithText (after 200 ms), mode 0 from show() (after 100 ms); both do the same.
 */
public final class InputFocusRunnable implements Runnable {
    public final AddGroupDialog dialog;
    public final int mode;

    public InputFocusRunnable(AddGroupDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(dialog.mInputField, 0);
        }
    }
}
