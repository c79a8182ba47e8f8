/*
 * Checks that every child attached to the pager's RecyclerView fills it in both dimensions.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutValidator implements RecyclerView.OnChildAttachStateChangeListener {
    @Override
    public void a(final View child) {}

    @Override
    public void b(final View child) {
        // The layout params must be ItemLayoutParams or the cast throws. If either width or height
        // is not MATCH_PARENT, failState is called.
        final ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT
                || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            Checks.failState("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }
}
