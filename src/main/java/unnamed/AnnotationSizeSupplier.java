/*
 * Reports a fresh count from an XML schema annotation each time get is called: kind 0 yields the
 * number of documentation elements and any other kind the number of appinfo elements, boxed as an
 * Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationSizeSupplier implements Supplier {
    public final int kind;
    public final AnnotationDocumentImpl.AnnotationImpl annotation;

    public AnnotationSizeSupplier(AnnotationDocumentImpl.AnnotationImpl ann, int type) {
        this.kind = type;
        this.annotation = ann;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return annotation.sizeOfDocumentationArray();
            case 1:
            default:
                return annotation.sizeOfAppinfoArray();
        }
    }
}
