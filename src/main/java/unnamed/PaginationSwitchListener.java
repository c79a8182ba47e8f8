package unnamed;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;

/**
 * The pagination switch of the miners page-size dialog: stores the choice, enables or dims the
 * page sizes and tells the dialog's listener.
 */
public final class PaginationSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final PaginationSettingsDialog dialog;

    public PaginationSwitchListener(PaginationSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        // The preference is written before the listener runs, so the listener reads the new
        // value. A stored size of 0 counts as unset and becomes 10 when pagination turns on.
        SettingsPrefs.putBoolean("miners_pagination_is_open", isChecked);
        if (isChecked && SettingsPrefs.getInt("miners_pagination_limit") == 0) {
            dialog.highlightLimit(10);
        }
        // Alpha below 1 marks the sizes as disabled; the dialog ignores clicks on them.
        for (int i = 0; i < dialog.limitViews.size(); i++) {
            ((TTFTextView) dialog.limitViews.get(i)).setAlpha(isChecked ? 1.0f : 0.4f);
        }
        if (dialog.paginationListener != null) {
            dialog.paginationListener.onOpenChanged(isChecked);
        }
    }
}
