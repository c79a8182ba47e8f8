/*
 * Applies a loaded font to the DrawableCallback held in holder.target, and falls back to the
 * typeface given at construction when loading fails. It refreshes only when applyTypeface returns
 * true. Setting suppressed turns both callbacks into no-ops.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends ImageLoader {
    public final CallbackDispatcher3 holder;
    public boolean suppressed;
    public final Typeface typeface;

    public TypefaceCallback(CallbackDispatcher3 callbackDispatcher3, Typeface typeface) {
        this.typeface = typeface;
        this.holder = callbackDispatcher3;
    }

    @Override // unnamed.ImageLoader
    public final void onFailed(int reason) {
        if (this.suppressed) {
            return;
        }
        // holder.target must be a DrawableCallback, or this cast throws ClassCastException.
        DrawableCallback drawableCallback = (DrawableCallback) this.holder.target;
        if (drawableCallback.applyTypeface(this.typeface)) {
            drawableCallback.refresh(false);
        }
    }

    @Override // unnamed.ImageLoader
    public final void onFontLoaded(Typeface typeface, boolean immediate) {
        if (this.suppressed) {
            return;
        }
        DrawableCallback drawableCallback = (DrawableCallback) this.holder.target;
        if (drawableCallback.applyTypeface(typeface)) {
            drawableCallback.refresh(false);
        }
    }
}
