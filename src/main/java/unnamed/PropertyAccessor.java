/*
 * Kotlin property reference that reads a value by calling the property's getter reflectively on
 * the receiver passed to get.
 */
package unnamed;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class PropertyAccessor extends PropertyReferenceBase {
    /**
     * Unbound: passes NO_RECEIVER, so each get call must supply the receiver.
     */
    public PropertyAccessor(Class owner, String name, String signature, int flags) {
        super(ReferenceNoReceiver.NO_RECEIVER, owner, name, signature, flags);
    }

    public PropertyAccessor(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
    
    /**
     * The owner must be a ClassBasedDeclarationContainer or the cast throws; the last flag is 0
     * when the owner is a KClass and 1 otherwise.
     */
    public PropertyAccessor(KDeclarationContainer owner, String name, String signature) {
        super(ReferenceNoReceiver.NO_RECEIVER, ((ClassBasedDeclarationContainer) owner).getJClass(), name, signature, !(owner instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }
}
