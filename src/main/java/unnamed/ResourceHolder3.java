/*
 * Holds an insertion-ordered map and key set, a volatile released flag and a pool object.
 * closeQuietly skips null and passes any close exception to a handler instead of throwing it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceHolder3 {
    public final MathFunction pool = new MathFunction(14);
    public volatile boolean released;
    public final LinkedHashMap entries = new LinkedHashMap();
    public final LinkedHashSet keys = new LinkedHashSet();

    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                MapBuilder.closeResource(autoCloseable);
            } catch (Exception e) {
                ExceptionLogger.handle(e);
            }
        }
    }
}
