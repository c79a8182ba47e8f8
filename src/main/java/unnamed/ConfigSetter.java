/*
 * Adapts a config element into a BiConsumer that replaces one entry of an indexed child array:
 * kind 0 namespaces, 1 extensions, 2 user types, and any other kind qnames.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xmlconfig.Extensionconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.Nsconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.Qnameconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.Usertypeconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;

public final class ConfigSetter implements BiConsumer {
    /**
     * Fixed at construction, so an instance always writes the same array. Negative values and
     * values above 2 fall to the qname case.
     */
    public final int kind;
    public final ConfigDocumentImpl.ConfigImpl config;

    public ConfigSetter(ConfigDocumentImpl.ConfigImpl configImpl, int i) {
        this.kind = i;
        this.config = configImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument is unboxed as the array index and the second is cast to the
                // element type of the chosen array. A mismatch throws ClassCastException, and a
                // null index throws NullPointerException.
                this.config.setNamespaceArray(((Integer) obj).intValue(), (Nsconfig) obj2);
                return;
            case 1:
                this.config.setExtensionArray(((Integer) obj).intValue(), (Extensionconfig) obj2);
                return;
            case 2:
                this.config.setUsertypeArray(((Integer) obj).intValue(), (Usertypeconfig) obj2);
                return;
            default:
                this.config.setQnameArray(((Integer) obj).intValue(), (Qnameconfig) obj2);
                return;
        }
    }
}
