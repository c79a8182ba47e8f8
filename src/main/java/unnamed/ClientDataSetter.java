/*
 * Removes the element at a given index from one child list of a client data object, exposed as a
 * Consumer of Integer. The kind fixed at construction picks the list: each of 0 through 28 maps to
 * one remove method, and every other value removes from the drop-style list.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Consumer;

public final class ClientDataSetter
  implements Consumer
{
  public final int kind;
  public final CTClientDataImpl sheet;
  
  public ClientDataSetter(CTClientDataImpl paramCTClientDataImpl, int paramInt)
  {
    kind = paramInt;
    sheet = paramCTClientDataImpl;
  }
  
  public final void accept(Object paramObject)
  {
    int i = kind;
    CTClientDataImpl localCTClientDataImpl = sheet;
    // The argument is unboxed as the index into the chosen list; a non-Integer throws
    // ClassCastException and null throws NullPointerException before any removal.
    int j = ((Integer)paramObject).intValue();
    // Kind is read on every call, so one instance always targets the same list, and a caller needs
    // one instance per list it removes from.
    switch (i)
    {
    default: 
      // Negative kinds and kinds above 28 also land here, so they remove a drop-style entry
      // instead of failing.
      localCTClientDataImpl.removeDropStyle(j);
      return;
    case 28: 
      localCTClientDataImpl.removeFmlaRange(j);
      return;
    case 27: 
      localCTClientDataImpl.removeFmlaTxbx(j);
      return;
    case 26: 
      localCTClientDataImpl.removeDx(j);
      return;
    case 25: 
      localCTClientDataImpl.removeDropLines(j);
      return;
    case 24: 
      localCTClientDataImpl.removeDismiss(j);
      return;
    case 23: 
      localCTClientDataImpl.removeFmlaPict(j);
      return;
    case 22: 
      localCTClientDataImpl.removeVal(j);
      return;
    case 21: 
      localCTClientDataImpl.removeAccel2(j);
      return;
    case 20: 
      localCTClientDataImpl.removeCamera(j);
      return;
    case 19: 
      localCTClientDataImpl.removeSelType(j);
      return;
    case 18: 
      localCTClientDataImpl.removeColumn(j);
      return;
    case 17: 
      localCTClientDataImpl.removeRow(j);
      return;
    case 16: 
      localCTClientDataImpl.removeWidthMin(j);
      return;
    case 15: 
      localCTClientDataImpl.removePage(j);
      return;
    case 14: 
      localCTClientDataImpl.removeTextHAlign(j);
      return;
    case 13: 
      localCTClientDataImpl.removeFirstButton(j);
      return;
    case 12: 
      localCTClientDataImpl.removeSel(j);
      return;
    case 11: 
      localCTClientDataImpl.removeSecretEdit(j);
      return;
    case 10: 
      localCTClientDataImpl.removeValidIds(j);
      return;
    case 9: 
      localCTClientDataImpl.removeVTEdit(j);
      return;
    case 8: 
      localCTClientDataImpl.removeJustLastX(j);
      return;
    case 7: 
      localCTClientDataImpl.removeColHidden(j);
      return;
    case 6: 
      localCTClientDataImpl.removeHelp(j);
      return;
    case 5: 
      localCTClientDataImpl.removeRowHidden(j);
      return;
    case 4: 
      localCTClientDataImpl.removeHoriz(j);
      return;
    case 3: 
      localCTClientDataImpl.removeChecked(j);
      return;
    case 2: 
      localCTClientDataImpl.removeSizeWithCells(j);
      return;
    case 1: 
      localCTClientDataImpl.removeDefaultSize(j);
      return;
    case 0: 
      localCTClientDataImpl.removeMoveWithCells(j);
      return;
    }
  }
}
