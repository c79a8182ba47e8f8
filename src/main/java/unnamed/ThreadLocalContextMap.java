/*
 * Per-thread store for read-only context data. Each instance keeps one ThreadLocal, and every read
 * sees only the calling thread's StringMap, or null if that thread has none. Equality, hashing and
 * text form all derive from that map. Whether new threads inherit the data is fixed from a
 * property when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.apache.logging.log4j.spi.ObjectThreadContextMap;
import org.apache.logging.log4j.spi.ReadOnlyThreadContextMap;
import org.apache.logging.log4j.spi.ThreadContextMap;
import org.apache.logging.log4j.util.StringMap;

public final class ThreadLocalContextMap implements ReadOnlyThreadContextMap, ObjectThreadContextMap {

    public static volatile boolean inheritable;

    public final ThreadLocal threadLocal;

    static {
        ContextProperties properties = ContextProperties.instance;
        properties.getIntegerProperty(16, "log4j2.ThreadContext.initial.capacity");
        // This is read once at class load. Changing the field later affects only instances
        // constructed afterwards.
        inheritable = properties.getBooleanProperty("isThreadContextMapInheritable", false);
    }

    public ThreadLocalContextMap() {
        // An inheritable instance gets a StringMapThreadLocal. Otherwise a plain ThreadLocal
        // starts empty in every thread.
        this.threadLocal = ThreadLocalContextMap.inheritable ? new StringMapThreadLocal(this, 1) : new ThreadLocal<>();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ThreadContextMap)) {
            return false;
        }
        ThreadContextMap other = (ThreadContextMap) obj;
        // The comparison uses the calling thread's view of both maps. Two maps with no data for
        // this thread are both null and compare equal.
        return Objects.equals(getImmutableMapOrNull(), other.getImmutableMapOrNull());
    }

    @Override
    public final Map getImmutableMapOrNull() {
        StringMap map = (StringMap) threadLocal.get();
        if (map == null) {
            return null;
        } else {
            // The returned map is wrapped as unmodifiable, so callers cannot change the thread's
            // data through it.
            return Collections.unmodifiableMap(map.toMap());
        }
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        StringMap map = (StringMap) threadLocal.get();
        // A thread with no map gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the map's
        // hash.
        result = prime * result + (map == null ? 0 : map.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        StringMap map = (StringMap) threadLocal.get();
        if (map == null) {
            // A thread with no map prints the same text as an empty map.
            return "{}";
        }
        return map.toString();
    }
}
