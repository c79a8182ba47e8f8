/*
 * Holds the five child views of one account row, each looked up by id once when the holder is
 * built, so later code can reach them without searching the layout again.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

public final class AccountViewHolder5 extends BaseViewHolder {
    public final TTFTextView accountNameView;
    public final SkinCommonView statusView;
    public final TTFTextView summaryView;
    public final TTFTextView timeView;
    public final TTFTextView workersView;

    public AccountViewHolder5(View view) {
        super(view);
        // Each cast throws ClassCastException if the view with that id has another type, and a
        // missing id gives null.
        this.statusView = (SkinCommonView) view.findViewById(R.id.statusPoint);
        this.accountNameView = (TTFTextView) view.findViewById(R.id.accountName);
        this.timeView = (TTFTextView) view.findViewById(R.id.time);
        this.summaryView = (TTFTextView) view.findViewById(R.id.summary);
        this.workersView = (TTFTextView) view.findViewById(R.id.workers);
    }
}
