/*
 * Adapts one of four CTOMathImpl array setters to a BiConsumer. The code fixed at construction
 * picks the setter. The first argument is the array position and the second is the element to
 * store there.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTD;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTSSub;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;

public final class OMathArraySetter implements BiConsumer {

    public final CTOMathImpl target;

    public final int index;


    public OMathArraySetter(CTOMathImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object $index,Object p1) {

        // Codes 0 to 2 select the D, SSub and MoveToRangeEnd setters. Every other code, not just
        // 3, sets a PermEnd element. The casts throw ClassCastException when the arguments do not
        // match the types of the chosen setter.
        switch (index) {
            case 0: {
                target.setDArray((int) $index, (CTD) p1);
                break;
            }
            case 1: {
                target.setSSubArray((int) $index, (CTSSub) p1);
                break;
            }
            case 2: {
                target.setMoveToRangeEndArray((int) $index, (CTMarkupRange) p1);
                break;
            }
            default: {
                target.setPermEndArray((int) $index, (CTPerm) p1);
                break;
            }
        }




    }
}
