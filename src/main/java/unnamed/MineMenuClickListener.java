/*
 * Click handler for a ReadOnlyMineFragment whose behaviour is fixed by the action code given at
 * construction. Both branches dismiss the fragment's currency dialog when it is showing. They
 * differ only in when the back view gets hidden.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;

public final class MineMenuClickListener implements View.OnClickListener {
    public final int action;
    public final ReadOnlyMineFragment fragment;

    public MineMenuClickListener(ReadOnlyMineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ReadOnlyMineFragment fragment = this.fragment;
        // Action 0 hides the back view only after dismissing a showing dialog. Any other action
        // always hides it, whether or not a dialog was open.
        switch (this.action) {
            case 0:
                if (fragment.currencyDialog != null && fragment.currencyDialog.isShowing()) {
                    fragment.currencyDialog.dismiss();
                    ViewUtils.hide(fragment.backView);
                    return;
                }
                return;
            default:
                if (fragment.currencyDialog != null && fragment.currencyDialog.isShowing()) {
                    fragment.currencyDialog.dismiss();
                }
                ViewUtils.hide(fragment.backView);
                return;
        }
    }
}
