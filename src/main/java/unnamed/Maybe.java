/*
 * Optional reference: absent() hands out the shared Absent instance, while present() wraps its
 * argument in a new Present.
 */
package unnamed;

import java.io.Serializable;

public abstract class Maybe implements Serializable {

    public abstract boolean isPresent();

    public abstract Object get();

    public static <T> Maybe absent() {
        return Absent.INSTANCE;
    }

    public static <T> Maybe present(T reference) {
        return new Present(reference);
    }
}
