/*
 * Unchecked Android runtime exception that only passes its message to the superclass.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class AppRuntimeException2 extends AndroidRuntimeException {

    public AppRuntimeException2(String name) {
        super(name);
    }

}
