/*
 * Fragment violation whose message appends the given object's toString() to a fixed
 * retain-instance text.
 */
package unnamed;

import androidx.fragment.app.c;

public final class RetainInstanceException extends FragmentViolation {
    public RetainInstanceException(c fragment) {
        super(fragment, "Attempting to set retain instance for fragment ".concat(fragment.toString()));
    }
}
