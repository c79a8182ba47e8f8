/*
 * Adapts one indexed array setter of a CTOMathImpl to BiConsumer, with the setter fixed at
 * construction by an int index. Each accept call casts position to Integer and element to the
 * setter's type, then replaces that slot in the target. The numbering is specific to this class:
 * the same number reaches a different array than in MathArgArraySetter, so an index must come from
 * the class it is used with.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTM;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTR;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;

/**
 * Thirty setters can be reached, including setCustomXmlArray and setOMathArray, which
 * MathArgArraySetter does not have.
 */
public final class OMathArraySetter2 implements BiConsumer {

  /**
   * Each of 0 through 28 picks one setter, and every other value, including negatives, ends in
   * setCustomXmlDelRangeStartArray.
   */
  public final int index;
  /**
   * Held by reference, so writes land directly in the object passed to the constructor.
   */
  public final CTOMathImpl target;

  public OMathArraySetter2(CTOMathImpl impl, int i) {
    index = i;
    target = impl;
  }

  @Override
  public final void accept(Object position, Object element) {
    switch (index) {
      // Example: with index 1, accept(0, m) calls setMArray(0, m), while index 1 in
      // MathArgArraySetter would call setDArray.
      case 0:
        target.setFldSimpleArray((Integer) position, (CTSimpleField) element);
        return;
      case 1:
        target.setMArray((Integer) position, (CTM) element);
        return;
      case 2:
        target.setMoveToArray((Integer) position, (CTRunTrackChange) element);
        return;
      case 3:
        target.setCommentRangeEndArray((Integer) position, (CTMarkupRange) element);
        return;
      case 4:
        target.setCustomXmlInsRangeEndArray((Integer) position, (CTMarkup) element);
        return;
      case 5:
        target.setOMathParaArray((Integer) position, (CTOMathPara) element);
        return;
      case 6:
        // Indices 2, 6, 19 and 26 all take CTRunTrackChange, so mixing them up still passes the
        // cast and writes to the wrong array.
        target.setInsArray((Integer) position, (CTRunTrackChange) element);
        return;
      case 7:
        target.setProofErrArray((Integer) position, (CTProofErr) element);
        return;
      case 8:
        target.setBookmarkStartArray((Integer) position, (CTBookmark) element);
        return;
      case 9:
        target.setBookmarkEndArray((Integer) position, (CTMarkupRange) element);
        return;
      case 10:
        target.setMoveFromRangeEndArray((Integer) position, (CTMarkupRange) element);
        return;
      case 11:
        target.setMoveFromRangeStartArray((Integer) position, (CTMoveBookmark) element);
        return;
      case 12:
        target.setHyperlinkArray((Integer) position, (CTHyperlink) element);
        return;
      case 13:
        target.setSdtArray((Integer) position, (CTSdtRun) element);
        return;
      case 14:
        target.setCommentRangeStartArray((Integer) position, (CTMarkupRange) element);
        return;
      case 15:
        target.setCustomXmlArray((Integer) position, (CTCustomXmlRun) element);
        return;
      case 16:
        target.setRArray((Integer) position, (CTR) element);
        return;
      case 17:
        target.setSmartTagArray((Integer) position, (CTSmartTagRun) element);
        return;
      case 18:
        target.setCustomXmlMoveFromRangeStartArray((Integer) position, (CTTrackChange) element);
        return;
      case 19:
        target.setMoveFromArray((Integer) position, (CTRunTrackChange) element);
        return;
      case 20:
        target.setPermStartArray((Integer) position, (CTPermStart) element);
        return;
      case 21:
        // Index 21 writes a nested OMath element into this OMath's own child array.
        target.setOMathArray((Integer) position, (CTOMath) element);
        return;
      case 22:
        target.setMoveToRangeStartArray((Integer) position, (CTMoveBookmark) element);
        return;
      case 23:
        target.setCustomXmlInsRangeStartArray((Integer) position, (CTTrackChange) element);
        return;
      case 24:
        // In the same way, indices 4, 24, 27 and 28 all take CTMarkup.
        target.setCustomXmlMoveFromRangeEndArray((Integer) position, (CTMarkup) element);
        return;
      case 25:
        target.setCustomXmlMoveToRangeStartArray((Integer) position, (CTTrackChange) element);
        return;
      case 26:
        target.setDelArray((Integer) position, (CTRunTrackChange) element);
        return;
      case 27:
        target.setCustomXmlDelRangeEndArray((Integer) position, (CTMarkup) element);
        return;
      case 28:
        target.setCustomXmlMoveToRangeEndArray((Integer) position, (CTMarkup) element);
        return;
      // There is no case 29, so 29 and any out-of-range index end up here.
      default:
        target.setCustomXmlDelRangeStartArray((Integer) position, (CTTrackChange) element);
        return;
    }
  }
}
