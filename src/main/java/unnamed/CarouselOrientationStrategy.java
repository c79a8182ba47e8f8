/*
 * Supplies the axis-specific geometry a CarouselLayoutManager needs: parent edges, child
 * placement, mask rectangles and child offsets. Kind 0 works along the vertical axis, using tops,
 * bottoms and offsetTopAndBottom. Any other kind works along the horizontal axis with lefts,
 * rights and offsetLeftAndRight. Edge values are read from the manager on every call, and the mask
 * methods edit their RectF arguments in place, so callers see the adjusted rectangles afterwards.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientationStrategy extends CarouselStrategyBase {
    public final int kind;
    public final CarouselLayoutManager manager;

    public CarouselOrientationStrategy(CarouselLayoutManager carouselLayoutManager, int i) {
        super(baseKind(i));
        this.kind = i;
        this.manager = carouselLayoutManager;
    }

    /**
     * Kind 1 gives 0 and any other value gives 1, so the value passed to the superclass is not the
     * one stored in kind.
     */
    private static int baseKind(int i) {
        int i2 = 1;
        if (i == 1) {
            i2 = 0;
        }
        return i2;
    }

    public final int getParentBottom() {
        int i = this.kind;
        CarouselLayoutManager carouselLayoutManager = this.manager;
        switch (i) {
            case 0:
                return carouselLayoutManager.o;
            default:
                return carouselLayoutManager.o - carouselLayoutManager.J();
        }
    }

    /**
     * For other kinds the end edge depends on X0(): 0 when it is true, otherwise n, which mirrors
     * getParentStart so that start and end swap together.
     */
    public final int getParentEnd() {
        int i = this.kind;
        CarouselLayoutManager carouselLayoutManager = this.manager;
        switch (i) {
            case 0:
                return carouselLayoutManager.o;
            default:
                if (carouselLayoutManager.X0()) {
                    return 0;
                }
                return carouselLayoutManager.n;
        }
    }

    public final int getParentLeft() {
        switch (this.kind) {
            case 0:
                return this.manager.K();
            default:
                return 0;
        }
    }

    public final int getParentRight() {
        int i = this.kind;
        CarouselLayoutManager carouselLayoutManager = this.manager;
        switch (i) {
            case 0:
                return carouselLayoutManager.n - carouselLayoutManager.L();
            default:
                return carouselLayoutManager.n;
        }
    }

    /**
     * Pairs with getParentEnd: when X0() is true the start is n and the end 0, otherwise the start
     * is 0 and the end n.
     */
    public final int getParentStart() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.manager;
                if (carouselLayoutManager.X0()) {
                    return carouselLayoutManager.n;
                } else {
                    return 0;
                }
        }
    }

    public final int getParentTop() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return this.manager.M();
        }
    }

    /**
     * Kind 0 spans 0 to f2 across and insets f3 from both ends of 0 to f; for f=100, f2=50 and
     * f3=10 it returns (0, 10, 50, 90). Other kinds inset f4 from both sides of 0 to f2 and span 0
     * to f vertically.
     */
    public final RectF getMaskRect(float f, float f2, float f3, float f4) {
        switch (this.kind) {
            case 0:
                return new RectF(0.0f, f3, f2, f - f3);
            default:
                return new RectF(f4, 0.0f, f2 - f4, f);
        }
    }

    public final float getMaskMargins(BehaviorLayoutParams behaviorLayoutParams) {
        int i;
        int i2;
        switch (this.kind) {
            case 0:
                i = behaviorLayoutParams.topMargin;
                i2 = behaviorLayoutParams.bottomMargin;
                break;
            default:
                i = behaviorLayoutParams.rightMargin;
                i2 = behaviorLayoutParams.leftMargin;
                break;
        }
        return (float) (i + i2);
    }

    /**
     * Clips the first and second rectangles against the third on the active axis, editing them in
     * place. If the second starts before the bounds' start but ends past it, both starts move
     * forward by the overhang: with a second top of -5, a bounds top of 0 and a second bottom of
     * 20, both tops rise by 5. The end check then uses the updated start, and Math.max keeps each
     * end from passing its start.
     */
    public final void containMaskWithinBounds(RectF rectF, RectF rectF2, RectF rectF3) {
        switch (this.kind) {
            case 0:
                float f = rectF2.top;
                float f2 = rectF3.top;
                if (f < f2 && rectF2.bottom > f2) {
                    float f3 = f2 - f;
                    rectF.top += f3;
                    rectF2.top += f3;
                }
                float f4 = rectF2.bottom;
                float f5 = rectF3.bottom;
                if (f4 > f5 && rectF2.top < f5) {
                    float f6 = f4 - f5;
                    rectF.bottom = Math.max(rectF.bottom - f6, rectF.top);
                    rectF2.bottom = Math.max(rectF2.bottom - f6, rectF2.top);
                    return;
                }
                return;
            default:
                float f7 = rectF2.left;
                float f8 = rectF3.left;
                if (f7 < f8 && rectF2.right > f8) {
                    float f9 = f8 - f7;
                    rectF.left += f9;
                    rectF2.left += f9;
                }
                float f10 = rectF2.right;
                float f11 = rectF3.right;
                if (f10 > f11 && rectF2.left < f11) {
                    float f12 = f10 - f11;
                    rectF.right = Math.max(rectF.right - f12, rectF.left);
                    rectF2.right = Math.max(rectF2.right - f12, rectF2.left);
                    return;
                }
                return;
        }
    }

    /**
     * Places the child between i and i2 on the active axis and at the manager's K() or M() offset
     * on the cross axis. The cross-axis span is the decorated size plus both cross-axis margins,
     * so with K() 8, width 100 and margins 4 and 4 the right edge is 116.
     */
    public final void layoutChild(View view, int i, int i2) {
        int i3;
        switch (this.kind) {
            case 0:
                i3 = this.manager.K();
                BehaviorLayoutParams behaviorLayoutParams = (BehaviorLayoutParams) view.getLayoutParams();
                int e = BaseLayoutManager.getDecoratedWidth(view) + i3 + behaviorLayoutParams.leftMargin + behaviorLayoutParams.rightMargin;
                BaseLayoutManager.layoutDecorated(view, i3, i, e, i2);
                return;
            default:
                i3 = this.manager.M();
                ViewGroup.MarginLayoutParams layoutParams = (BehaviorLayoutParams) view.getLayoutParams();
                BaseLayoutManager.layoutDecorated(view, i, i3, i2, BaseLayoutManager.getDecoratedHeight(view) + i3 + layoutParams.topMargin + layoutParams.bottomMargin);
                return;
        }
    }

    /**
     * When the second rectangle lies wholly before the bounds, the first rectangle's end is
     * floored and pulled in by 1, and its start is clamped to that end; a bottom of 10.4 becomes 9
     * and a top of 12 drops to 9. When the second lies wholly after the bounds, the first's start
     * is ceiled plus 1 and its end is lifted to at least that start.
     */
    public final void adjustMaskAtEdges(RectF rectF, RectF rectF2, RectF rectF3) {
        switch (this.kind) {
            case 0:
                if (rectF2.bottom <= rectF3.top) {
                    rectF.bottom = ((float) Math.floor((double) rectF.bottom)) - 1.0f;
                    float f = rectF.top;
                    rectF.top = Math.min(f, rectF.bottom);
                }
                if (rectF2.top >= rectF3.bottom) {
                    float ceil = ((float) Math.ceil((double) rectF.top)) + 1.0f;
                    rectF.top = ceil;
                    rectF.bottom = Math.max(ceil, rectF.bottom);
                    return;
                }
                return;
            default:
                if (rectF2.right <= rectF3.left) {
                    rectF.right = ((float) Math.floor((double) rectF.right)) - 1.0f;
                    float f2 = rectF.left;
                    rectF.left = Math.min(f2, rectF.right);
                }
                if (rectF2.left >= rectF3.right) {
                    float ceil2 = ((float) Math.ceil((double) rectF.left)) + 1.0f;
                    rectF.left = ceil2;
                    rectF.right = Math.max(ceil2, rectF.right);
                    return;
                }
                return;
        }
    }

    /**
     * Moves the view so that the edge at f plus the rect's start lands on f2; with f 10, rect.top
     * 5 and f2 30 the view moves by 15. The int cast truncates the float difference toward zero.
     */
    public final void offsetChild(View view, Rect rect, float f, float f2) {
        switch (this.kind) {
            case 0:
                view.offsetTopAndBottom((int) (f2 - (f + ((float) rect.top))));
                return;
            default:
                view.offsetLeftAndRight((int) (f2 - (f + ((float) rect.left))));
                return;
        }
    }
}
