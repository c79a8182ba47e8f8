/*
 * Applies each frame of an integer animation to one margin on the miners screen: kind 0 moves the
 * search bar's top margin, and any other kind moves the move buttons' bottom margin.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;

public final class ReadOnlyMinersMarginListener
implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ReadOnlyMinersFragment fragment;

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            default: {
                // The animated value is unboxed as an Integer, so the animator must produce ints.
                // Reassigning the params makes the layout pick up the new margin.
                this.fragment.moveButtonsParams.bottomMargin = (Integer)valueAnimator.getAnimatedValue();
                this.fragment.moveButtonsLayout.setLayoutParams(this.fragment.moveButtonsParams);
                return;
            }
            case 0: 
        }
        this.fragment.searchLayoutParams.topMargin = (Integer)valueAnimator.getAnimatedValue();
        this.fragment.searchLayout.setLayoutParams(this.fragment.searchLayoutParams);
    }

    public ReadOnlyMinersMarginListener(ReadOnlyMinersFragment readOnlyMinersFragment, int n) {
        this.kind = n;
        this.fragment = readOnlyMinersFragment;
    }
}
