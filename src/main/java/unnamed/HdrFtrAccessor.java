/*
 * Turns one indexed accessor of a Word header or footer XML bean into a Function that takes an
 * Integer index, so get-at-index and insert-at-index calls can be passed around uniformly. The
 * selector fixed at construction picks both the element kind and whether the call reads an
 * existing element or inserts a new one at that index. Selectors 0 to 28 each map to one method,
 * and every other value inserts a new math paragraph.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHdrFtrImpl;

public final class HdrFtrAccessor implements Function {
    public final int selector;
    public final CTHdrFtrImpl target;

    public HdrFtrAccessor(CTHdrFtrImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // A null argument fails on unboxing, and a non-Integer argument fails with
        // ClassCastException.
        int index = (Integer) obj;
        switch (selector) {
            case 0: return target.getAltChunkArray(index);
            case 1: return target.insertNewAltChunk(index);
            case 2: return target.getPermEndArray(index);
            case 3: return target.insertNewPermEnd(index);
            case 4: return target.getCustomXmlDelRangeStartArray(index);
            case 5: return target.insertNewCustomXmlDelRangeStart(index);
            case 6: return target.getPermStartArray(index);
            case 7: return target.insertNewPermStart(index);
            case 8: return target.getCustomXmlMoveFromRangeEndArray(index);
            case 9: return target.insertNewCustomXmlMoveFromRangeEnd(index);
            case 10: return target.getCustomXmlInsRangeStartArray(index);
            case 11: return target.insertNewCustomXmlInsRangeStart(index);
            // The table getter sits at 12 and its insert at 21, so from 13 to 20 getters fall on
            // odd selectors rather than even ones.
            case 12: return target.getTblArray(index);
            case 13: return target.getMoveFromRangeEndArray(index);
            case 14: return target.insertNewMoveFromRangeEnd(index);
            case 15: return target.getCommentRangeStartArray(index);
            case 16: return target.insertNewCommentRangeStart(index);
            case 17: return target.getInsArray(index);
            case 18: return target.insertNewIns(index);
            case 19: return target.getCustomXmlMoveFromRangeStartArray(index);
            case 20: return target.insertNewCustomXmlMoveFromRangeStart(index);
            case 21: return target.insertNewTbl(index);
            case 22: return target.getCustomXmlInsRangeEndArray(index);
            case 23: return target.insertNewCustomXmlInsRangeEnd(index);
            case 24: return target.getSdtArray(index);
            case 25: return target.insertNewSdt(index);
            case 26: return target.getCustomXmlArray(index);
            case 27: return target.insertNewCustomXml(index);
            case 28: return target.getOMathParaArray(index);
            // Also reached by selector 29 and by any negative selector or one above 29.
            default: return target.insertNewOMathPara(index);
        }
    }
}
