package unnamed;

import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.mine.MineFragment;

/**
 * Set by BindAndDispatchTask kind 20 on the mine tab's board: when the board's height changes
 * (its data was bound), the tab's scroll bounds are measured again.
 */
public final class HeightChangedListener implements SkinRelativeLayout.OnHeightChangedListener {
    public final MineFragment fragment;

    public HeightChangedListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeightChanged() {
        fragment.updateScrollBounds();
    }
}
