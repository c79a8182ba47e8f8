/*
 * Reports, on each call to get, how many entries one repeated child element of a Word paragraph
 * run-properties XMLBeans object holds, with the element picked by kind. The count is read again
 * every time get is called, so it reflects the object's current contents. The result is boxed as
 * an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRprSizeSupplier implements Supplier {
    /**
     * Values 0 to 7 pick one element; any other value, negative ones included, reports the em
     * element count.
     */
    public final int kind;
    public final CTParaRPrImpl props;

    public ParaRprSizeSupplier(CTParaRPrImpl cTParaRPrImpl, int i) {
        this.kind = i;
        this.props = cTParaRPrImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.kind;
        CTParaRPrImpl cTParaRPrImpl = this.props;
        switch (i) {
            case 0:
                return Integer.valueOf(cTParaRPrImpl.sizeOfStrikeArray());
            case 1:
                return Integer.valueOf(cTParaRPrImpl.sizeOfRFontsArray());
            case 2:
                return Integer.valueOf(cTParaRPrImpl.sizeOfSpacingArray());
            case 3:
                return Integer.valueOf(cTParaRPrImpl.sizeOfVanishArray());
            case 4:
                return Integer.valueOf(cTParaRPrImpl.sizeOfVertAlignArray());
            case 5:
                return Integer.valueOf(cTParaRPrImpl.sizeOfSnapToGridArray());
            case 6:
                return Integer.valueOf(cTParaRPrImpl.sizeOfSpecVanishArray());
            case 7:
                return Integer.valueOf(cTParaRPrImpl.sizeOfShdArray());
            default:
                return Integer.valueOf(cTParaRPrImpl.sizeOfEmArray());
        }
    }
}
