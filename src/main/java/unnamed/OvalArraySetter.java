/*
 * Routes a two-argument call to one of fourteen indexed setters on a CTOvalImpl, each replacing
 * the element at a given position in one of the oval's child lists. The first argument is the
 * position and the second is the element. The setter is chosen by the index fixed at construction,
 * so one instance always writes the same kind of element.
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
import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.BiConsumer;

public final class OvalArraySetter implements BiConsumer
{
    /**
     * Selects the target list: 0 signature lines, 1 shadows, 2 textboxes, 3 anchor locks, 4
     * strokes, 5 text paths, 6 image data, 7 wraps, 8 client data, 9 locks, 10 paths, 11 handles,
     * 12 fills, and any other value formulas.
     */
    public final int setterIndex;
    public final CTOvalImpl oval;

    public OvalArraySetter(CTOvalImpl paramCTOvalImpl, int paramInt)
    {
        this.setterIndex = paramInt;
        this.oval = paramCTOvalImpl;
    }

    @Override
    public final void accept(Object paramObject1, Object paramObject2)
    {
        int i = this.setterIndex;
        CTOvalImpl localCTOvalImpl = this.oval;
        // The position must be an Integer. A null unboxes into a NullPointerException before any
        // setter runs.
        int j = ((Integer)paramObject1).intValue();
        switch (i)
        {
            // The element is cast only inside the chosen case, so a value of the wrong type throws
            // ClassCastException there. For example, index 4 with accept(2, stroke) calls
            // setStrokeArray(2, stroke).
            default:
                localCTOvalImpl.setFormulasArray(j, (CTFormulas)paramObject2);
                break;
            case 12:
                localCTOvalImpl.setFillArray(j, (CTFill)paramObject2);
                break;
            case 11:
                localCTOvalImpl.setHandlesArray(j, (CTHandles)paramObject2);
                break;
            case 10:
                localCTOvalImpl.setPathArray(j, (CTPath)paramObject2);
                break;
            case 9:
                localCTOvalImpl.setLockArray(j, (CTLock)paramObject2);
                break;
            case 8:
                localCTOvalImpl.setClientDataArray(j, (CTClientData)paramObject2);
                break;
            case 7:
                localCTOvalImpl.setWrapArray(j, (CTWrap)paramObject2);
                break;
            case 6:
                localCTOvalImpl.setImagedataArray(j, (CTImageData)paramObject2);
                break;
            case 5:
                localCTOvalImpl.setTextpathArray(j, (CTTextPath)paramObject2);
                break;
            case 4:
                localCTOvalImpl.setStrokeArray(j, (CTStroke)paramObject2);
                break;
            case 3:
                localCTOvalImpl.setAnchorlockArray(j, (CTAnchorLock)paramObject2);
                break;
            case 2:
                localCTOvalImpl.setTextboxArray(j, (CTTextbox)paramObject2);
                break;
            case 1:
                localCTOvalImpl.setShadowArray(j, (CTShadow)paramObject2);
                break;
            case 0:
                localCTOvalImpl.setSignaturelineArray(j, (CTSignatureLine)paramObject2);
        }
    }
}
