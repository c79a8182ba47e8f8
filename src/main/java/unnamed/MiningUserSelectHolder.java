/*
 * Finds the row's views once when the holder is built, so binding code can set the name and
 * description texts and show or hide the tick through these fields without searching the view tree
 * again.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * Row of the mining-user selection dialog: name, description and the selected tick.
 */
public final class MiningUserSelectHolder extends BaseViewHolder {
    public final View itemLayout;
    public final TTFTextView nameText;
    public final TTFTextView descriptionText;
    public final View selectedIcon;

    public MiningUserSelectHolder(View itemView) {
        super(itemView);
        this.itemLayout = itemView.findViewById(R.id.itemLayout);
        this.nameText = itemView.findViewById(R.id.nameText);
        this.descriptionText = itemView.findViewById(R.id.descriptionText);
        this.selectedIcon = itemView.findViewById(R.id.selectedIcon);
    }
}
