/*
 * Adapts one indexed setter of a CTLineImpl to a BiConsumer. The constructor fixes the line and a
 * kind, and accept(index, element) calls the set…Array method chosen by the kind, for example
 * setStrokeArray for kind 5. Kinds 0 to 12 each map to one child element list, and any other kind
 * sets the anchor-lock list.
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
import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.BiConsumer;

public final class LineArraySetter implements BiConsumer {
    /**
     * Selects which indexed setter accept calls; it is fixed at construction.
     */
    public final int kind;
    public final CTLineImpl line;

    @Override
    public final void accept(Object obj, Object obj2) {
        // The first argument must be an Integer index, and a null throws NullPointerException on
        // unboxing. The second is cast to the chosen setter's element type, so an element that
        // does not match the kind throws ClassCastException.
        int v1 = ((Integer)obj).intValue();
        switch(this.kind) {
            case 0: {
                this.line.setSignaturelineArray(v1, ((CTSignatureLine)obj2));
                return;
            }
            case 1: {
                this.line.setWrapArray(v1, ((CTWrap)obj2));
                return;
            }
            case 2: {
                this.line.setHandlesArray(v1, ((CTHandles)obj2));
                return;
            }
            case 3: {
                this.line.setShadowArray(v1, ((CTShadow)obj2));
                return;
            }
            case 4: {
                this.line.setFormulasArray(v1, ((CTFormulas)obj2));
                return;
            }
            case 5: {
                this.line.setStrokeArray(v1, ((CTStroke)obj2));
                return;
            }
            case 6: {
                this.line.setImagedataArray(v1, ((CTImageData)obj2));
                return;
            }
            case 7: {
                this.line.setClientDataArray(v1, ((CTClientData)obj2));
                return;
            }
            case 8: {
                this.line.setFillArray(v1, ((CTFill)obj2));
                return;
            }
            case 9: {
                this.line.setTextpathArray(v1, ((CTTextPath)obj2));
                return;
            }
            case 10: {
                this.line.setPathArray(v1, ((CTPath)obj2));
                return;
            }
            case 11: {
                this.line.setTextboxArray(v1, ((CTTextbox)obj2));
                return;
            }
            case 12: {
                this.line.setLockArray(v1, ((CTLock)obj2));
                return;
            }
        }

        // Reached for every kind outside 0 to 12, including negative values.
        this.line.setAnchorlockArray(v1, ((CTAnchorLock)obj2));
    }

    public LineArraySetter(CTLineImpl cTLineImpl1, int v) {
        super();
        this.kind = v;
        this.line = cTLineImpl1;
    }
}
