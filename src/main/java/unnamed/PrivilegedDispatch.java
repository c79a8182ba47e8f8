/*
 * A PrivilegedAction that makes one of two fixed calls with its two stored objects and returns
 * that call's result. Kind 0 passes them as a MethodHandle and a ByteBuffer to CleanerUtil.c; any
 * other kind passes them as a String and a Locale to Messages.a.
 */
package unnamed;

import java.lang.invoke.MethodHandle;
import java.nio.ByteBuffer;
import java.security.PrivilegedAction;
import java.util.Locale;

import org.apache.commons.compress.harmony.archive.internal.nls.Messages;
import org.apache.poi.poifs.nio.CleanerUtil;

public final class PrivilegedDispatch implements PrivilegedAction {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind comes first, then the two objects in the order each call takes them.
     */
    public PrivilegedDispatch(int i, Object inv, Object buf) {
        this.kind = i;
        this.first = inv;
        this.second = buf;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            default:
                break;
            case 0:
                return CleanerUtil.c((MethodHandle) first, (ByteBuffer) second);
        }

        // Any kind other than 0 falls through to this call, so the stored objects must then be a
        // String and a Locale.
        return Messages.a((String) first, (Locale) second);
    }
}
