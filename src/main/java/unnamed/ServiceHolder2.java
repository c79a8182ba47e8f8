/*
 * Holds one HeldService reference, fixed at construction and exposed as a field.
 */
package unnamed;

public final class ServiceHolder2 extends Holder {
    public final HeldService service;

    public ServiceHolder2(HeldService service) {
        this.service = service;
    }
}
