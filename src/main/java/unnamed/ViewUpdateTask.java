/*
 * Runnable that performs one of two deferred updates on a drop-down popup's list, chosen by
 * opcode. Opcode 0 hides the list selection and requests a new layout. Any other opcode shows the
 * popup again when its list has more items than child views and no more children than the popup's
 * expansion maximum.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewUpdateTask implements Runnable {
    public final int opcode;
    public final DropDownPopup owner;

    public ViewUpdateTask(DropDownPopup popup, int opcode) {
        this.opcode = opcode;
        this.owner = popup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                DropDownList list = this.owner.dropDownList;
                // The list may not exist yet when the task runs, so a null list makes either
                // branch do nothing.
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                    return;
                }
                return;
            default:
                DropDownPopup popup = this.owner;
                View view = popup.dropDownList;
                if (view != null) {
                    WeakHashMap weakMap = la4.a;
                    // Showing again needs an attached list: 20 items over 8 children with a
                    // maximum of 10 passes, while 12 children would not.
                    if (view.isAttachedToWindow() && popup.dropDownList.getCount() > popup.dropDownList.getChildCount()) {
                        int childCount = popup.dropDownList.getChildCount();
                        int maximum = popup.listItemExpandMaximum;
                        if (childCount <= maximum) {
                            popup.popup.setInputMethodMode(2);
                            popup.show();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
