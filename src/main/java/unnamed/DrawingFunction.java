/*
 * Adapts a CTDrawingImpl to a Function of an Integer index. Kinds 0 and 1 get or insert an inline
 * at that index, kind 2 gets an anchor, and any other kind inserts a new anchor.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDrawingImpl;

public final class DrawingFunction implements Function {
   public final int kind;
   public final CTDrawingImpl drawing;

   public DrawingFunction(CTDrawingImpl drawing, int kind) {
      this.kind = kind;
      this.drawing = drawing;
   }

   @Override
   public final Object apply(Object input) {
      int kind = this.kind;
      CTDrawingImpl drawing = this.drawing;
      // A null input fails here when it is unboxed.
      int index = ((Integer)input).intValue();
      switch(kind) {
      case 0:
         return drawing.getInlineArray(index);
      case 1:
         return drawing.insertNewInline(index);
      case 2:
         return drawing.getAnchorArray(index);
      default:
         return drawing.insertNewAnchor(index);
      }
   }
}
