/*
 * Adapts a CTGroupImpl element to java.util.function.Function. Each instance fixes one indexed
 * getter or inserter by opcode, and apply calls it with the integer it receives and returns the
 * item read or newly inserted.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

public final class GroupAccessFunction implements Function {
   /**
    * Values 0 to 28 each map to one method; any other value, negative ones included, falls through
    * to getImagedataArray.
    */
   public final int opcode;


   public final CTGroupImpl group;


   /**
    * The group is stored as given and is not checked, so a null group fails only when apply runs.
    */
   public GroupAccessFunction(CTGroupImpl group, int opcode) {
      this.opcode = opcode;
      this.group = group;
   }

   // The opcode picks which array getter or inserter of the group is called with the given index.
   @Override
   public final Object apply(Object value) {
      int opcode = this.opcode;
      CTGroupImpl group = this.group;
      // The argument must be an Integer: another type throws ClassCastException, and null throws
      // NullPointerException on unboxing.
      int index = ((Integer)value).intValue();
      // Getters and inserters are not strictly paired; opcode 4 inserts a bottom border with no
      // getter for it here, and opcode 3 with value 2 calls insertNewGroup(2).
      switch (opcode) {
         case 0:
            return group.getLockArray(index);
         case 1:
            return group.insertNewLock(index);
         case 2:
            return group.getGroupArray(index);
         case 3:
            return group.insertNewGroup(index);
         case 4:
            return group.insertNewBorderbottom(index);
         case 5:
            return group.getWrapArray(index);
         case 6:
            return group.insertNewWrap(index);
         case 7:
            return group.getFormulasArray(index);
         case 8:
            return group.insertNewFormulas(index);
         case 9:
            return group.insertNewExtrusion(index);
         case 10:
            return group.getBorderleftArray(index);
         case 11:
            return group.insertNewBorderleft(index);
         case 12:
            return group.getClientDataArray(index);
         case 13:
            return group.insertNewClientData(index);
         case 14:
            return group.getImageArray(index);
         case 15:
            return group.insertNewImage(index);
         case 16:
            return group.getDiagramArray(index);
         case 17:
            return group.insertNewDiagram(index);
         case 18:
            return group.getAnchorlockArray(index);
         case 19:
            return group.insertNewAnchorlock(index);
         case 20:
            return group.getStrokeArray(index);
         case 21:
            return group.insertNewStroke(index);
         case 22:
            return group.getBordertopArray(index);
         case 23:
            return group.getFillArray(index);
         case 24:
            return group.insertNewFill(index);
         case 25:
            return group.getOvalArray(index);
         case 26:
            return group.insertNewOval(index);
         case 27:
            return group.getBorderrightArray(index);
         case 28:
            return group.insertNewBorderright(index);
         default:
            return group.getImagedataArray(index);
      }
   }
}
