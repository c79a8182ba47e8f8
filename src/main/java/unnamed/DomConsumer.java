/*
 * Applies one of two static DomImpl operations to each accepted node together with the stored key;
 * kind 0 picks the first, any other kind the second, and every node must be a DomImpl.Dom.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomConsumer implements Consumer {
    public final String key;
    public final int kind;

    public DomConsumer(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final void accept(Object node) {
        switch(this.kind) {
            case 0:
                DomImpl.b(this.key, (DomImpl.Dom)node);
                break;
            default:
                DomImpl.d0(this.key, (DomImpl.Dom)node);
        }

    }
}
