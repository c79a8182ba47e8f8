/*
 * Adapts one CTEffectContainerImpl accessor to java.util.function.Function. The index fixed at
 * construction picks which accessor apply invokes, and the Integer argument becomes that
 * accessor's position. Following the XMLBeans generated list API, the get...Array cases return the
 * existing child at that position, and the insertNew... cases create a new child there and return
 * it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl;

public final class EffectContainerGetter implements Function {
    /**
     * Selects the accessor in apply: values 0 to 28 each map to one named case, and every other
     * value, negative ones included, falls through to inserting an inner shadow.
     */
    public final int index;
    public final CTEffectContainerImpl target;

    public EffectContainerGetter(CTEffectContainerImpl target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    /**
     * The argument must be an Integer: any other type throws ClassCastException, and null throws
     * NullPointerException when unboxed.
     */
    @Override
    public final Object apply(Object o) {
        switch (index) {
            // Inner shadows are read through case 0 but inserted through default, so index 0 and,
            // for example, index 29 both touch the inner-shadow list.
            case 0:
                return target.getInnerShdwArray(((Integer) o).intValue());
            case 1:
                return target.getRelOffArray(((Integer) o).intValue());
            // Relative offsets use neighbouring codes, 1 to read and 2 to insert; most later
            // effects pair the same way, though grayscale reads at 5 and inserts at 14.
            case 2:
                return target.insertNewRelOff(((Integer) o).intValue());
            case 3:
                return target.getAlphaOutsetArray(((Integer) o).intValue());
            case 4:
                return target.insertNewAlphaOutset(((Integer) o).intValue());
            case 5:
                return target.getGraysclArray(((Integer) o).intValue());
            case 6:
                return target.getFillOverlayArray(((Integer) o).intValue());
            case 7:
                return target.insertNewFillOverlay(((Integer) o).intValue());
            case 8:
                return target.getAlphaInvArray(((Integer) o).intValue());
            case 9:
                return target.insertNewAlphaInv(((Integer) o).intValue());
            case 10:
                return target.getTintArray(((Integer) o).intValue());
            case 11:
                return target.insertNewTint(((Integer) o).intValue());
            case 12:
                return target.getClrChangeArray(((Integer) o).intValue());
            case 13:
                return target.insertNewClrChange(((Integer) o).intValue());
            case 14:
                return target.insertNewGrayscl(((Integer) o).intValue());
            case 15:
                return target.getAlphaCeilingArray(((Integer) o).intValue());
            case 16:
                return target.insertNewAlphaCeiling(((Integer) o).intValue());
            case 17:
                return target.getBiLevelArray(((Integer) o).intValue());
            case 18:
                return target.insertNewBiLevel(((Integer) o).intValue());
            case 19:
                return target.getEffectArray(((Integer) o).intValue());
            case 20:
                return target.insertNewEffect(((Integer) o).intValue());
            case 21:
                return target.getBlendArray(((Integer) o).intValue());
            case 22:
                return target.insertNewBlend(((Integer) o).intValue());
            case 23:
                return target.getReflectionArray(((Integer) o).intValue());
            case 24:
                return target.insertNewReflection(((Integer) o).intValue());
            case 25:
                return target.getPrstShdwArray(((Integer) o).intValue());
            case 26:
                return target.insertNewPrstShdw(((Integer) o).intValue());
            case 27:
                return target.getAlphaFloorArray(((Integer) o).intValue());
            case 28:
                return target.insertNewAlphaFloor(((Integer) o).intValue());
            // Reached for any index outside 0 to 28, such as 29 or -1.
            default:
                return target.insertNewInnerShdw(((Integer) o).intValue());
        }

    }
}
