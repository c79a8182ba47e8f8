/*
 * Writes one facet into an XMLBeans schema restriction at a given index, with kind selecting which
 * of twelve facet arrays is written. Instances are handed out as BiConsumers. Each call receives
 * an Integer index and the facet object, which is cast to the type that array's setter takes.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Facet;
import org.apache.xmlbeans.impl.xb.xsdschema.NoFixedFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.NumFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.PatternDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.TotalDigitsDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.WhiteSpaceDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionArraySetter implements BiConsumer {
    // Selects which facet array of the restriction receives the entry.
    public final int kind;
    public final RestrictionDocumentImpl.RestrictionImpl restriction;

    public RestrictionArraySetter(RestrictionDocumentImpl.RestrictionImpl restrictionImpl, int i) {
        this.kind = i;
        this.restriction = restrictionImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        RestrictionDocumentImpl.RestrictionImpl restrictionImpl = this.restriction;
        int iIntValue = ((Integer) obj).intValue();
        // For example, kind 0 writes a pattern, kind 8 writes an enumeration entry, and kind 5
        // writes a minInclusive facet.
        switch (i) {
            case 0:
                restrictionImpl.setPatternArray(iIntValue, (PatternDocument.Pattern) obj2);
                break;
            case 1:
                restrictionImpl.setTotalDigitsArray(iIntValue, (TotalDigitsDocument.TotalDigits) obj2);
                break;
            case 2:
                restrictionImpl.setWhiteSpaceArray(iIntValue, (WhiteSpaceDocument.WhiteSpace) obj2);
                break;
            case 3:
                // The length, fractionDigits, maxLength and minLength arrays take NumFacet. The
                // min/max inclusive and exclusive arrays take the plain Facet type.
                restrictionImpl.setLengthArray(iIntValue, (NumFacet) obj2);
                break;
            case 4:
                restrictionImpl.setFractionDigitsArray(iIntValue, (NumFacet) obj2);
                break;
            case 5:
                restrictionImpl.setMinInclusiveArray(iIntValue, (Facet) obj2);
                break;
            case 6:
                restrictionImpl.setMaxLengthArray(iIntValue, (NumFacet) obj2);
                break;
            case 7:
                restrictionImpl.setMinExclusiveArray(iIntValue, (Facet) obj2);
                break;
            case 8:
                restrictionImpl.setEnumerationArray(iIntValue, (NoFixedFacet) obj2);
                break;
            case 9:
                restrictionImpl.setMaxExclusiveArray(iIntValue, (Facet) obj2);
                break;
            case 10:
                restrictionImpl.setMinLengthArray(iIntValue, (NumFacet) obj2);
                break;
            // Any kind outside 0 to 10, including negative values, writes the maxInclusive array.
            default:
                restrictionImpl.setMaxInclusiveArray(iIntValue, (Facet) obj2);
                break;
        }
    }
}
