package unnamed;

import android.view.View;

/**
 * The bottom tips row of the pool lists; it has nothing to bind.
 */
public final class TipsViewHolder extends BaseViewHolder {
    public TipsViewHolder(View view) {
        super(view);
    }
}
