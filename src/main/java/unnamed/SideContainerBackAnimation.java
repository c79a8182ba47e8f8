/*
 * Shrinks or stretches a side container while a predictive back gesture progresses, using three
 * maximum distances read from dimension resources at construction. updateBackProgress runs gesture
 * progress through the inherited interpolator and scales the view about the edge it is anchored
 * to. It also counter-scales the direct children so their content is not distorted.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

import java.util.WeakHashMap;

public final class SideContainerBackAnimation extends BackProgressAnimatorBase {
    public final float maxScaleXShrinkDistance;
    public final float maxScaleXGrowDistance;
    public final float maxScaleYDistance;

    public SideContainerBackAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        // These are pixel distances; each update divides them by the view's current width or
        // height to turn them into scale deltas.
        this.maxScaleXShrinkDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxScaleXGrowDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void updateBackProgress(float f, boolean z, int i) {
        boolean z2;
        float interpolation = this.interpolator.getInterpolation(f);
        WeakHashMap viewMap = ViewStateCache.viewMap;
        View view = this.view;
        int absoluteGravity = Gravity.getAbsoluteGravity(i, view.getLayoutDirection());
        boolean z3 = false;
        // Gravity value 3 is the LEFT bits; after start and end are resolved against the layout
        // direction, this tells whether the container sits on the left.
        if ((absoluteGravity & 3) == 3) {
            z2 = true;
        } else {
            z2 = false;
        }
        // When z equals the left-side flag the container grows by up to the grow distance;
        // otherwise f4 becomes the negative shrink fraction.
        if (z == z2) {
            z3 = true;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // Before layout the size is zero and the divisions below would give infinity, so nothing
        // is changed.
        if (width <= 0 || height <= 0) {
            return;
        }
        float f2 = width;
        float f3 = this.maxScaleXShrinkDistance / f2;
        float f4 = this.maxScaleXGrowDistance / f2;
        float f5 = this.maxScaleYDistance / height;
        // The pivot sits on the anchored edge so that edge stays still: x 0 for a left container,
        // the full width for a right one.
        view.setPivotX(z2 ? 0.0f : f2);
        if (!z3) {
            f4 = -f3;
        }
        // Example: width 400, grow distance 40, interpolation 0.5 gives f4 = 0.1, delta 0.05 and
        // scaleX 1.05.
        float delta = InterpolationUtils.lerp(0.0f, f4, interpolation);
        float lerp = delta + 1.0f;
        view.setScaleX(lerp);
        // Height shrinks by up to maxScaleYDistance pixels: height 800, distance 80 and
        // interpolation 0.5 give 0.05, so scaleY is 0.95.
        float lerp2 = 1.0f - InterpolationUtils.lerp(0.0f, f5, interpolation);
        view.setScaleY(lerp2);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                if (z2) {
                    f2 = (width - childAt.getRight()) + childAt.getWidth();
                } else {
                    f2 = -childAt.getLeft();
                }
                // Child pivotX is the parent's edge opposite its own pivot, in the child's own
                // coordinates: width - right + childWidth is the parent's right edge, and -left is
                // its left edge.
                childAt.setPivotX(f2);
                childAt.setPivotY(-childAt.getTop());
                float f6 = 1.0f;
                if (z3) {
                    // When growing, each child's scaleX 1 - delta mostly cancels the parent's
                    // stretch: 1.05 × 0.95 ≈ 0.998.
                    f6 = 1.0f - delta;
                }
                // Counter-scale children so their content keeps its aspect ratio
                float f7 = 1.0f;
                if (lerp2 != 0.0f) {
                    // Setting child scaleY to parent scaleX / parent scaleY × child scaleX makes
                    // the net vertical scale match the net horizontal one. With scaleY 0.9 this
                    // gives 1.05 / 0.9 × 0.95 ≈ 1.108, and 0.9 × 1.108 ≈ 0.998.
                    f7 = (lerp / lerp2) * f6;
                }
                childAt.setScaleX(f6);
                childAt.setScaleY(f7);
            }
        }
    }
}
