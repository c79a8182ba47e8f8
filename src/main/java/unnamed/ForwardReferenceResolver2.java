/*
 * Each instance is a pending forward reference with its own key and a map of values collected
 * after it. resolve searches the shared resolver's pendingResolvers list in order for the entry
 * whose id matches. It removes that entry and writes its key and value into the map just before
 * it, which is resolvedValues for the first entry. Its collected values move there too. An unknown
 * id is reported as an error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ForwardReferenceResolver2 extends IdReference {
    /**
     * Insertion order is kept, so putAll copies the values in the order they were collected.
     */
    public final LinkedHashMap pendingValues = new LinkedHashMap<>();
    public final CameraConfig resolver;
    public final Object key;

    public ForwardReferenceResolver2(CameraConfig cameraConfig, IdInfo idInfo, Class cls, Object obj) {
        super(idInfo, cls);
        this.resolver = cameraConfig;
        this.key = obj;
    }

    @Override
    public final void resolve(Object obj, Object obj2) {
        CameraConfig cameraConfig = this.resolver;
        Iterator it = ((ArrayList) cameraConfig.pendingResolvers).iterator();
        // Values collected after an unresolved entry belong to the map that precedes it.
        Map previous = (Map) cameraConfig.resolvedValues;
        while (it.hasNext()) {
            ForwardReferenceResolver2 forwardReferenceResolver2 = (ForwardReferenceResolver2) it.next();
            // For example, with pending entries [A, B] and B's id given, A does not match and the
            // target becomes A's map. B then matches, so B's key, value and pending values all go
            // into A's map.
            boolean zEquals = obj.equals(forwardReferenceResolver2.reference.getUnresolvedId());
            Map pendingValues = forwardReferenceResolver2.pendingValues;
            if (zEquals) {
                it.remove();
                previous.put(forwardReferenceResolver2.key, obj2);
                previous.putAll(pendingValues);
                return;
            }
            previous = pendingValues;
        }
        ErrorReporter.report("Trying to resolve a forward reference with id [", obj, "] that wasn't previously seen as unresolved.");
    }
}
