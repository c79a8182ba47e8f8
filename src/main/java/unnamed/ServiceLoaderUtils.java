/*
 * Collects service implementations into one sequential stream. A ServiceLoaderSpliterator built
 * from the caller lookup's class loader supplies them, OSGi services are appended when
 * OsgiServices reports itself available, and the result is filtered through a TypedPredicate.
 * loadServices performs the single reflective ServiceLoader.load call and returns an empty list
 * instead of throwing.
 */
package unnamed;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collections;
import java.util.HashSet;
import java.util.ServiceLoader;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public abstract class ServiceLoaderUtils {
    public static final MethodType LOAD_METHOD_TYPE = MethodType.methodType(ServiceLoader.class, (Class<?>) Class.class, (Class<?>) ClassLoader.class);

    public static Iterable loadServices(Class cls, ClassLoader classLoader, MethodHandles.Lookup lookup, boolean z) {
        try {
            // invokeExact demands that the argument and cast return types match LOAD_METHOD_TYPE
            // exactly, hence the cast to ServiceLoader.
            return (ServiceLoader) lookup.findStatic(ServiceLoader.class, "load", LOAD_METHOD_TYPE).invokeExact(cls, classLoader);
        } catch (Throwable th) {
            // Any failure, including a failed findStatic, yields an empty list; the flag only
            // decides whether it is logged.
            if (z) {
                LoggerHolder.getLogger().error("Unable to load services for service {}", (Object) cls, th);
            }
            return Collections.EMPTY_LIST;
        }
    }

    public static Stream loadServiceStream(Class cls, MethodHandles.Lookup lookup, boolean z) {
        ClassLoader classLoader = lookup.lookupClass().getClassLoader();
        Stream stream = StreamSupport.stream(new ServiceLoaderSpliterator(cls, classLoader, lookup, z), false);
        if (OsgiServices.available) {
            stream = Stream.concat(stream, OsgiServices.loadServices(cls, lookup, z));
        }
        // A fresh HashSet is created on every call, so the filter's set is never shared between
        // returned streams.
        return stream.filter(new TypedPredicate(new HashSet(), 5));
    }
}
