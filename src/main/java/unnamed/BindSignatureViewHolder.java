/*
 * Holds the row view only and adds nothing to BaseViewHolder.
 */
package unnamed;

import android.view.View;

/**
 * Row of BindSignatureAdapter.
 */
public final class BindSignatureViewHolder extends BaseViewHolder {

    public BindSignatureViewHolder(View itemView) {
        super(itemView);
    }
}
