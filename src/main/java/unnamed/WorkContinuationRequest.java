/*
 * Work continuation that passes its UUID, continuation graph and set straight to
 * WorkContinuationBase and adds no behavior.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkContinuationRequest extends WorkContinuationBase {
    public WorkContinuationRequest(UUID id, ContinuationGraph continuationGraph, LinkedHashSet linkedHashSet) {
        super(id, continuationGraph, linkedHashSet);
    }
}
