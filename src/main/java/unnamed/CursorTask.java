/*
 * Defers one Cursor operation, chosen by operation, until run is called: 0 clears selections, 1
 * and 2 move to the start or end of the document, 3 pushes, 4 adds to the selection and 5 dumps.
 */
package unnamed;

import org.apache.xmlbeans.impl.store.Cursor;

//封装cursor操作的runnable
public final class CursorTask implements Runnable {
   public final int operation;
   public final Cursor cursor;

   public CursorTask(int operation, Cursor cursor) {
      this.operation = operation;
      this.cursor = cursor;
   }

   @Override
   public final void run() {
      switch(operation) {
         case 0:
            cursor._clearSelections();
            break;
         case 1:
            cursor._toStartDoc();
            break;
         case 2:
            cursor._toEndDoc();
            break;
         case 3:
            cursor._push();
            break;
         case 4:
            cursor._addToSelection();
            break;
         case 5:
            cursor._dump();
            break;
         // Any other code, including negative ones, disposes the cursor.
         default:
            cursor._dispose();
      }

   }
}
