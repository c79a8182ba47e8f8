/*
 * Predicate that casts each argument to MethodUsage and returns InterfaceExtensionImpl.a for it;
 * other argument types throw ClassCastException.
 */
package unnamed;

import com.github.javaparser.resolution.MethodUsage;

import java.util.function.Predicate;

import org.apache.xmlbeans.impl.config.InterfaceExtensionImpl;

public final class MethodUsagePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return InterfaceExtensionImpl.a((MethodUsage) obj);
    }
}
