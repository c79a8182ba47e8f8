/*
 * BiConsumer adapter that writes one fill entry into a DrawingML background fill style list. The
 * setter it calls is chosen by a mode fixed at construction. The first argument is the array
 * index, unboxed as an int. The second is the fill properties object, cast to the type the chosen
 * setter takes.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;

public final class FillStyleSetter implements BiConsumer
{
    public final int mode;
    public final CTBackgroundFillStyleListImpl fillStyleList;

    public FillStyleSetter(final CTBackgroundFillStyleListImpl fillStyleList, final int mode) {
        this.mode = mode;
        this.fillStyleList = fillStyleList;
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        switch (mode) {
            case 0: {
                this.fillStyleList.setNoFillArray((int)o, (CTNoFillProperties)o2);
                return;
            }
            case 1: {
                this.fillStyleList.setGradFillArray((int)o, (CTGradientFillProperties)o2);
                return;
            }
            case 2: {
                this.fillStyleList.setBlipFillArray((int)o, (CTBlipFillProperties)o2);
                return;
            }
            case 3: {
                this.fillStyleList.setPattFillArray((int)o, (CTPatternFillProperties)o2);
                return;
            }
            case 4: {
                this.fillStyleList.setSolidFillArray((int)o, (CTSolidColorFillProperties)o2);
                return;
            }
            default: {
                this.fillStyleList.setGrpFillArray((int)o, (CTGroupFillProperties)o2);
                return;
            }
        }
    }
}
