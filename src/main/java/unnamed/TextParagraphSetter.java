/*
 * Sets the element at an index in one of a paragraph's arrays, with kind 0 setting a regular text
 * run, kind 1 a text field and any other kind a line break.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextField;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextLineBreak;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

public final class TextParagraphSetter implements BiConsumer {
    public final int kind;
    public final CTTextParagraphImpl paragraph;

    public TextParagraphSetter(CTTextParagraphImpl paragraph, int kind) {
        this.kind = kind;
        this.paragraph = paragraph;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object index, Object element) {
        int kind = this.kind;
        CTTextParagraphImpl paragraph = this.paragraph;
        // The index must be an Integer and the element must have the type that belongs to the
        // kind, or the cast throws ClassCastException.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                paragraph.setRArray(intValue, (CTRegularTextRun) element);
                return;
            case 1:
                paragraph.setFldArray(intValue, (CTTextField) element);
                return;
            default:
                paragraph.setBrArray(intValue, (CTTextLineBreak) element);
                return;
        }
    }
}
