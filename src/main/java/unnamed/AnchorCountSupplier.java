/*
 * Returns, on each get call, how many anchors of one kind a spreadsheet drawing currently holds,
 * with the kind fixed by anchorType at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTDrawingImpl;

public final class AnchorCountSupplier implements Supplier {
   // 0: two-cell anchors, 1: one-cell anchors, otherwise absolute anchors
   public final int anchorType;
   public final CTDrawingImpl drawing;

   public AnchorCountSupplier(CTDrawingImpl drawing, int anchorType) {
      this.anchorType = anchorType;
      this.drawing = drawing;
   }

   @Override
   public final Object get() {
      int anchorType = this.anchorType;
      CTDrawingImpl drawing = this.drawing;
      int count;
      // The size is read from the drawing on every call rather than cached, so it tracks later
      // additions and removals; the int is autoboxed because the raw Supplier returns Object.
      switch(anchorType) {
      case 0:
         count = drawing.sizeOfTwoCellAnchorArray();
         break;
      case 1:
         count = drawing.sizeOfOneCellAnchorArray();
         break;
      default:
         count = drawing.sizeOfAbsoluteAnchorArray();
      }

      return count;
   }
}
