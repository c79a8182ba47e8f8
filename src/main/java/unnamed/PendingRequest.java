/*
 * Mutable holder for one request: owner fixed at construction, the given id stored in value, and
 * type, handler, key, done and result starting unset.
 */
package unnamed;

public final class PendingRequest {
    public Class<?> type;
    public TypeInclusionMode handler;
    public String key;
    public Object value;
    public boolean done;
    public Object result;
    public final PendingRequestOwner owner;

    public PendingRequest(PendingRequestOwner owner, Object id) {
        this.owner = owner;
        this.result = null;
        value = id;
    }
}
