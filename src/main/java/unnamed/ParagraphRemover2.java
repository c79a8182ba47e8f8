/*
 * Acts as a consumer of element indexes for a drawing paragraph, so it can be handed to a forEach
 * over indexes. The kind of removal is fixed when the object is built.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

// Removes the run, field or line break at the given index, depending on removeType.
public final class ParagraphRemover2 implements Consumer {
    public final CTTextParagraphImpl paragraph;
    public final int removeType;
    public ParagraphRemover2(CTTextParagraphImpl paragraph, int removeType) {
        this.removeType = removeType;
        this.paragraph = paragraph;
    }

    @Override 
    public final void accept(Object object) {
        switch (this.removeType) {
            case 0: {
                paragraph.removeR(((Integer)object).intValue());
                break;
            }
            case 1: {
                paragraph.removeFld(((Integer)object).intValue());
                break;
            }
            // Any removeType other than 0 or 1 removes a line break. Each accepted value must be
            // an Integer, or the cast fails.
            default: {
                paragraph.removeBr(((Integer)object).intValue());
                break;
            }
        }
    }

}
