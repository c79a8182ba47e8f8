/*
 * Wraps a CTPresetColorImpl and a collection id into a Supplier that returns, on each get, the
 * current element count of one of the preset color's repeated color-transform child arrays. The id
 * is fixed at construction, while the count is read anew on every call, so it reflects children
 * added to or removed from the same object after the supplier was made. The int count is returned
 * boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorSizeSupplier
        implements Supplier {
    /**
     * Ids 0 through 26 each select one array in the switch below; every other value, including
     * negatives, selects the blue-offset array.
     */
    public final int val$collectionID;
    public final CTPresetColorImpl val$object;

    public PresetColorSizeSupplier(CTPresetColorImpl object, int collectionId) {
        this.val$collectionID = collectionId;
        this.val$object = object;
    }

    /**
     * Reads the size on each call with no caching. Example: an id of 7 calls sizeOfShadeArray(),
     * so a color with two shade children gives 2, and gives 3 after a third shade is added.
     */
    @Override
    public final Object get() {
        int collectionId = this.val$collectionID;
        CTPresetColorImpl object = this.val$object;
        int size;
        switch (collectionId) {
            case 0:
                size = object.sizeOfGreenModArray();
                break;
            case 1:
                size = object.sizeOfHueModArray();
                break;
            case 2:
                size = object.sizeOfRedModArray();
                break;
            case 3:
                size = object.sizeOfInvArray();
                break;
            case 4:
                size = object.sizeOfBlueModArray();
                break;
            case 5:
                size = object.sizeOfAlphaOffArray();
                break;
            case 6:
                size = object.sizeOfGammaArray();
                break;
            case 7:
                size = object.sizeOfShadeArray();
                break;
            case 8:
                size = object.sizeOfGreenArray();
                break;
            case 9:
                size = object.sizeOfLumArray();
                break;
            case 10:
                size = object.sizeOfHueOffArray();
                break;
            case 11:
                size = object.sizeOfTintArray();
                break;
            case 12:
                size = object.sizeOfRedOffArray();
                break;
            case 13:
                size = object.sizeOfBlueArray();
                break;
            case 14:
                size = object.sizeOfSatArray();
                break;
            case 15:
                size = object.sizeOfSatOffArray();
                break;
            case 16:
                size = object.sizeOfAlphaArray();
                break;
            case 17:
                size = object.sizeOfCompArray();
                break;
            case 18:
                size = object.sizeOfGrayArray();
                break;
            case 19:
                size = object.sizeOfGreenOffArray();
                break;
            case 20:
                size = object.sizeOfLumOffArray();
                break;
            case 21:
                size = object.sizeOfHueArray();
                break;
            case 22:
                size = object.sizeOfLumModArray();
                break;
            case 23:
                size = object.sizeOfAlphaModArray();
                break;
            case 24:
                size = object.sizeOfRedArray();
                break;
            case 25:
                size = object.sizeOfInvGammaArray();
                break;
            case 26:
                size = object.sizeOfSatModArray();
                break;
            // The default branch serves as the 28th case and also catches every id outside 0 to
            // 26.
            default:
                size = object.sizeOfBlueOffArray();
                break;
        }
        // The int is autoboxed to Integer to fit the raw Supplier's Object return type.
        return size;
    }
}
