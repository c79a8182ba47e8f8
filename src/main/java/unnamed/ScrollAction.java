/*
 * Holds a pending scroll request for a RecyclerView and applies it in perform. A jump to
 * targetPosition takes priority over a pending smooth scroll, which passes dx, dy, duration and
 * interpolator on to the view.
 */
package unnamed;

import android.util.Log;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAction {
    public boolean pending;
    public int targetPosition;
    public int updateCount;

    public final void perform(RecyclerView recyclerView) {
        if (this.targetPosition >= 0) {
            int position = this.targetPosition;
            // Resetting to -1 before the jump means the jump happens once. Any negative value
            // means there is no jump.
            this.targetPosition = -1;
            recyclerView.P(position);
            this.pending = false;
        } else if (this.pending) {
            // A smooth scroll needs a duration of at least 1 whether or not an interpolator is
            // set.
            if (this.interpolator == null || this.duration >= 1) {
                if (this.duration >= 1) {
                    recyclerView.S0.b(this.dx, this.dy, this.duration, this.interpolator);
                    this.updateCount++;
                    // updateCount grows with each smooth update and is logged once it exceeds 10.
                    // It resets to 0 only when perform finds nothing pending.
                    if (this.updateCount > 10) {
                        Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
                    }
                    this.pending = false;
                    return;
                }
                ErrorReporter2.fail("Scroll duration must be a positive number");
            } else {
                ErrorReporter2.fail("If you provide an interpolator, you must set a positive duration");
            }
        } else {
            this.updateCount = 0;
        }
    }

    public int dx;
    public int dy;
    public int duration;
    public BaseInterpolator interpolator;
}
