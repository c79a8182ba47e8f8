/*
 * Function that takes an XmlCursor and passes it, with the held paragraph, to one of three static
 * XWPFParagraph methods picked by mode: 0, 1, or any other value. The argument must be an
 * XmlCursor, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.xmlbeans.XmlCursor;

public final class ParagraphFunction implements Function {
    public final int mode;
    public final XWPFParagraph paragraph;

    public ParagraphFunction(XWPFParagraph paragraph, int mode) {
        this.mode = mode;
        this.paragraph = paragraph;
    }

    @Override
    public final Object apply(Object argument) {
        int mode = this.mode;
        XWPFParagraph paragraph = this.paragraph;
        XmlCursor cursor = (XmlCursor) argument;
        switch (mode) {
            case 0:
                return XWPFParagraph.b(paragraph, cursor);
            case 1:
                return XWPFParagraph.c(paragraph, cursor);
            default:
                return XWPFParagraph.d(paragraph, cursor);
        }
    }
}
