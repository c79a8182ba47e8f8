/*
 * Adapts one get or insert method of a CTParaRPrOriginalImpl to a Function. The code fixed at
 * construction picks the method, and the argument is an int position. Get codes return the
 * existing element at that position. Insert codes create a new element there and return it, so
 * applying such a function changes the target document.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParagraphPropertyGetter implements Function {

    public final CTParaRPrOriginalImpl target;

    public final int index;

    public ParagraphPropertyGetter(CTParaRPrOriginalImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override public final Object apply(Object $paragraphProperty) {

        switch (index) {
            case 0: {

                // The argument is cast to Integer and unboxed. A null argument throws
                // NullPointerException, and a non-Integer argument throws ClassCastException,
                // before the target is touched.
                return target.getIArray((int) $paragraphProperty);
            }
            case 1: {

                return target.getCapsArray((int) $paragraphProperty);
            }
            case 2: {

                return target.insertNewCaps((int) $paragraphProperty);
            }
            case 3: {

                return target.getRtlArray((int) $paragraphProperty);
            }
            case 4: {

                return target.insertNewRtl((int) $paragraphProperty);
            }
            case 5: {

                return target.getBCsArray((int) $paragraphProperty);
            }
            case 6: {

                return target.insertNewBCs((int) $paragraphProperty);
            }
            case 7: {

                return target.getPositionArray((int) $paragraphProperty);
            }
            case 8: {

                return target.insertNewPosition((int) $paragraphProperty);
            }
            case 9: {

                return target.insertNewI((int) $paragraphProperty);
            }
            case 10: {

                return target.getSpacingArray((int) $paragraphProperty);
            }
            case 11: {

                return target.insertNewSpacing((int) $paragraphProperty);
            }
            case 12: {

                return target.getBArray((int) $paragraphProperty);
            }
            case 13: {

                return target.insertNewB((int) $paragraphProperty);
            }
            case 14: {

                return target.getColorArray((int) $paragraphProperty);
            }
            case 15: {

                return target.insertNewColor((int) $paragraphProperty);
            }
            case 16: {

                return target.getEastAsianLayoutArray((int) $paragraphProperty);
            }
            default: {

                return target.insertNewEastAsianLayout((int) $paragraphProperty);
            }
        }
    }
}
