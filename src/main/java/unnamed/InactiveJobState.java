/*
 * Coroutine job state that is incomplete but never active, wrapping the node list given at
 * construction and returning it unchanged.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class InactiveJobState implements Incomplete {
    public final NodeList list;

    public InactiveJobState(NodeList nodeList) {
        this.list = nodeList;
    }

    @Override // kotlinx.coroutines.Incomplete
    public final NodeList getList() {
        return this.list;
    }

    @Override // kotlinx.coroutines.Incomplete
    public final boolean isActive() {
        return false;
    }
}
