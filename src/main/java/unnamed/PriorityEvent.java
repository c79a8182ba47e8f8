/*
 * Immutable value pairing a payload with a required priority, with equality, hashing and a text
 * form.
 */
package unnamed;

public final class PriorityEvent {
    public final EventPayload payload;
    public final EventPriority priority;

    public PriorityEvent(EventPayload payload, EventPriority priority) {
        this.payload = payload;
        if (priority == null) {
            ErrorHelper.nullPointer("Null priority");
            // If the helper returns instead of throwing, throw null still raises a
            // NullPointerException.
            throw null;
        }
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PriorityEvent) {
                PriorityEvent priorityEvent = (PriorityEvent) obj;
                // Payloads are compared by identity, priorities by equals.
                if (this.payload != priorityEvent.payload) {
                    return false;
                }
                if (this.priority.equals(priorityEvent.priority)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant product wraps in int arithmetic to -721379959 before the XOR, and a null
        // payload throws here.
        int result = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003;
        return this.priority.hashCode() ^ result;
    }

    @Override
    public final String toString() {
        // The code field is always printed as the literal text null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
