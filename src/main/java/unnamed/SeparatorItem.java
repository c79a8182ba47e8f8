/*
 * Pairs a character with the int value held by the carousel strategy base class.
 */
package unnamed;

public final class SeparatorItem extends CarouselStrategyBase {
   public final char ch;

   public SeparatorItem(char ch, int value) {
      super(value);
      this.ch = ch;
   }
}
