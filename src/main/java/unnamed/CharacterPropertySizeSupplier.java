/*
 * Supplies, as a boxed Integer, the count of one repeated child element of a CTRPrEltImpl, with
 * the element kind fixed by the selector given at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class CharacterPropertySizeSupplier implements Supplier {
    public final int selector;
    public final CTRPrEltImpl properties;

    public CharacterPropertySizeSupplier(CTRPrEltImpl cTRPrEltImpl, int i) {
        this.selector = i;
        this.properties = cTRPrEltImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.selector;
        CTRPrEltImpl cTRPrEltImpl = this.properties;
        // Selector mapping: 0 charset, 1 strike, 2 u, 3 color, 4 condense, 5 i, 6 scheme, 7 b, 8
        // outline, 9 sz, 10 family, 11 rFont, 12 shadow, 13 extend, and any other value, say 14 or
        // -1, vertAlign.
        return Integer.valueOf(i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? i != 10 ? i != 11 ? i != 12 ? i != 13 ? cTRPrEltImpl.sizeOfVertAlignArray() : cTRPrEltImpl.sizeOfExtendArray() : cTRPrEltImpl.sizeOfShadowArray() : cTRPrEltImpl.sizeOfRFontArray() : cTRPrEltImpl.sizeOfFamilyArray() : cTRPrEltImpl.sizeOfSzArray() : cTRPrEltImpl.sizeOfOutlineArray() : cTRPrEltImpl.sizeOfBArray() : cTRPrEltImpl.sizeOfSchemeArray() : cTRPrEltImpl.sizeOfIArray() : cTRPrEltImpl.sizeOfCondenseArray() : cTRPrEltImpl.sizeOfColorArray() : cTRPrEltImpl.sizeOfUArray() : cTRPrEltImpl.sizeOfStrikeArray() : cTRPrEltImpl.sizeOfCharsetArray());
    }
}
