package unnamed;

import android.widget.PopupWindow;
import android.view.View;

import com.midalix.midalix.pool.PoolFragment;

/**
 * On dismiss both kinds hide the mask (8 is GONE). Kind 0 also clears the keyword popup's list
 * and refreshes it.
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
                this.target.clickHelpView.setVisibility(View.GONE);
                this.target.keywordDialog.getKeywords().clear();
                this.target.keywordDialog.updateKeywords();
                return;
            }
            default: {
                this.target.clickHelpView.setVisibility(View.GONE);
            }
        }
    }
}
