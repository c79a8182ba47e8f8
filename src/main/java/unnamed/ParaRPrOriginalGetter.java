/*
 * Maps an Integer position to a child element of a CTParaRPrOriginalImpl. It either fetches the
 * element already at that position with a getXxxArray call, or creates one there with an
 * insertNewXxx call and returns it. The operation is fixed by the index given at construction, so
 * one instance always does the same thing to the same kind of element. Fetching leaves the object
 * unchanged, while inserting adds an element at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParaRPrOriginalGetter implements Function
{
    /**
     * Indices 0 to 28 each pick their own case; 29 and any other value, negative ones included,
     * pick the default. Even and odd numbers do not line up with get and insert: 5 reads strikes
     * while 14 inserts one, and 0 and 27 have only a read case.
     */
    public final int getterIndex;
    public final CTParaRPrOriginalImpl impl;

    public ParaRPrOriginalGetter(CTParaRPrOriginalImpl paramCTParaRPrOriginalImpl, int paramInt)
    {
        this.getterIndex = paramInt;
        this.impl = paramCTParaRPrOriginalImpl;
    }

    @Override
    public final Object apply(Object paramObject)
    {
        int i = this.getterIndex;
        CTParaRPrOriginalImpl localCTParaRPrOriginalImpl = this.impl;
        // The argument must be an Integer; null causes a NullPointerException on unboxing. The
        // parameter variable is reused below to hold the result.
        int j = ((Integer)paramObject).intValue();
        switch (i)
        {
            // An index outside 0 to 28 does not read. It inserts a new web-hidden element at the
            // position and returns it, so a wrong index changes the object.
            default:
                paramObject = localCTParaRPrOriginalImpl.insertNewWebHidden(j);
                break;
            case 28:
                paramObject = localCTParaRPrOriginalImpl.getWebHiddenArray(j);
                break;
            case 27:
                paramObject = localCTParaRPrOriginalImpl.getOMathArray(j);
                break;
            case 26:
                paramObject = localCTParaRPrOriginalImpl.insertNewSmallCaps(j);
                break;
            case 25:
                paramObject = localCTParaRPrOriginalImpl.getSmallCapsArray(j);
                break;
            case 24:
                paramObject = localCTParaRPrOriginalImpl.insertNewVertAlign(j);
                break;
            case 23:
                paramObject = localCTParaRPrOriginalImpl.getVertAlignArray(j);
                break;
            case 22:
                paramObject = localCTParaRPrOriginalImpl.insertNewNoProof(j);
                break;
            case 21:
                paramObject = localCTParaRPrOriginalImpl.getNoProofArray(j);
                break;
            case 20:
                paramObject = localCTParaRPrOriginalImpl.insertNewFitText(j);
                break;
            case 19:
                paramObject = localCTParaRPrOriginalImpl.getFitTextArray(j);
                break;
            case 18:
                paramObject = localCTParaRPrOriginalImpl.insertNewImprint(j);
                break;
            case 17:
                paramObject = localCTParaRPrOriginalImpl.getImprintArray(j);
                break;
            case 16:
                paramObject = localCTParaRPrOriginalImpl.insertNewSnapToGrid(j);
                break;
            case 15:
                paramObject = localCTParaRPrOriginalImpl.getSnapToGridArray(j);
                break;
            case 14:
                paramObject = localCTParaRPrOriginalImpl.insertNewStrike(j);
                break;
            case 13:
                paramObject = localCTParaRPrOriginalImpl.insertNewSzCs(j);
                break;
            case 12:
                paramObject = localCTParaRPrOriginalImpl.getSzCsArray(j);
                break;
            case 11:
                paramObject = localCTParaRPrOriginalImpl.insertNewOutline(j);
                break;
            case 10:
                paramObject = localCTParaRPrOriginalImpl.getOutlineArray(j);
                break;
            case 9:
                paramObject = localCTParaRPrOriginalImpl.insertNewU(j);
                break;
            case 8:
                paramObject = localCTParaRPrOriginalImpl.getUArray(j);
                break;
            case 7:
                // Example: with index 7, apply(0) creates a new size element at position 0 and
                // returns it, while with index 6, apply(0) returns the element already there.
                paramObject = localCTParaRPrOriginalImpl.insertNewSz(j);
                break;
            case 6:
                paramObject = localCTParaRPrOriginalImpl.getSzArray(j);
                break;
            case 5:
                paramObject = localCTParaRPrOriginalImpl.getStrikeArray(j);
                break;
            case 4:
                paramObject = localCTParaRPrOriginalImpl.insertNewVanish(j);
                break;
            case 3:
                paramObject = localCTParaRPrOriginalImpl.getVanishArray(j);
                break;
            case 2:
                paramObject = localCTParaRPrOriginalImpl.insertNewKern(j);
                break;
            case 1:
                paramObject = localCTParaRPrOriginalImpl.getKernArray(j);
                break;
            case 0:
                paramObject = localCTParaRPrOriginalImpl.getSpecVanishArray(j);
        }
        return paramObject;
    }
}
