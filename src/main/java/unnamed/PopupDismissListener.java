package unnamed;

import android.widget.PopupWindow;

import com.midalix.midalix.R;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;

/**
 * Popup dismiss listener group; kind picks the screen. 5: the maintainer-password menu of the
 * security settings closed, so its row becomes tappable again (50 ms later, so the closing touch
 * cannot reopen it). 2: the mine tab's network hashrate popup closed: its arrow turns back and its
 * row becomes tappable again.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Object target;
    public final int kind;

    public PopupDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 2: {
                MineFragment fragment = (MineFragment) target;
                fragment.networkHashrateArrow.setRotation(90f);
                fragment.networkHashrateLayout.setClickable(true);
                return;
            }
            case 5: {
                SecuritySettingsActivity activity = (SecuritySettingsActivity) target;
                android.view.View row = activity.findViewById(R.id.item_security_maintainer_password);
                if (row != null) {
                    row.postDelayed(() -> row.setClickable(true), 50L);
                }
                return;
            }
            default:
                return;
        }
    }
}
