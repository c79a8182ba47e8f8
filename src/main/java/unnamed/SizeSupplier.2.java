package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

// Supplies the size of one of the run property arrays, picked by index.
public final class SizeSupplier implements Supplier
{
    public final int index;
    public final CTParaRPrOriginalImpl props;

    /**
     * A null props is not rejected here; it fails with a NullPointerException only when get is
     * called.
     */
    public SizeSupplier( CTParaRPrOriginalImpl props, int index )
    {
        this.index = index;
        this.props = props;
    }

    /**
     * Returns the element count of the array chosen by index, boxed as an Integer. Each index is
     * tied to one array, so reordering the cases changes what every existing caller reads.
     */
    @Override
    public final Object get()
    {
        int kind = this.index;
        CTParaRPrOriginalImpl props = this.props;
        int size;
        switch ( kind )
        {
            case 0:
                size = props.sizeOfKernArray();
                break;
            case 1:
                size = props.sizeOfVanishArray();
                break;
            case 2:
                size = props.sizeOfSzArray();
                break;
            case 3:
                size = props.sizeOfUArray();
                break;
            case 4:
                size = props.sizeOfOutlineArray();
                break;
            case 5:
                size = props.sizeOfSzCsArray();
                break;
            case 6:
                size = props.sizeOfSnapToGridArray();
                break;
            case 7:
                size = props.sizeOfImprintArray();
                break;
            case 8:
                size = props.sizeOfFitTextArray();
                break;
            case 9:
                size = props.sizeOfNoProofArray();
                break;
            case 10:
                size = props.sizeOfStrikeArray();
                break;
            case 11:
                size = props.sizeOfVertAlignArray();
                break;
            case 12:
                size = props.sizeOfSmallCapsArray();
                break;
            case 13:
                size = props.sizeOfWebHiddenArray();
                break;
            case 14:
                size = props.sizeOfHighlightArray();
                break;
            case 15:
                size = props.sizeOfBdrArray();
                break;
            case 16:
                size = props.sizeOfRFontsArray();
                break;
            case 17:
                size = props.sizeOfLangArray();
                break;
            case 18:
                size = props.sizeOfShadowArray();
                break;
            case 19:
                size = props.sizeOfEmArray();
                break;
            case 20:
                size = props.sizeOfOMathArray();
                break;
            case 21:
                size = props.sizeOfWArray();
                break;
            case 22:
                size = props.sizeOfEmbossArray();
                break;
            case 23:
                size = props.sizeOfICsArray();
                break;
            case 24:
                size = props.sizeOfShdArray();
                break;
            case 25:
                size = props.sizeOfRStyleArray();
                break;
            case 26:
                size = props.sizeOfDstrikeArray();
                break;
            case 27:
                size = props.sizeOfSpecVanishArray();
                break;
            case 28:
                size = props.sizeOfEffectArray();
                break;
            // Index 29 and every other value outside 0 to 28, negatives included, land here and
            // report the cs array count rather than throwing.
            default:
                size = props.sizeOfCsArray();
        }

        return size;
    }
}
