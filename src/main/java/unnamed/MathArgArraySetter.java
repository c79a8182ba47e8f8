/*
 * Adapts one indexed array setter of a CTOMathArgImpl to the BiConsumer interface, so callers can
 * store an element at a position without naming the setter. The index chosen at construction
 * decides which of thirty setters every accept call reaches. position must be an Integer and
 * element the type that setter takes, and each call replaces one slot of the target's child array
 * in place.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTD;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTM;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTR;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;

public final class MathArgArraySetter implements BiConsumer {
	
	/**
	 * Selects the setter. Each of 0 to 28 maps to one named array, and any other value, whether
	 * negative or 29 and up, falls through to setPermEndArray.
	 */
	public final int index;
	/**
	 * The object passed in, not a copy, so every accept writes into it.
	 */
	public final CTOMathArgImpl target;
	
	public MathArgArraySetter(CTOMathArgImpl impl, int i) {
		index = i;
		target = impl;
	}
	
	@Override
	public final void accept(Object position, Object element) {
		switch (index) {
			// Example: new MathArgArraySetter(arg, 1).accept(2, d) calls setDArray(2, d),
			// replacing the D element at position 2, the third one.
			case 0:
			target.setCustomXmlMoveFromRangeEndArray((Integer)position, (CTMarkup)element);
			return;
			case 1:
			target.setDArray((Integer)position, (CTD)element);
			return;
			case 2:
			target.setOMathParaArray((Integer)position, (CTOMathPara)element);
			return;
			case 3:
			target.setBookmarkStartArray((Integer)position, (CTBookmark)element);
			return;
			case 4:
			target.setMoveFromRangeStartArray((Integer)position, (CTMoveBookmark)element);
			return;
			case 5:
			// Several arrays share an element type; indices 5, 7, 10, 13 and 24 all take
			// CTMarkupRange. A wrong index paired with a valid element therefore passes the cast
			// and writes to the wrong array.
			target.setMoveFromRangeEndArray((Integer)position, (CTMarkupRange)element);
			return;
			case 6:
			target.setDelArray((Integer)position, (CTRunTrackChange)element);
			return;
			case 7:
			target.setBookmarkEndArray((Integer)position, (CTMarkupRange)element);
			return;
			case 8:
			target.setMoveToRangeStartArray((Integer)position, (CTMoveBookmark)element);
			return;
			case 9:
			target.setCustomXmlInsRangeEndArray((Integer)position, (CTMarkup)element);
			return;
			case 10:
			target.setCommentRangeStartArray((Integer)position, (CTMarkupRange)element);
			return;
			case 11:
			target.setCustomXmlMoveToRangeEndArray((Integer)position, (CTMarkup)element);
			return;
			case 12:
			target.setHyperlinkArray((Integer)position, (CTHyperlink)element);
			return;
			case 13:
			target.setMoveToRangeEndArray((Integer)position, (CTMarkupRange)element);
			return;
			case 14:
			target.setCustomXmlDelRangeStartArray((Integer)position, (CTTrackChange)element);
			return;
			case 15:
			target.setCustomXmlMoveToRangeStartArray((Integer)position, (CTTrackChange)element);
			return;
			case 16:
			target.setCustomXmlDelRangeEndArray((Integer)position, (CTMarkup)element);
			return;
			case 17:
			target.setSdtArray((Integer)position, (CTSdtRun)element);
			return;
			case 18:
			target.setInsArray((Integer)position, (CTRunTrackChange)element);
			return;
			case 19:
			target.setMoveFromArray((Integer)position, (CTRunTrackChange)element);
			return;
			case 20:
			target.setFldSimpleArray((Integer)position, (CTSimpleField)element);
			return;
			case 21:
			target.setSmartTagArray((Integer)position, (CTSmartTagRun)element);
			return;
			case 22:
			target.setMoveToArray((Integer)position, (CTRunTrackChange)element);
			return;
			case 23:
			target.setPermStartArray((Integer)position, (CTPermStart)element);
			return;
			case 24:
			target.setCommentRangeEndArray((Integer)position, (CTMarkupRange)element);
			return;
			case 25:
			target.setCustomXmlInsRangeStartArray((Integer)position, (CTTrackChange)element);
			return;
			case 26:
			target.setMArray((Integer)position, (CTM)element);
			return;
			case 27:
			target.setProofErrArray((Integer)position, (CTProofErr)element);
			return;
			case 28:
			target.setRArray((Integer)position, (CTR)element);
			return;
			// The default branch also serves as index 29, and the index is never range-checked.
			default:
			target.setPermEndArray((Integer)position, (CTPerm)element);
			return;
		}
	}
}
