/*
 * Adapts a CTHdrFtrImpl header or footer element to java.util.function.Function. The opcode fixed
 * at construction picks one indexed getter or inserter, and apply calls it with the integer
 * argument and returns the item read or inserted.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHdrFtrImpl;

public final class HdrFtrArrayFunction implements Function {
   /**
    * Values 0 to 28 map to one method each; any other value, negative ones included, calls
    * insertNewProofErr, the inserter paired with getProofErrArray at 0.
    */
   public final int opcode;
   public final CTHdrFtrImpl header;

   /**
    * The element is stored as given and not checked, so a null header fails only when apply runs.
    */
   public HdrFtrArrayFunction(CTHdrFtrImpl header, int opcode) {
      this.opcode = opcode;
      this.header = header;
   }

   // The opcode picks which array getter or inserter of the header/footer is called with the given index.
   @Override
   public final Object apply(Object value) {
      int opcode = this.opcode;
      CTHdrFtrImpl header = this.header;
      // The argument must be an Integer: another type throws ClassCastException, and null throws
      // NullPointerException on unboxing.
      int index = ((Integer)value).intValue();
      // Most getters have their inserter at the next opcode, but 5 reads a custom XML move-to
      // range start whose inserter sits at 14; opcode 23 with value 0 calls getPArray(0).
      switch (opcode) {
         case 0:
            return header.getProofErrArray(index);
         case 1:
            return header.getCustomXmlMoveToRangeEndArray(index);
         case 2:
            return header.insertNewCustomXmlMoveToRangeEnd(index);
         case 3:
            return header.getBookmarkEndArray(index);
         case 4:
            return header.insertNewBookmarkEnd(index);
         case 5:
            return header.getCustomXmlMoveToRangeStartArray(index);
         case 6:
            return header.getCommentRangeEndArray(index);
         case 7:
            return header.insertNewCommentRangeEnd(index);
         case 8:
            return header.getDelArray(index);
         case 9:
            return header.insertNewDel(index);
         case 10:
            return header.getMoveToRangeStartArray(index);
         case 11:
            return header.insertNewMoveToRangeStart(index);
         case 12:
            return header.getOMathArray(index);
         case 13:
            return header.insertNewOMath(index);
         case 14:
            return header.insertNewCustomXmlMoveToRangeStart(index);
         case 15:
            return header.getCustomXmlDelRangeEndArray(index);
         case 16:
            return header.insertNewCustomXmlDelRangeEnd(index);
         case 17:
            return header.getMoveFromRangeStartArray(index);
         case 18:
            return header.insertNewMoveFromRangeStart(index);
         case 19:
            return header.getBookmarkStartArray(index);
         case 20:
            return header.insertNewBookmarkStart(index);
         case 21:
            return header.getMoveFromArray(index);
         case 22:
            return header.insertNewMoveFrom(index);
         case 23:
            return header.getPArray(index);
         case 24:
            return header.insertNewP(index);
         case 25:
            return header.getMoveToRangeEndArray(index);
         case 26:
            return header.insertNewMoveToRangeEnd(index);
         case 27:
            return header.getMoveToArray(index);
         case 28:
            return header.insertNewMoveTo(index);
         default:
            return header.insertNewProofErr(index);
      }
   }
}
