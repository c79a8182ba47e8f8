package unnamed;

import android.view.View;

import com.midalix.midalix.earnings.FeatureItemView.OnItemViewClickListener;

/**
 * Both modes behave the same: the click is forwarded to the holder's item listener if one is set.
 */
public final class FeatureItemClickListener implements View.OnClickListener {
    public final FeatureItemHolder owner;
    public final int mode;

    public FeatureItemClickListener(FeatureItemHolder featureItemHolder, int i) {
        this.mode = i;
        this.owner = featureItemHolder;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                FeatureItemHolder holder = this.owner;
                // The listener is read at click time, so one set after construction still receives
                // clicks.
                FeatureItemView.OnItemViewClickListener onItemViewClickListener = holder.itemClickListener;
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onItemClick();
                    return;
                }
                return;
            default:
                FeatureItemHolder holder2 = this.owner;
                FeatureItemView.OnItemViewClickListener onItemViewClickListener2 = holder2.itemClickListener;
                if (onItemViewClickListener2 != null) {
                    onItemViewClickListener2.onItemClick();
                    return;
                }
                return;
        }
    }
}
