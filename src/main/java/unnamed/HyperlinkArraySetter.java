/*
 * Adapts one of four indexed array setters of a hyperlink bean to a BiConsumer whose first
 * argument is an Integer index and second the new element. Kind 0 sets a custom XML insert range
 * end, 1 a simple field, 2 a move-to change and any other kind a math paragraph. Both arguments
 * are cast unchecked, so a wrongly typed element throws ClassCastException and a null index throws
 * NullPointerException on unboxing.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkArraySetter
    implements BiConsumer
{
    public final CTHyperlinkImpl impl;
    /**
     * Values other than 0, 1 and 2 all reach the math paragraph setter, so the element must then
     * be a CTOMathPara.
     */
    public final int kind;

    public HyperlinkArraySetter(CTHyperlinkImpl cthyperlinkimpl, int i)
    {
        kind = i;
        impl = cthyperlinkimpl;
    }

    @Override
    public final void accept(Object obj, Object obj1)
    {
        switch(kind)
        {
        case 0:
            impl.setCustomXmlInsRangeEndArray(((Integer)obj).intValue(), (CTMarkup)obj1);
            return;

        case 1:
            impl.setFldSimpleArray(((Integer)obj).intValue(), (CTSimpleField)obj1);
            return;

        case 2:
            impl.setMoveToArray(((Integer)obj).intValue(), (CTRunTrackChange)obj1);
            return;

        default:
            impl.setOMathParaArray(((Integer)obj).intValue(), (CTOMathPara)obj1);
            return;
        }
    }
}
