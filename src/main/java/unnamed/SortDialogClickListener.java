/*
 * Handles clicks in the earnings summary sort dialog. For kind 1 the clicked view's Integer tag
 * becomes the saved sort type and is passed to the dialog's listener, if one is set. Every kind
 * then closes the dialog.
 */
package unnamed;

import android.view.View;

public final class SortDialogClickListener implements View.OnClickListener {
    public final EarningsSummarySortDialog dialog;
    public final int kind;

    public SortDialogClickListener(EarningsSummarySortDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // The tag must be an Integer; any other tag, or none, fails here before anything is
            // saved.
            int sortType = (Integer) view.getTag();
            SettingsPrefs.putInt(sortType, "earnings_summary_list_sort_type");
            if (dialog.sortListener != null) {
                dialog.sortListener.onSort(sortType);
            }
        }
        dialog.dismiss();
    }
}
