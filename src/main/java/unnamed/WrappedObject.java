/*
 * Passes its single constructor argument straight to AnnotatedLoaderFactory.
 */
package unnamed;

public final class WrappedObject extends AnnotatedLoaderFactory {

    public WrappedObject(Object obj) {
        super(obj);
    }
}
