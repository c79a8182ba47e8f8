/*
 * Wraps a CTRoundRectImpl as a BiConsumer of (index, element) that writes one element into one of
 * its child-element arrays. The type passed to the constructor picks that array once. The same
 * class therefore serves fourteen different array setters, with each instance bound to just one of
 * them.
 */
package unnamed;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.office.office.CTLock;
import com.microsoft.schemas.office.office.CTSignatureLine;
import com.microsoft.schemas.office.word.CTAnchorLock;
import com.microsoft.schemas.office.word.CTWrap;
import com.microsoft.schemas.vml.CTFill;
import com.microsoft.schemas.vml.CTFormulas;
import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.CTPath;
import com.microsoft.schemas.vml.CTShadow;
import com.microsoft.schemas.vml.CTStroke;
import com.microsoft.schemas.vml.CTTextPath;
import com.microsoft.schemas.vml.CTTextbox;
import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.BiConsumer;

public final class RoundRectSetter implements BiConsumer {
    public final int type;
    public final CTRoundRectImpl impl;

    public RoundRectSetter(CTRoundRectImpl cTRoundRectImpl, int i) {
        this.type = i;
        this.impl = cTRoundRectImpl;
    }

    // Selects the array setter by type and stores the value at the given index
    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // The first argument must be a non-null Integer, or the cast or unboxing throws. The
        // second must match the element class of the chosen array, or a ClassCastException
        // follows. For example, type 2 called with (3, path) runs setPathArray(3, path) and
        // replaces the element at index 3.
        switch (this.type) {
            case 0:
                this.impl.setShadowArray(((Integer) obj).intValue(), (CTShadow) obj2);
                return;
            case 1:
                this.impl.setFillArray(((Integer) obj).intValue(), (CTFill) obj2);
                return;
            case 2:
                this.impl.setPathArray(((Integer) obj).intValue(), (CTPath) obj2);
                return;
            case 3:
                this.impl.setFormulasArray(((Integer) obj).intValue(), (CTFormulas) obj2);
                return;
            case 4:
                this.impl.setHandlesArray(((Integer) obj).intValue(), (CTHandles) obj2);
                return;
            case 5:
                this.impl.setClientDataArray(((Integer) obj).intValue(), (CTClientData) obj2);
                return;
            case 6:
                this.impl.setTextboxArray(((Integer) obj).intValue(), (CTTextbox) obj2);
                return;
            case 7:
                this.impl.setWrapArray(((Integer) obj).intValue(), (CTWrap) obj2);
                return;
            case 8:
                this.impl.setImagedataArray(((Integer) obj).intValue(), (CTImageData) obj2);
                return;
            case 9:
                this.impl.setSignaturelineArray(((Integer) obj).intValue(), (CTSignatureLine) obj2);
                return;
            case 10:
                this.impl.setTextpathArray(((Integer) obj).intValue(), (CTTextPath) obj2);
                return;
            case 11:
                this.impl.setLockArray(((Integer) obj).intValue(), (CTLock) obj2);
                return;
            case 12:
                this.impl.setStrokeArray(((Integer) obj).intValue(), (CTStroke) obj2);
                return;
            // Types 0 to 12 are listed explicitly. Any other value, including 13, a negative
            // number or a larger one, writes to the anchorlock array.
            default:
                this.impl.setAnchorlockArray(((Integer) obj).intValue(), (CTAnchorLock) obj2);
                return;
        }
    }
}
