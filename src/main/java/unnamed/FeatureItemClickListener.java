/*
 * Forwards a click to the owning FeatureItemView's clickListener and does nothing when none is
 * set. Both mode branches run the same code, so the mode does not change the outcome.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.earnings.FeatureItemView;

public final class FeatureItemClickListener implements View.OnClickListener {
    public final FeatureItemView owner;
    public final int mode;

    public FeatureItemClickListener(FeatureItemView featureItemHolder, int mode) {
        this.mode = mode;
        this.owner = featureItemHolder;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                FeatureItemView holder = this.owner;
                // The listener is read at click time, so one set after this object was built is
                // still used.
                FeatureItemView.OnItemViewClickListener onItemViewClickListener = holder.clickListener;
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onItemClick();
                    return;
                }
                return;
            default:
                FeatureItemView holder2 = this.owner;
                FeatureItemView.OnItemViewClickListener onItemViewClickListener2 = holder2.clickListener;
                if (onItemViewClickListener2 != null) {
                    onItemViewClickListener2.onItemClick();
                    return;
                }
                return;
        }
    }
}
