/*
 * Supplier over one paragraph-properties element whose kind picks a child to return. Kinds 0, 1
 * and 4 create and return a new spacing-before, line-spacing or spacing-after child. Kinds 2, 3
 * and any other kind return the current spacing-before, spacing-after or line-spacing child.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;

public final class ParagraphPropertySupplier implements Supplier {
    public final int kind;
    public final CTTextParagraphProperties properties;

    public ParagraphPropertySupplier(CTTextParagraphProperties cTTextParagraphProperties, int kind) {
        this.kind = kind;
        this.properties = cTTextParagraphProperties;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        CTTextParagraphProperties cTTextParagraphProperties = this.properties;
        switch (kind) {
            case 0:
                // Each get() on an add kind creates another child, so calling it twice adds two.
                return cTTextParagraphProperties.addNewSpcBef();
            case 1:
                return cTTextParagraphProperties.addNewLnSpc();
            case 2:
                return cTTextParagraphProperties.getSpcBef();
            case 3:
                return cTTextParagraphProperties.getSpcAft();
            case 4:
                return cTTextParagraphProperties.addNewSpcAft();
            default:
                return cTTextParagraphProperties.getLnSpc();
        }
    }
}
