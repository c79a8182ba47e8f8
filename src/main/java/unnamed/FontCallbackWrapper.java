/*
 * Wraps another font callback so that a loaded font is first applied to a given TextPaint through
 * FontLoader.updateTextPaint and then passed to the wrapped callback. Failures are forwarded
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends ImageLoader {

    public final Context context;

    public final TextPaint paint;

    public final ImageLoader delegate;

    public final FontLoader fontLoader;

    public FontCallbackWrapper(FontLoader fontLoader, Context context, TextPaint textPaint, ImageLoader callback) {
        this.fontLoader = fontLoader;
        this.context = context;
        this.paint = textPaint;
        this.delegate = callback;
    }

    @Override // unnamed.ImageLoader
    public final void onFontFailed(int i) {
        this.delegate.onFontFailed(i);
    }

    @Override // unnamed.ImageLoader
    public final void onFontLoaded(Typeface font, boolean fontAvailable) {
        // The paint update runs first, so the delegate is called only after updateTextPaint has
        // returned.
        this.fontLoader.updateTextPaint(this.context, this.paint, font);
        this.delegate.onFontLoaded(font, fontAvailable);
    }
}
