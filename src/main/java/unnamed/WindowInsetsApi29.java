/*
 * Window insets implementation that reads gesture and tappable-element insets from the platform
 * WindowInsets when first asked for them. Each getter caches its converted Insets2 in a field that
 * the constructor clears. Later calls return the cached value without converting again, as long as
 * the first conversion was non-null.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsApi29 extends WindowInsetsImpl {
    public Insets2 mandatorySystemGestureInsets;
    public Insets2 systemGestureInsets;
    public Insets2 tappableElementInsets;

    public WindowInsetsApi29(WindowInsetsHolder windowInsetsHolder, WindowInsets insets) {
        super(windowInsetsHolder, insets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public Insets2 getMandatorySystemGestureInsets() {
        // Null marks a value not yet read, so the platform call and conversion happen only on the
        // first request.
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = Insets2.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public Insets2 getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = Insets2.fromPlatform(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public Insets2 getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = Insets2.fromPlatform(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    /**
     * Returns a new holder wrapping the platform's inset result, so none of this instance's cached
     * values carry over.
     */
    @Override
    public WindowInsetsHolder inset(int left, int top, int right, int bottom) {
        return WindowInsetsHolder.wrap(null, this.platformInsets.inset(left, top, right, bottom));
    }

    /**
     * Stable insets passed in are ignored here.
     */
    @Override
    public void setStableInsets(Insets2 insets2) {
    }
}
