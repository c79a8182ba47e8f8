/*
 * Function over a CTTextParagraphImpl that takes an int index. The fixed id chooses between
 * getting or inserting a field, run or line break at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

public final class TextParagraphAccessor implements Function {

    public final int id;
    public final CTTextParagraphImpl paragraph;

    public TextParagraphAccessor(CTTextParagraphImpl paragraph, int id) {
        this.id = id;
        this.paragraph = paragraph;
    }

    @Override
    public final Object apply(Object oint) {
        int id = this.id;
        CTTextParagraphImpl paragraph = this.paragraph;
        int v = (int) oint;
        // 0 gets a field, 1 gets a run, 2 inserts a run, 3 inserts a field and 4 gets a break.
        // Every other id inserts a break.
        switch (id) {
            case 0:
                return paragraph.getFldArray(v);
            case 1:
                return paragraph.getRArray(v);
            case 2:
                return paragraph.insertNewR(v);
            case 3:
                return paragraph.insertNewFld(v);
            case 4:
                return paragraph.getBrArray(v);
        }
        return paragraph.insertNewBr(v);
    }
}
