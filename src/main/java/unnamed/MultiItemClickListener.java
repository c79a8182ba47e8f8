/*
 * Routes a click to one callback of the owner's eventListener, chosen by the mode given at
 * construction, so one class can serve many views. Modes 0, 1 and 8 report the owner's
 * selectedItem; 2 to 4 fire the primary, secondary and tertiary actions; 5 fires removal, 6
 * refresh and 7 dismiss. Modes 9 and 10 change the mode to 0 or 1, and any other value reports an
 * empty click. Every branch does nothing when the owner has no eventListener.
 */
package unnamed;

import android.view.View;

public final class MultiItemClickListener implements View.OnClickListener {
    public final CurrencyPopupHolder owner;
    public final int mode;

    /**
     * A null owner makes every click throw NullPointerException.
     */
    public MultiItemClickListener(CurrencyPopupHolder owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The listener and selectedItem are read at click time, so changes made after
                // construction take effect.
                if (owner.eventListener != null) {
                    owner.eventListener.onItemSelected(owner.selectedItem);
                    return;
                }
                return;
            case 1:
                if (owner.eventListener != null) {
                    owner.eventListener.onItemSelected(owner.selectedItem);
                    return;
                }
                return;
            case 2:
                if (owner.eventListener != null) {
                    owner.eventListener.onPrimaryAction();
                    return;
                }
                return;
            case 3:
                if (owner.eventListener != null) {
                    owner.eventListener.onSecondaryAction();
                    return;
                }
                return;
            case 4:
                if (owner.eventListener != null) {
                    owner.eventListener.onTertiaryAction();
                    return;
                }
                return;
            case 5:
                if (owner.eventListener != null) {
                    owner.eventListener.onItemRemoved();
                    return;
                }
                return;
            case 6:
                if (owner.eventListener != null) {
                    owner.eventListener.onRefresh();
                    return;
                }
                return;
            case 7:
                if (owner.eventListener != null) {
                    owner.eventListener.onDismiss();
                    return;
                }
                return;
            case 8:
                if (owner.eventListener != null) {
                    owner.eventListener.onItemSelected(owner.selectedItem);
                    return;
                }
                return;
            case 9:
                if (owner.eventListener != null) {
                    owner.eventListener.onModeChanged(0);
                    return;
                }
                return;
            case 10:
                if (owner.eventListener != null) {
                    owner.eventListener.onModeChanged(1);
                    return;
                }
                return;
            default:
                if (owner.eventListener != null) {
                    owner.eventListener.onEmptyClick();
                    return;
                }
                return;
        }
    }
}
