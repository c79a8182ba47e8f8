/*
 * Exposes one indexed setter of a WordprocessingML run as a BiConsumer: the kind chosen at
 * construction picks which array element of the run accept() replaces. The first argument is
 * unboxed to the index and the second is cast to that element's type, so a mismatched value throws
 * ClassCastException only when accept() runs. Kinds 0 to 28 each select a distinct setter, and any
 * other kind, negative ones included, falls through to the break setter.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFldChar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdnRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPTab;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPicture;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRuby;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSym;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunSetter implements BiConsumer {

        public final int kind;
        public final CTRImpl run;

        public RunSetter(CTRImpl run, int kind) {
            this.kind = kind;
            this.run = run;
        }

        @Override
        public final void accept(Object x, Object y ) {
            switch ( kind ) {
            case 0:
                // Kinds 0 and 27 take a CTFtnEdnRef, unlike kinds 20 and 18, whose similarly named
                // setters take a CTEmpty.
                run.setFootnoteReferenceArray(((int) x ), (CTFtnEdnRef) y);
                break;
            case 1:
                // Kinds 1, 2, 7, 8, 9, 10, 12, 14, 15, 16, 17, 18, 20, 22, 25 and 28 all take a
                // CTEmpty, so a value meant for one of them is accepted by any other without
                // error.
                run.setMonthLongArray(((int) x ), (CTEmpty) y);
                break;
            case 2:
                run.setSoftHyphenArray(((int) x ), (CTEmpty) y);
                break;
            case 3:
                // Kinds 3, 19, 21 and 24 all take a CTText, so passing the wrong one of these
                // kinds stores the text under a different element rather than failing.
                run.setInstrTextArray(((int) x ), (CTText) y);
                break;
            case 4:
                run.setFldCharArray(((int) x ), (CTFldChar) y);
                break;
            case 5:
                run.setContentPartArray(((int) x ), (CTRel) y);
                break;
            case 6:
                run.setRubyArray(((int) x ), (CTRuby) y);
                break;
            case 7:
                run.setSeparatorArray(((int) x ), (CTEmpty) y);
                break;
            case 8:
                run.setDayShortArray(((int) x ), (CTEmpty) y);
                break;
            case 9:
                run.setDayLongArray(((int) x ), (CTEmpty) y);
                break;
            case 10:
                run.setCrArray(((int) x ), (CTEmpty) y);
                break;
            case 11:
                run.setDrawingArray(((int) x ), (CTDrawing) y);
                break;
            case 12:
                run.setContinuationSeparatorArray(((int) x ), (CTEmpty) y);
                break;
            case 13:
                run.setSymArray(((int) x ), (CTSym) y);
                break;
            case 14:
                run.setYearShortArray(((int) x ), (CTEmpty) y);
                break;
            case 15:
                run.setTabArray(((int) x ), (CTEmpty) y);
                break;
            case 16:
                run.setAnnotationRefArray(((int) x ), (CTEmpty) y);
                break;
            case 17:
                run.setPgNumArray(((int) x ), (CTEmpty) y);
                break;
            case 18:
                run.setEndnoteRefArray(((int) x ), (CTEmpty) y);
                break;
            case 19:
                run.setTArray(((int) x ), (CTText) y);
                break;
            case 20:
                run.setFootnoteRefArray(((int) x ), (CTEmpty) y);
                break;
            case 21:
                run.setDelInstrTextArray(((int) x ), (CTText) y);
                break;
            case 22:
                run.setNoBreakHyphenArray(((int) x ), (CTEmpty) y);
                break;
            case 23:
                run.setPictArray(((int) x ), (CTPicture) y);
                break;
            case 24:
                run.setDelTextArray(((int) x ), (CTText) y);
                break;
            case 25:
                run.setYearLongArray(((int) x ), (CTEmpty) y);
                break;
            case 26:
                run.setPtabArray(((int) x ), (CTPTab) y);
                break;
            case 27:
                run.setEndnoteReferenceArray(((int) x ), (CTFtnEdnRef) y);
                break;
            case 28:
                run.setMonthShortArray(((int) x ), (CTEmpty) y);
                break;
            // Reached for kind 29 and every unlisted value; an out-of-range kind is not rejected
            // but sets a break, and only a y that is not a CTBr fails here.
            default:
                run.setBrArray(((int) x ), (CTBr) y);
                break;
            }
        }
    }
