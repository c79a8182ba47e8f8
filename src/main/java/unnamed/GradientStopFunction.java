/*
 * Adapts a gradient stop list to a Function that takes an Integer index. When mode is 0 it returns
 * the stop at that index; otherwise it inserts a new stop there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl;

public final class GradientStopFunction implements Function {

    /** 0 reads the gradient stop at the index, anything else inserts a new one there. */
    public final int mode;
    public final CTGradientStopListImpl gradientStopList;

    public GradientStopFunction(CTGradientStopListImpl cTGradientStopListImpl, int mode) {
        this.mode = mode;
        this.gradientStopList = cTGradientStopListImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        CTGradientStopListImpl arr = this.gradientStopList;
        // Unboxing throws NullPointerException for a null argument and ClassCastException for
        // anything that is not an Integer.
        int intValue = (Integer) obj;
        switch (i) {
            case 0:
                return arr.getGsArray(intValue);
            default:
                return arr.insertNewGs(intValue);
        }
    }
}
