/*
 * Tells the emoji library whether the platform font can draw a character range, by copying the
 * range into a per-thread builder and asking a TextPaint.
 */
package unnamed;

import android.text.TextPaint;

import androidx.emoji2.text.EmojiCompat;

public final class TextPaintGlyphChecker implements EmojiCompat.GlyphChecker {
    /**
     * Each thread gets its own reusable StringBuilder, which is cleared before every use so no
     * text from an earlier check carries over.
     */
    public static final ThreadLocal builderCache = new ThreadLocal();

    public final TextPaint paint;

    public TextPaintGlyphChecker() {
        TextPaint paint = new TextPaint();
        this.paint = paint;
        paint.setTextSize(10.0f);
    }

    @Override // androidx.emoji2.text.EmojiCompat.GlyphChecker
    public boolean a(CharSequence charSequence, int start, int end) {
        ThreadLocal threadLocal = builderCache;
        if (threadLocal.get() == null) {
            threadLocal.set(new StringBuilder());
        }
        StringBuilder sb = (StringBuilder) threadLocal.get();
        sb.setLength(0);
        // The range is half-open: the char at start is copied and the one at end is not, so start
        // >= end gives an empty string.
        while (start < end) {
            sb.append(charSequence.charAt(start));
            start++;
        }
        return this.paint.hasGlyph(sb.toString());
    }
}
