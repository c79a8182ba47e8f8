/*
 * A `Supplier` that reports how many child elements of one type a structured-document-tag cell
 * content element currently holds. The fixed `kind` passed in picks the type. Each kind maps to
 * one `sizeOf...Array` call on the wrapped XmlBeans implementation, and the int count is returned
 * boxed as an Integer through the Object return type. Kinds 0 to 26 select specific element lists,
 * and any other value goes to the move-from range start count. Because `kind` is final, a supplier
 * always counts the same list. Its result still follows the element's contents at each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

public final class SdtContentCellSizeSupplier implements Supplier {
    public final int kind;
    public final CTSdtContentCellImpl source;
    
    public SdtContentCellSizeSupplier(CTSdtContentCellImpl source, int kind) {
        this.kind=kind;
        this.source=source;
    }
    
    @Override
    public Object get() {
                    // Callers must use this exact numbering; for example kind 19 counts tc
                    // elements, kind 12 counts oMath elements and kind 16 counts sdt elements.
                    switch (kind) {
                case 0: return source.sizeOfMoveToRangeEndArray();
                case 1: return source.sizeOfCustomXmlArray();
                case 2: return source.sizeOfBookmarkEndArray();
                case 3: return source.sizeOfCustomXmlDelRangeEndArray();
                case 4: return source.sizeOfCustomXmlMoveToRangeEndArray();
                case 5: return source.sizeOfProofErrArray();
                case 6: return source.sizeOfCommentRangeStartArray();
                case 7: return source.sizeOfCustomXmlMoveFromRangeEndArray();
                case 8: return source.sizeOfMoveFromArray();
                case 9: return source.sizeOfCustomXmlMoveToRangeStartArray();
                case 10: return source.sizeOfDelArray();
                case 11: return source.sizeOfMoveToArray();
                case 12: return source.sizeOfOMathArray();
                case 13: return source.sizeOfCommentRangeEndArray();
                case 14: return source.sizeOfCustomXmlInsRangeEndArray();
                case 15: return source.sizeOfCustomXmlDelRangeStartArray();
                case 16: return source.sizeOfSdtArray();
                case 17: return source.sizeOfMoveToRangeStartArray();
                case 18: return source.sizeOfPermEndArray();
                case 19: return source.sizeOfTcArray();
                case 20: return source.sizeOfBookmarkStartArray();
                case 21: return source.sizeOfCustomXmlInsRangeStartArray();
                case 22: return source.sizeOfMoveFromRangeEndArray();
                case 23: return source.sizeOfCustomXmlMoveFromRangeStartArray();
                case 24: return source.sizeOfInsArray();
                case 25: return source.sizeOfOMathParaArray();
                case 26: return source.sizeOfPermStartArray();
                // Any kind outside 0 to 26, such as 27 or -1, lands here.
                default: return source.sizeOfMoveFromRangeStartArray();
            }
    }
}
