/*
 * On each get, reports how many entries one repeated element of a paragraph mark's run properties
 * currently holds; index chooses the element.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrSizeSupplier implements Supplier {
    /**
     * Values 0 to 28 select a specific element, and every other value, including negative ones,
     * counts lang entries.
     */
    public final int index;
    public final CTParaRPrImpl props;

    public ParaRPrSizeSupplier(CTParaRPrImpl props, int index) {
        this.index = index;
        this.props = props;
    }

    /**
     * Counts are read from props at call time, so a supplier created earlier reflects later
     * additions or removals. The int result is boxed to an Integer. For example, index 5 returns
     * sizeOfIArray() and index 99 returns sizeOfLangArray().
     */
    @Override
    public final Object get() {
        return switch (index) {
            case 0 -> props.sizeOfDstrikeArray();
            case 1 -> props.sizeOfShadowArray();
            case 2 -> props.sizeOfCapsArray();
            case 3 -> props.sizeOfSmallCapsArray();
            case 4 -> props.sizeOfPositionArray();
            case 5 -> props.sizeOfIArray();
            case 6 -> props.sizeOfOutlineArray();
            case 7 -> props.sizeOfRtlArray();
            case 8 -> props.sizeOfSzCsArray();
            case 9 -> props.sizeOfWebHiddenArray();
            case 10 -> props.sizeOfICsArray();
            case 11 -> props.sizeOfOMathArray();
            case 12 -> props.sizeOfCsArray();
            case 13 -> props.sizeOfNoProofArray();
            case 14 -> props.sizeOfHighlightArray();
            case 15 -> props.sizeOfKernArray();
            case 16 -> props.sizeOfBdrArray();
            case 17 -> props.sizeOfFitTextArray();
            case 18 -> props.sizeOfBCsArray();
            case 19 -> props.sizeOfBArray();
            case 20 -> props.sizeOfEffectArray();
            case 21 -> props.sizeOfWArray();
            case 22 -> props.sizeOfRStyleArray();
            case 23 -> props.sizeOfEmbossArray();
            case 24 -> props.sizeOfImprintArray();
            case 25 -> props.sizeOfEastAsianLayoutArray();
            case 26 -> props.sizeOfColorArray();
            case 27 -> props.sizeOfSzArray();
            case 28 -> props.sizeOfUArray();
            default -> props.sizeOfLangArray();
        };
    }
}
