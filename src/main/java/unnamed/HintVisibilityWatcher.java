/*
 * Watches one text field of a transfer input row and writes its text into the first field of a
 * BatchRevenueTransferItem (mode 0) or into the second (any other mode). Once both fields are
 * non-empty while the owner page's hint view shows, it clears the item's remark and hides the
 * hint.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.customview.TTFEditText;

public final class HintVisibilityWatcher extends TextWatcherBase {

    public final int mode;
    public final TransferInputPage owner;

    public HintVisibilityWatcher(TransferInputPage owner, TransferInputHost activity, TTFEditText text, int mode) {
        // Only mode 1 turns on the base class's boolean flag, but modes 1 and above all share the
        // default branch below.
        super(activity, text, mode == 1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void updateField(String text, BatchRevenueTransferItem data) {
        switch (this.mode) {
            case 0: {

                var owner = this.owner;
                data.first = text;
                var view = owner.hintView;
                // The visibility check comes first, so the remark is cleared once, on the edit
                // that completes both fields while the hint is still showing; later edits leave it
                // alone.
                if (view.getVisibility() == View.VISIBLE
                        && !TextUtils.isEmpty(data.first)
                        && !TextUtils.isEmpty(data.second)) {
                    data.remark = "";
                    view.setVisibility(View.GONE);
                }
                break;
            }
            // Any mode other than 0, including 1, writes the second field.
            default: {

                var owner = this.owner;
                data.second = text;
                var view = owner.hintView;
                if (view.getVisibility() == View.VISIBLE
                        && !TextUtils.isEmpty(data.first)
                        && !TextUtils.isEmpty(data.second)) {
                    data.remark = "";
                    view.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
