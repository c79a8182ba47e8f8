/*
 * Wraps a CTVectorImpl as a Function from an Integer index to a vector element, with kind choosing
 * among 29 operations. Following the XmlBeans convention, get methods return the element's plain
 * Java value, xget methods return the typed XML object, and insertNew methods create an element at
 * that index and change the vector. Kind numbers are not grouped by element type or by operation,
 * so each number must be checked against its branch.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

// Maps an index to a vector element accessor or insertion; kind selects the element type.
public final class VectorElementFunction implements Function {
   public final int kind;
   public final CTVectorImpl vector;

   public VectorElementFunction(CTVectorImpl vector, int kind) {
      this.kind = kind;
      this.vector = vector;
   }

   @Override
   public final Object apply(Object index) {
      switch(this.kind) {
      case 0:
         // Inserting places the new element at the index, moving any later element of the same
         // type one position up.
         return this.vector.insertNewI1(((Integer)index).intValue());
      case 1:
         return this.vector.xgetFiletimeArray(((Integer)index).intValue());
      case 2:
         return this.vector.insertNewFiletime(((Integer)index).intValue());
      case 3:
         return this.vector.xgetLpstrArray(((Integer)index).intValue());
      case 4:
         return this.vector.insertNewLpwstr(((Integer)index).intValue());
      case 5:
         return this.vector.insertNewLpstr(((Integer)index).intValue());
      case 6:
         // Returns the double value, while kind 14 returns the XML object for the same element.
         return this.vector.getR8Array(((Integer)index).intValue());
      case 7:
         return this.vector.xgetI4Array(((Integer)index).intValue());
      case 8:
         return this.vector.insertNewI4(((Integer)index).intValue());
      case 9:
         return this.vector.getUi8Array(((Integer)index).intValue());
      case 10:
         return this.vector.xgetErrorArray(((Integer)index).intValue());
      case 11:
         return this.vector.insertNewError(((Integer)index).intValue());
      case 12:
         return this.vector.xgetUi8Array(((Integer)index).intValue());
      case 13:
         return this.vector.insertNewUi8(((Integer)index).intValue());
      case 14:
         return this.vector.xgetR8Array(((Integer)index).intValue());
      case 15:
         return this.vector.insertNewR8(((Integer)index).intValue());
      case 16:
         return this.vector.getVariantArray(((Integer)index).intValue());
      case 17:
         return this.vector.insertNewVariant(((Integer)index).intValue());
      case 18:
         return this.vector.getI8Array(((Integer)index).intValue());
      case 19:
         return this.vector.xgetUi4Array(((Integer)index).intValue());
      case 20:
         return this.vector.getI1Array(((Integer)index).intValue());
      case 21:
         return this.vector.getI4Array(((Integer)index).intValue());
      case 22:
         return this.vector.xgetR4Array(((Integer)index).intValue());
      case 23:
         return this.vector.insertNewR4(((Integer)index).intValue());
      case 24:
         return this.vector.getCyArray(((Integer)index).intValue());
      case 25:
         return this.vector.insertNewUi4(((Integer)index).intValue());
      case 26:
         return this.vector.getUi1Array(((Integer)index).intValue());
      case 27:
         return this.vector.xgetBstrArray(((Integer)index).intValue());
      default:
         // Kind 28 and every unlisted kind insert a new BSTR element.
         return this.vector.insertNewBstr(((Integer)index).intValue());
      }
   }
}
