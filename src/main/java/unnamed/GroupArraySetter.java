/*
 * Replaces one child element of a VML group at a given position, with the kind of child picked by
 * the code fixed at construction. accept takes the position as an Integer along with the new
 * element, casts the element to the type that code expects, and calls the matching set...Array
 * method on the wrapped CTGroupImpl. Codes 0 to 19 each name one child kind, and any other code,
 * including 20, goes to the shape array.
 */
package unnamed;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.office.office.CTLock;
import com.microsoft.schemas.office.office.CTSignatureLine;
import com.microsoft.schemas.office.word.CTAnchorLock;
import com.microsoft.schemas.office.word.CTWrap;
import com.microsoft.schemas.vml.CTFill;
import com.microsoft.schemas.vml.CTFormulas;
import com.microsoft.schemas.vml.CTGroup;
import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.CTLine;
import com.microsoft.schemas.vml.CTOval;
import com.microsoft.schemas.vml.CTPath;
import com.microsoft.schemas.vml.CTRect;
import com.microsoft.schemas.vml.CTRoundRect;
import com.microsoft.schemas.vml.CTShadow;
import com.microsoft.schemas.vml.CTShape;
import com.microsoft.schemas.vml.CTShapetype;
import com.microsoft.schemas.vml.CTStroke;
import com.microsoft.schemas.vml.CTTextPath;
import com.microsoft.schemas.vml.CTTextbox;
import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.BiConsumer;

public final class GroupArraySetter implements BiConsumer {
    /**
     * Selects the child kind, not the array position; the position arrives with each accept call.
     */
    public final int index;
    /**
     * The group every call writes into; one instance always targets the same group and child kind.
     */
    public final CTGroupImpl group;

    public GroupArraySetter(CTGroupImpl cTGroupImpl, int index) {
        this.index = index;
        this.group = cTGroupImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.index;
        CTGroupImpl elementProperties = this.group;
        // A null position throws NullPointerException on unboxing, before the group is touched.
        int intValue = ((Integer) obj).intValue();
        // Example: with code 6, accept(2, line) casts line to CTLine and calls setLineArray(2,
        // line), replacing the line child at index 2.
        switch (i) {
            case 0:
                // The second argument must be an instance of the type each case casts to, or a
                // ClassCastException is thrown; a null element passes the cast.
                elementProperties.setSignaturelineArray(intValue, (CTSignatureLine) obj2);
                return;
            case 1:
                elementProperties.setRectArray(intValue, (CTRect) obj2);
                return;
            case 2:
                elementProperties.setHandlesArray(intValue, (CTHandles) obj2);
                return;
            case 3:
                elementProperties.setRoundrectArray(intValue, (CTRoundRect) obj2);
                return;
            case 4:
                elementProperties.setTextpathArray(intValue, (CTTextPath) obj2);
                return;
            case 5:
                elementProperties.setTextboxArray(intValue, (CTTextbox) obj2);
                return;
            case 6:
                elementProperties.setLineArray(intValue, (CTLine) obj2);
                return;
            case 7:
                elementProperties.setShadowArray(intValue, (CTShadow) obj2);
                return;
            case 8:
                elementProperties.setPathArray(intValue, (CTPath) obj2);
                return;
            case 9:
                elementProperties.setLockArray(intValue, (CTLock) obj2);
                return;
            case 10:
                elementProperties.setGroupArray(intValue, (CTGroup) obj2);
                return;
            case 11:
                elementProperties.setWrapArray(intValue, (CTWrap) obj2);
                return;
            case 12:
                elementProperties.setFormulasArray(intValue, (CTFormulas) obj2);
                return;
            case 13:
                elementProperties.setClientDataArray(intValue, (CTClientData) obj2);
                return;
            case 14:
                elementProperties.setAnchorlockArray(intValue, (CTAnchorLock) obj2);
                return;
            case 15:
                elementProperties.setStrokeArray(intValue, (CTStroke) obj2);
                return;
            case 16:
                elementProperties.setFillArray(intValue, (CTFill) obj2);
                return;
            case 17:
                elementProperties.setOvalArray(intValue, (CTOval) obj2);
                return;
            case 18:
                elementProperties.setImagedataArray(intValue, (CTImageData) obj2);
                return;
            case 19:
                elementProperties.setShapetypeArray(intValue, (CTShapetype) obj2);
                return;
            default:
                // Every code outside 0 to 19, negative ones included, lands here and writes into
                // the shape array.
                elementProperties.setShapeArray(intValue, (CTShape) obj2);
        }
    }
}
