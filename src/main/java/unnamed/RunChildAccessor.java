/*
 * Adapts the XMLBeans accessors of a CTRImpl run to a Function taking an Integer position. The
 * kind number fixed at construction chooses the call. The get variants return the existing element
 * at that position and leave the run unchanged, while the insertNew variants create an element at
 * that position and return it. Some element kinds are reachable here only by insertion, such as
 * the annotation reference and the separator.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

// Gets or inserts one child element of a math run at the given position, the kind being picked by index.
public final class RunChildAccessor implements Function
{
    /**
     * Chooses the accessor for every apply call; the apply parameter of the same name is the
     * position instead.
     */
    public final int index;
    public final CTRImpl run;

    public RunChildAccessor( CTRImpl run, int index )
    {
        this.index = index;
        this.run = run;
    }

    @Override
    public final Object apply( Object index )
    {
        int kind = this.index;
        CTRImpl run = this.run;
        Object child;
        // Each case unboxes index, so a null position throws NullPointerException and a
        // non-Integer one ClassCastException before the run is touched.
        switch ( kind )
        {
            case 0:
                // For example, kind 0 with position 2 returns the third T2 child, while kind 1
                // with position 2 adds a new one there.
                child = run.getT2Array( ((Integer) index) );
                break;
            case 1:
                // Insert cases change the run, so calling apply twice with the same position adds
                // two elements.
                child = run.insertNewT2( ((Integer) index) );
                break;
            case 2:
                child = run.insertNewAnnotationRef( ((Integer) index) );
                break;
            case 3:
                child = run.getYearShortArray( ((Integer) index) );
                break;
            case 4:
                child = run.insertNewYearShort( ((Integer) index) );
                break;
            case 5:
                child = run.getInstrTextArray( ((Integer) index) );
                break;
            case 6:
                child = run.insertNewInstrText( ((Integer) index) );
                break;
            case 7:
                child = run.insertNewSeparator( ((Integer) index) );
                break;
            case 8:
                child = run.getDelTextArray( ((Integer) index) );
                break;
            case 9:
                child = run.insertNewDelText( ((Integer) index) );
                break;
            case 10:
                child = run.getPictArray( ((Integer) index) );
                break;
            case 11:
                child = run.insertNewPict( ((Integer) index) );
                break;
            case 12:
                child = run.getSoftHyphenArray( ((Integer) index) );
                break;
            case 13:
                child = run.insertNewSoftHyphen( ((Integer) index) );
                break;
            case 14:
                child = run.getYearLongArray( ((Integer) index) );
                break;
            case 15:
                child = run.insertNewYearLong( ((Integer) index) );
                break;
            case 16:
                child = run.getCrArray( ((Integer) index) );
                break;
            case 17:
                child = run.insertNewCr( ((Integer) index) );
                break;
            case 18:
                child = run.getTArray( ((Integer) index) );
                break;
            case 19:
                child = run.insertNewT( ((Integer) index) );
                break;
            case 20:
                // Kind 20 reads the DelInstrText array; inserting into that array is reached only
                // through the default case.
                child = run.getDelInstrTextArray( ((Integer) index) );
                break;
            case 21:
                child = run.getMonthShortArray( ((Integer) index) );
                break;
            case 22:
                child = run.insertNewMonthShort( ((Integer) index) );
                break;
            case 23:
                child = run.getFldCharArray( ((Integer) index) );
                break;
            case 24:
                child = run.insertNewFldChar( ((Integer) index) );
                break;
            case 25:
                child = run.getRubyArray( ((Integer) index) );
                break;
            case 26:
                child = run.insertNewRuby( ((Integer) index) );
                break;
            case 27:
                child = run.getNoBreakHyphenArray( ((Integer) index) );
                break;
            case 28:
                child = run.insertNewNoBreakHyphen( ((Integer) index) );
                break;
            // Every kind outside 0 to 28, including negatives, inserts a DelInstrText element, so
            // an unexpected kind adds an element to the run.
            default:
                child = run.insertNewDelInstrText( ((Integer) index) );
        }

        return child;
    }
}
