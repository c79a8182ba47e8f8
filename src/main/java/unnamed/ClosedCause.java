/*
 * Holds the throwable that closed a channel as a value: instances are equal when their causes
 * match under StringUtils2.areEqual, and the hash is the cause's hash, or 0 for null.
 */
package unnamed;

public final class ClosedCause extends ChannelFailure {
	public final Throwable cause;

	public ClosedCause(Throwable th) {
		this.cause = th;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof ClosedCause) || !StringUtils2.areEqual(this.cause, ((ClosedCause) obj).cause)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		Object obj = this.cause;
		int hash = (obj != null) ? obj.hashCode() : 0;
		return hash;
	}

	@Override
	public final String toString() {
		return "Closed(" + this.cause + ")";
	}
}
