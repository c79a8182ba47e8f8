/*
 * Holds, in final fields, the conditions for running work: a network requirement, four
 * device-state flags, two content-trigger delays and a set of content URI triggers. Instances are
 * built from explicit values or copied from another, and they compare, hash and print by all eight
 * fields. NONE is the default with no requirements.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public final class WorkConstraints {
    public final NetworkRequirement networkType;

    public final boolean requiresCharging;

    public final boolean requiresBatteryNotLow;

    public final boolean requiresStorageNotLow;

    public final long contentTriggerUpdateDelayMillis;

    public final long contentTriggerMaxDelayMillis;

    public final boolean requiresDeviceIdle;

    public final Set contentUriTriggers;

    /**
     * No network needed, all four flags false, both delays -1 and an empty trigger set; because
     * the flags are all false, the constructor's flag order does not matter here.
     */
    public static final WorkConstraints NONE = new WorkConstraints(Objects.requireNonNull(NetworkRequirement.NOT_REQUIRED), false, false, false, false, -1L, -1L, EmptyTriggerSet.INSTANCE);

    public WorkConstraints(WorkConstraints workConstraints) {
        // A null source throws NullPointerException here, before any field is read.
        workConstraints.getClass();
        this.requiresCharging = workConstraints.requiresCharging;
        this.requiresDeviceIdle = workConstraints.requiresDeviceIdle;
        this.networkType = workConstraints.networkType;
        this.requiresBatteryNotLow = workConstraints.requiresBatteryNotLow;
        this.requiresStorageNotLow = workConstraints.requiresStorageNotLow;
        // The trigger set is shared by reference, so both objects hold the same Set.
        this.contentUriTriggers = workConstraints.contentUriTriggers;
        this.contentTriggerUpdateDelayMillis = workConstraints.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = workConstraints.contentTriggerMaxDelayMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, then compares every scalar field before the trigger set,
        // returning false on the first mismatch.
        if (obj != null && WorkConstraints.class.equals(obj.getClass())) {
            WorkConstraints workConstraints = (WorkConstraints) obj;
            if (this.requiresCharging != workConstraints.requiresCharging) {
                return false;
            }
            if (this.requiresDeviceIdle != workConstraints.requiresDeviceIdle) {
                return false;
            }
            if (this.requiresBatteryNotLow != workConstraints.requiresBatteryNotLow) {
                return false;
            }
            if (this.requiresStorageNotLow != workConstraints.requiresStorageNotLow) {
                return false;
            }
            if (this.contentTriggerUpdateDelayMillis != workConstraints.contentTriggerUpdateDelayMillis) {
                return false;
            }
            if (this.contentTriggerMaxDelayMillis != workConstraints.contentTriggerMaxDelayMillis) {
                return false;
            }
            // The network requirement is compared by identity (!=), not with equals.
            if (this.networkType != workConstraints.networkType) {
                return false;
            }
            return StringUtils2.areEqual(this.contentUriTriggers, workConstraints.contentUriTriggers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds network, charging, idle, battery and storage into one value with the usual
        // multiply-by-31 step, where true adds 1 and false adds 0.
        int flagsHash = ((((this.networkType.hashCode() * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (this.requiresBatteryNotLow ? 1 : 0)) * 31 + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        long updateDelay = this.contentTriggerUpdateDelayMillis;
        long maxDelay = this.contentTriggerMaxDelayMillis;
        // The two delays are mixed in next with Long.hashCode, and the trigger set's hash is added
        // last without a further multiply.
        return this.contentUriTriggers.hashCode() + ((flagsHash + Long.hashCode(updateDelay)) * 31 + Long.hashCode(maxDelay)) * 31;
    }

    @Override
    public final String toString() {
        return "Constraints{requiredNetworkType=" + this.networkType + ", requiresCharging=" + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow=" + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers=" + this.contentUriTriggers + ", }";
    }

    /**
     * The parameter order is charging, idle, battery, then storage, which differs from the order
     * the fields are declared in.
     */
    public WorkConstraints(NetworkRequirement networkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set set) {
        // A null network or trigger set throws NullPointerException here; the delays and flags are
        // stored as given, with no range check.
        networkType.getClass();
        set.getClass();
        this.networkType = networkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = set;
    }
}
