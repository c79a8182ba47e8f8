/*
 * Adapts one of CTRPrImpl's sizeOf...Array counters to a Supplier: kind, fixed at construction,
 * picks which counter get reads, and get returns the count boxed as an Integer. Each call reads
 * the counter afresh, so the value follows later changes to the same props object rather than a
 * snapshot taken at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertySizeSupplier implements Supplier {
    /**
     * Each value from 0 to 28 selects one counter; every other value, including 29 and negatives,
     * selects sizeOfImprintArray through the default branch.
     */
    public final int kind;
    /**
     * Read on every get, so it must be non-null or get throws NullPointerException.
     */
    public final CTRPrImpl props;

    public RunPropertySizeSupplier(CTRPrImpl cTRPrImpl, int i) {
        this.kind = i;
        this.props = cTRPrImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Holds whichever count the switch picked, not only the kern count its name suggests.
        int sizeOfKernArray;
        // Example: kind 17 reads sizeOfSzArray, so props holding two sz elements yields 2, while
        // kind 0 reads the kern count.
        switch (this.kind) {
            case 0:
                sizeOfKernArray = this.props.sizeOfKernArray();
                break;
            case 1:
                sizeOfKernArray = this.props.sizeOfSzCsArray();
                break;
            case 2:
                sizeOfKernArray = this.props.sizeOfICsArray();
                break;
            case 3:
                sizeOfKernArray = this.props.sizeOfCapsArray();
                break;
            case 4:
                sizeOfKernArray = this.props.sizeOfShadowArray();
                break;
            case 5:
                sizeOfKernArray = this.props.sizeOfHighlightArray();
                break;
            case 6:
                sizeOfKernArray = this.props.sizeOfVertAlignArray();
                break;
            case 7:
                sizeOfKernArray = this.props.sizeOfShdArray();
                break;
            case 8:
                sizeOfKernArray = this.props.sizeOfRtlArray();
                break;
            case 9:
                sizeOfKernArray = this.props.sizeOfEmbossArray();
                break;
            case 10:
                sizeOfKernArray = this.props.sizeOfOutlineArray();
                break;
            case 11:
                sizeOfKernArray = this.props.sizeOfStrikeArray();
                break;
            case 12:
                sizeOfKernArray = this.props.sizeOfRStyleArray();
                break;
            case 13:
                sizeOfKernArray = this.props.sizeOfBCsArray();
                break;
            case 14:
                sizeOfKernArray = this.props.sizeOfUArray();
                break;
            case 15:
                sizeOfKernArray = this.props.sizeOfBArray();
                break;
            case 16:
                sizeOfKernArray = this.props.sizeOfSmallCapsArray();
                break;
            case 17:
                sizeOfKernArray = this.props.sizeOfSzArray();
                break;
            case 18:
                sizeOfKernArray = this.props.sizeOfColorArray();
                break;
            case 19:
                sizeOfKernArray = this.props.sizeOfCsArray();
                break;
            case 20:
                sizeOfKernArray = this.props.sizeOfEffectArray();
                break;
            case 21:
                sizeOfKernArray = this.props.sizeOfEastAsianLayoutArray();
                break;
            case 22:
                sizeOfKernArray = this.props.sizeOfWebHiddenArray();
                break;
            case 23:
                sizeOfKernArray = this.props.sizeOfSnapToGridArray();
                break;
            case 24:
                sizeOfKernArray = this.props.sizeOfWArray();
                break;
            case 25:
                sizeOfKernArray = this.props.sizeOfOMathArray();
                break;
            case 26:
                sizeOfKernArray = this.props.sizeOfEmArray();
                break;
            case 27:
                sizeOfKernArray = this.props.sizeOfFitTextArray();
                break;
            case 28:
                sizeOfKernArray = this.props.sizeOfNoProofArray();
                break;
            default:
                sizeOfKernArray = this.props.sizeOfImprintArray();
                break;
        }
        // Integer.valueOf may return the same cached object for small counts, so callers should
        // compare results with equals, not ==.
        return Integer.valueOf(sizeOfKernArray);
    }
}
