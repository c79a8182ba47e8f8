/*
 * Adapts a CTRectImpl to a Function from an Integer index to one element operation, picked by
 * kind. Get kinds return the element at that index, and insertNew kinds add one there and return
 * it.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Function;

public final class CtrRectAccessor implements Function {
   /**
    * Borderright (0) and Borderbottom (7) have only insert kinds. Other kinds mostly pair a read
    * with the insert that follows it.
    */
   public final int kind;
    public final CTRectImpl modifier;

    public CtrRectAccessor(CTRectImpl impl, int kind) {
        this.kind = kind;
        this.modifier = impl;
    }

    @Override
    public final Object apply(Object index) {
        switch(this.kind) {
            case 0:
                return this.modifier.insertNewBorderright((Integer)index);
            case 1:
                return this.modifier.getPathArray((Integer)index);
            case 2:
                return this.modifier.insertNewPath((Integer)index);
            case 3:
                return this.modifier.getStrokeArray((Integer)index);
            case 4:
                return this.modifier.insertNewStroke((Integer)index);
            case 5:
                return this.modifier.getCalloutArray((Integer)index);
            case 6:
                return this.modifier.insertNewCallout((Integer)index);
            case 7:
                return this.modifier.insertNewBorderbottom((Integer)index);
            case 8:
                return this.modifier.getFormulasArray((Integer)index);
            case 9:
                return this.modifier.insertNewFormulas((Integer)index);
            case 10:
                return this.modifier.getSkewArray((Integer)index);
            case 11:
                return this.modifier.insertNewSkew((Integer)index);
            case 12:
                return this.modifier.getHandlesArray((Integer)index);
            case 13:
                return this.modifier.insertNewHandles((Integer)index);
            case 14:
                return this.modifier.getFillArray((Integer)index);
            // Kind 15 and every value outside 0 to 14 insert a new Fill element.
            default:
                return this.modifier.insertNewFill((Integer)index);
        }
    }
}
