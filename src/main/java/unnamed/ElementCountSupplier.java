/*
 * Reports, on each get call, how many children of one kind a wordprocessing run currently holds,
 * with the kind fixed by an integer code at construction. Each call reads the count from the run
 * afresh, so changes made to the run between calls show up in the next result.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class ElementCountSupplier implements Supplier {
    /**
     * The run is kept by reference, and nothing is copied or cached from it.
     */
    public final CTRImpl run;
    /**
     * Codes 0 to 28 each select one element array. Every other value, negative ones included,
     * selects the object array.
     */
    public final int type;

    public ElementCountSupplier(CTRImpl cTRImpl, int type) {
        this.type = type;
        this.run = cTRImpl;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            // Codes are positional and the mapping lives only in this switch, so reordering or
            // inserting cases changes what existing codes return.
            case 0:
                return Integer.valueOf(this.run.sizeOfFootnoteReferenceArray());
            case 1:
                return Integer.valueOf(this.run.sizeOfMonthLongArray());
            case 2:
                return Integer.valueOf(this.run.sizeOfInstrTextArray());
            case 3:
                return Integer.valueOf(this.run.sizeOfFldCharArray());
            case 4:
                return Integer.valueOf(this.run.sizeOfContentPartArray());
            case 5:
                return Integer.valueOf(this.run.sizeOfRubyArray());
            case 6:
                return Integer.valueOf(this.run.sizeOfSeparatorArray());
            case 7:
                return Integer.valueOf(this.run.sizeOfDayShortArray());
            case 8:
                return Integer.valueOf(this.run.sizeOfSoftHyphenArray());
            case 9:
                return Integer.valueOf(this.run.sizeOfDayLongArray());
            case 10:
                return Integer.valueOf(this.run.sizeOfCrArray());
            case 11:
                return Integer.valueOf(this.run.sizeOfDrawingArray());
            case 12:
                return Integer.valueOf(this.run.sizeOfContinuationSeparatorArray());
            case 13:
                return Integer.valueOf(this.run.sizeOfYearShortArray());
            case 14:
                return Integer.valueOf(this.run.sizeOfSymArray());
            case 15:
                return Integer.valueOf(this.run.sizeOfAnnotationRefArray());
            case 16:
                return Integer.valueOf(this.run.sizeOfPgNumArray());
            case 17:
                return Integer.valueOf(this.run.sizeOfEndnoteRefArray());
            case 18:
                return Integer.valueOf(this.run.sizeOfTArray());
            case 19:
                return Integer.valueOf(this.run.sizeOfTabArray());
            case 20:
                return Integer.valueOf(this.run.sizeOfFootnoteRefArray());
            case 21:
                return Integer.valueOf(this.run.sizeOfDelInstrTextArray());
            case 22:
                return Integer.valueOf(this.run.sizeOfNoBreakHyphenArray());
            case 23:
                return Integer.valueOf(this.run.sizeOfPictArray());
            case 24:
                return Integer.valueOf(this.run.sizeOfYearLongArray());
            case 25:
                return Integer.valueOf(this.run.sizeOfPtabArray());
            case 26:
                return Integer.valueOf(this.run.sizeOfEndnoteReferenceArray());
            case 27:
                return Integer.valueOf(this.run.sizeOfMonthShortArray());
            case 28:
                return Integer.valueOf(this.run.sizeOfBrArray());
            // An unknown code does not fail. For example, type 29 and type -1 both return the
            // object array count.
            default:
                return Integer.valueOf(this.run.sizeOfObjectArray());
        }
    }
}
