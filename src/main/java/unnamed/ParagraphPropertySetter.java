/*
 * BiConsumer that writes its second argument into one indexed array property of a
 * CTParaRPrOriginalImpl, with the kind choosing which property.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedTwipsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParagraphPropertySetter implements BiConsumer {
    public final int kind;
    public final CTParaRPrOriginalImpl impl;

    public ParagraphPropertySetter(CTParaRPrOriginalImpl impl, int i) {
        this.kind = i;
        this.impl = impl;
    }

    @Override
    public final void accept(Object arg0, Object arg1) {
        int k = this.kind;
        CTParaRPrOriginalImpl impl = this.impl;
        // The first argument must be a non-null Integer index. The second must match the type the
        // chosen setter expects, or the cast throws ClassCastException.
        int currentIndex = (Integer) arg0;
        // Kinds 0, 1, 2 and 5 set on/off flags (rtl, i, bCs, b), kind 3 sets a signed half-point
        // position, kind 4 a signed twips spacing, and any other kind the colour.
        switch (k) {
            case 0:  impl.setRtlArray(currentIndex, (CTOnOff) arg1);
                     break;
            case 1:  impl.setIArray(currentIndex, (CTOnOff) arg1);
                     break;
            case 2:  impl.setBCsArray(currentIndex, (CTOnOff) arg1);
                     break;
            case 3:  impl.setPositionArray(currentIndex, (CTSignedHpsMeasure) arg1);
                     break;
            case 4:  impl.setSpacingArray(currentIndex, (CTSignedTwipsMeasure) arg1);
                     break;
            case 5:  impl.setBArray(currentIndex, (CTOnOff) arg1);
                     break;
            default: impl.setColorArray(currentIndex, (CTColor) arg1);
                     break;
        }
    }
}
