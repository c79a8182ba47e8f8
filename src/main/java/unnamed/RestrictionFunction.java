/*
 * Adapts one accessor of an XMLBeans schema restriction to java.util.function.Function. The
 * constructor fixes the target and a selector, and each apply call reads its argument as an
 * Integer index and routes it to the accessor the selector picks. Get and insert codes for the
 * same facet are not always adjacent, e.g. whiteSpace reads at 0 but inserts at 9, so look up the
 * case rather than assume a pairing.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionFunction implements Function {
    /**
     * Picks the accessor: codes 0 to 26 are listed in the switch, and any other value, negatives
     * included, falls through to insertNewAttribute.
     */
    public final int selector;
    public final RestrictionTypeImpl restriction;

    public RestrictionFunction(RestrictionTypeImpl restriction, int selector) {
        this.selector = selector;
        this.restriction = restriction;
    }

    @Override
    public final Object apply(Object p1) {
        // A null argument fails on unboxing and a non-Integer one on the cast, before any accessor
        // runs.
        int index = ((Integer)p1).intValue();
        // Get cases return the existing element at index, and insertNew cases create one at index
        // and return it, e.g. selector 2 with argument 0 adds a new enumeration first in its list.
        switch (selector) {
            case 0:
            return restriction.getWhiteSpaceArray(index);
            case 1:
            return restriction.getEnumerationArray(index);
            case 2:
            return restriction.insertNewEnumeration(index);
            case 3:
            return restriction.getMinExclusiveArray(index);
            case 4:
            return restriction.insertNewMinExclusive(index);
            case 5:
            return restriction.getMaxLengthArray(index);
            case 6:
            return restriction.insertNewMaxLength(index);
            case 7:
            return restriction.getAttributeGroupArray(index);
            case 8:
            return restriction.insertNewAttributeGroup(index);
            case 9:
            return restriction.insertNewWhiteSpace(index);
            case 10:
            return restriction.getMaxInclusiveArray(index);
            case 11:
            return restriction.insertNewMaxInclusive(index);
            case 12:
            return restriction.getPatternArray(index);
            case 13:
            return restriction.insertNewPattern(index);
            case 14:
            return restriction.getLengthArray(index);
            case 15:
            return restriction.insertNewLength(index);
            case 16:
            return restriction.getMinInclusiveArray(index);
            case 17:
            return restriction.insertNewMinInclusive(index);
            case 18:
            return restriction.getFractionDigitsArray(index);
            case 19:
            return restriction.insertNewFractionDigits(index);
            case 20:
            return restriction.getMinLengthArray(index);
            case 21:
            return restriction.insertNewMinLength(index);
            case 22:
            return restriction.getAttributeArray(index);
            case 23:
            return restriction.getMaxExclusiveArray(index);
            case 24:
            return restriction.insertNewMaxExclusive(index);
            case 25:
            return restriction.getTotalDigitsArray(index);
            case 26:
            return restriction.insertNewTotalDigits(index);
            default:
            return restriction.insertNewAttribute(index);
        }
    }
}
