/*
 * Format carrying horizontal and vertical weights, each limited to 0 to 10.
 */
package unnamed;

public final class ParameterizedFormat extends CarouselStrategyBase {
   public final int horizontalWeight;
   public final int verticalWeight;

   public ParameterizedFormat(int xMinRange, int xMaxRange, int y) throws nt1 {
      super(xMinRange);
      // Bounds are inclusive; 11 or -1 in either weight throws nt1.getFormatInstance().
      if (xMaxRange >= 0 && xMaxRange <= 10 && y >= 0 && y <= 10) {
         this.horizontalWeight = xMaxRange;
         this.verticalWeight = y;
      } else {
         throw nt1.getFormatInstance();
      }
   }
}
