/*
 * Adapts one call on an XML schema annotation to a Function over an Integer index, with the
 * operation fixed at construction choosing the call each apply makes. Operation 0 reads a
 * documentation element, 1 inserts a new one, 2 reads an appinfo element, and any other value
 * inserts a new appinfo element.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationAccessor implements Function {
    public final int operation;
    public final AnnotationDocumentImpl.AnnotationImpl annotation;

    public AnnotationAccessor(AnnotationDocumentImpl.AnnotationImpl annotationImpl, int i) {
        this.operation = i;
        this.annotation = annotationImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.operation;
        AnnotationDocumentImpl.AnnotationImpl annotationImpl = this.annotation;
        // The argument must be an Integer: another type throws ClassCastException and null throws
        // NullPointerException while unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return annotationImpl.getDocumentationArray(intValue);
            case 1:
                return annotationImpl.insertNewDocumentation(intValue);
            case 2:
                return annotationImpl.getAppinfoArray(intValue);
            default:
                // Catch-all branch: operation 3 and an unexpected value such as 9 both insert
                // appinfo at the index.
                return annotationImpl.insertNewAppinfo(intValue);
        }
    }
}
