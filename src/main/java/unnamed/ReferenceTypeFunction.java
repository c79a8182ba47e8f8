/*
 * Adapts InterfaceExtensionImpl.h to a Function over ReferenceType; an argument of any other type
 * throws ClassCastException.
 */
package unnamed;

import com.github.javaparser.ast.type.ReferenceType;

import java.util.function.Function;

import org.apache.xmlbeans.impl.config.InterfaceExtensionImpl;

public final class ReferenceTypeFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return InterfaceExtensionImpl.h((ReferenceType) obj);
    }
}
