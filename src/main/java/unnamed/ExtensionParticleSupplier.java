/*
 * Exposes one content particle of an XML Schema extension type through Supplier, picked by kind: 0
 * the all group, 1 the sequence, 2 the choice, and any other value the group reference.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.ExtensionType;

public final class ExtensionParticleSupplier implements Supplier {
    /**
     * Fixed at construction. Negative values and values above 2 all select the group case.
     */
    public final int kind;
    public final ExtensionType extensionType;

    public ExtensionParticleSupplier(ExtensionType extensionType, int kind) {
        this.kind = kind;
        this.extensionType = extensionType;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.extensionType.getAll();
            case 1:
                return this.extensionType.getSequence();
            case 2:
                return this.extensionType.getChoice();
            default:
                return this.extensionType.getGroup();
        }
    }
}
