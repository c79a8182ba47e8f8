/*
 * Applies one indexed facet operation to an XML Schema restriction object, chosen by the mode
 * fixed at construction. Each mode from 0 to 22 either fetches the element at the given index from
 * one facet array or inserts a new facet element at that index, and apply returns that element.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionFacetAccessor implements Function
{

  public final int mode;
  public final RestrictionDocumentImpl.RestrictionImpl restriction;


  public RestrictionFacetAccessor(RestrictionDocumentImpl.RestrictionImpl restriction, int mode)
  {
    this.mode = mode;
    this.restriction = restriction;
  }


  @Override
  public final Object apply(Object o)
  {
    int mode = this.mode;
    RestrictionDocumentImpl.RestrictionImpl restriction = this.restriction;
    // The argument must be an Integer: null fails on unboxing and any other type throws
    // ClassCastException.
    int index = (Integer) o;
    switch (mode)
    {
      case 0:
        return restriction.getWhiteSpaceArray(index);
      case 1:
        return restriction.getPatternArray(index);
      case 2:
        return restriction.insertNewPattern(index);
      case 3:
        return restriction.getTotalDigitsArray(index);
      case 4:
        return restriction.insertNewTotalDigits(index);
      case 5:
        return restriction.getLengthArray(index);
      case 6:
        return restriction.insertNewLength(index);
      case 7:
        return restriction.getFractionDigitsArray(index);
      case 8:
        return restriction.insertNewFractionDigits(index);
      case 9:
        return restriction.insertNewWhiteSpace(index);
      case 10:
        return restriction.getMinInclusiveArray(index);
      case 11:
        return restriction.insertNewMinInclusive(index);
      case 12:
        return restriction.getMaxLengthArray(index);
      case 13:
        return restriction.insertNewMaxLength(index);
      case 14:
        return restriction.getMinExclusiveArray(index);
      case 15:
        return restriction.insertNewMinExclusive(index);
      case 16:
        return restriction.getEnumerationArray(index);
      case 17:
        return restriction.insertNewEnumeration(index);
      case 18:
        return restriction.getMaxExclusiveArray(index);
      case 19:
        return restriction.insertNewMaxExclusive(index);
      case 20:
        return restriction.getMinLengthArray(index);
      case 21:
        return restriction.insertNewMinLength(index);
      case 22:
        return restriction.getMaxInclusiveArray(index);
      // Any mode outside 0 to 22, including negatives, inserts a new max-inclusive facet.
      default:
        return restriction.insertNewMaxInclusive(index);
    }
  }

}
