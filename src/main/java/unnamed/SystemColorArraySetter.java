/*
 * Sets one indexed child entry of a DrawingML system color, such as a saturation, alpha, tint or
 * channel modulation element. The selector chosen at construction picks which array setter accept
 * runs. accept takes the array index as a boxed Integer, and casts the value to the percentage
 * type that setter needs.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

public final class SystemColorArraySetter implements BiConsumer {
    public final int selector;
    public final CTSystemColorImpl target;

    public SystemColorArraySetter(CTSystemColorImpl cTSystemColorImpl, int i) {
        this.selector = i;
        this.target = cTSystemColorImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.selector;
        CTSystemColorImpl cTSystemColorImpl = this.target;
        // Unboxing fails with NullPointerException on a null index, and with ClassCastException on
        // a non-Integer, before any setter runs.
        int intValue = ((Integer) obj).intValue();
        // Selectors 6, 8 and 9 (alpha, tint, shade) need a CTPositiveFixedPercentage. Selectors 11
        // and 13 (hue and alpha modulation) need a CTPositivePercentage, and 16 (alpha offset) a
        // CTFixedPercentage. All others need a CTPercentage, so a value of the wrong type for its
        // selector fails the cast.
        switch (i) {
            case 0:
                cTSystemColorImpl.setSatModArray(intValue, (CTPercentage) obj2);
                return;
            case 1:
                cTSystemColorImpl.setBlueArray(intValue, (CTPercentage) obj2);
                return;
            case 2:
                cTSystemColorImpl.setSatArray(intValue, (CTPercentage) obj2);
                return;
            case 3:
                cTSystemColorImpl.setBlueModArray(intValue, (CTPercentage) obj2);
                return;
            case 4:
                cTSystemColorImpl.setLumArray(intValue, (CTPercentage) obj2);
                return;
            case 5:
                cTSystemColorImpl.setLumOffArray(intValue, (CTPercentage) obj2);
                return;
            case 6:
                cTSystemColorImpl.setAlphaArray(intValue, (CTPositiveFixedPercentage) obj2);
                return;
            case 7:
                cTSystemColorImpl.setGreenModArray(intValue, (CTPercentage) obj2);
                return;
            case 8:
                cTSystemColorImpl.setTintArray(intValue, (CTPositiveFixedPercentage) obj2);
                return;
            case 9:
                cTSystemColorImpl.setShadeArray(intValue, (CTPositiveFixedPercentage) obj2);
                return;
            case 10:
                cTSystemColorImpl.setRedOffArray(intValue, (CTPercentage) obj2);
                return;
            case 11:
                cTSystemColorImpl.setHueModArray(intValue, (CTPositivePercentage) obj2);
                return;
            case 12:
                cTSystemColorImpl.setBlueOffArray(intValue, (CTPercentage) obj2);
                return;
            case 13:
                cTSystemColorImpl.setAlphaModArray(intValue, (CTPositivePercentage) obj2);
                return;
            case 14:
                cTSystemColorImpl.setRedModArray(intValue, (CTPercentage) obj2);
                return;
            case 15:
                cTSystemColorImpl.setRedArray(intValue, (CTPercentage) obj2);
                return;
            case 16:
                cTSystemColorImpl.setAlphaOffArray(intValue, (CTFixedPercentage) obj2);
                return;
            case 17:
                cTSystemColorImpl.setSatOffArray(intValue, (CTPercentage) obj2);
                return;
            case 18:
                cTSystemColorImpl.setLumModArray(intValue, (CTPercentage) obj2);
                return;
            case 19:
                cTSystemColorImpl.setGreenArray(intValue, (CTPercentage) obj2);
                return;
            // Any selector not listed above, for example 20 or -1, sets the green offset array.
            default:
                cTSystemColorImpl.setGreenOffArray(intValue, (CTPercentage) obj2);
                return;
        }
    }
}
