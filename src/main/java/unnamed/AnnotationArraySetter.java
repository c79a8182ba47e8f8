/*
 * Adapts an annotation element's two indexed setters to a two-argument consumer: the first
 * argument is an Integer index and the second is the element to store there, while the kind fixed
 * at construction picks which list is written.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.AppinfoDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.DocumentationDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationArraySetter implements BiConsumer {
    public final int kind;
    public final AnnotationDocumentImpl.AnnotationImpl annotation;

    public AnnotationArraySetter(AnnotationDocumentImpl.AnnotationImpl impl, int i) {
        this.kind = i;
        this.annotation = impl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        AnnotationDocumentImpl.AnnotationImpl impl = this.annotation;
        int i2 = (Integer) obj;
        // Kind 0 writes documentation entries, and any other kind writes appinfo entries, not only
        // kind 1; a mismatched element type throws ClassCastException.
        switch (i) {
            case 0:
                impl.setDocumentationArray(i2, (DocumentationDocument.Documentation) obj2);
                break;
            default:
                impl.setAppinfoArray(i2, (AppinfoDocument.Appinfo) obj2);
                break;
        }
    }
}
