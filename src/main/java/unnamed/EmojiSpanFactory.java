package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * EmojiCompat's span factory: wraps a rasterized emoji in a span. Copied from androidx emoji2
 * internals; emoji2 is not on the class path and EmojiGlyphSpan/EmojiRasterizer are not in the
 * app. Moved out of FunctionHandler with its lines; stays out of the build.
 */
public class EmojiSpanFactory implements EmojiCompat.SpanFactory {
   public final int mode;

   public EmojiSpanFactory(final int mode) {
      this.mode = mode;
   }

   @Override
   public EmojiGlyphSpan newInstance(EmojiRasterizer rasterizer) {
      return new EmojiGlyphSpan(rasterizer);
   }
}
