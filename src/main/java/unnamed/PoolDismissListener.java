package unnamed;

import android.widget.PopupWindow;

import com.midalix.midalix.pool.PoolFragment;

/**
 * On dismiss both kinds hide overlayView (8 is GONE). Kind 0 also clears pendingTipList and
 * refreshes the dropdown popup.
 */
public final class PoolDismissListener implements PopupWindow.OnDismissListener {
    public final PoolFragment target;
    public final int kind;

    public PoolDismissListener(PoolFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0: {
                this.target.overlayView.setVisibility(8);
                this.target.pendingTipList.clear();
                this.target.dropdownPopup.refresh();
                return;
            }
            default: {
                this.target.overlayView.setVisibility(8);
            }
        }
    }
}
