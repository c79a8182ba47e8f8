/*
 * A single mutable state class that acts as a double, float, int or long state, depending on a
 * type code fixed at construction. It keeps one record field: b stores a record and g returns it,
 * both casting to the record class for that type. toString reads the record through
 * SnapshotReads.readable before formatting its value, so it shows the value readable at that
 * moment rather than the raw stored record.
 */
package unnamed;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotMutableState;

public abstract class MutableStateHolder extends ApiClient implements MutableDoubleState, SnapshotMutableState, MutableFloatState, MutableIntState, MutableLongState {
    /**
     * Holds the record for the current value. Its runtime class must match type: DoubleValueEntry
     * for 0, FloatValueEntry for 1, CounterNode for 2, LongValueEntry otherwise. A mismatch makes
     * the casts in b, g and toString throw ClassCastException.
     */
    public KeyedNode stateRecord;
    /**
     * 0 means double, 1 float, 2 int, and any other value long.
     */
    public final int type;

    public MutableStateHolder(final int type) {
        super();
        this.type = type;
    }

    @Override
    public final void b(KeyedNode record) {
        switch (this.type) {
            case 0:
                this.stateRecord = (DoubleValueEntry)record;
                return;
            case 1:
                this.stateRecord = (FloatValueEntry)record;
                return;
            case 2:
                this.stateRecord = (CounterNode)record;
                return;
            default:
                this.stateRecord = (LongValueEntry)record;
                return;
        }
    }

    @Override
    public final KeyedNode g() {
        switch (this.type) {
            case 0:
                return (DoubleValueEntry)this.stateRecord;
            case 1:
                return (FloatValueEntry)this.stateRecord;
            case 2:
                return (CounterNode)this.stateRecord;
            default:
                return (LongValueEntry)this.stateRecord;
        }
    }
    
    @Override
    public final String toString() {
        switch (this.type) {
            case 0: {
                final DoubleValueEntry doubleValueEntry = (DoubleValueEntry)SnapshotReads.readable((DoubleValueEntry)this.stateRecord);
                final double n = doubleValueEntry.value;
                final int hashCode = this.hashCode();
                final StringBuilder sb = new StringBuilder("MutableDoubleState(value=");
                sb.append(n);
                sb.append(")@");
                sb.append(hashCode);
                return sb.toString();
            }
            case 1: {
                final FloatValueEntry floatValueEntry = (FloatValueEntry)SnapshotReads.readable((FloatValueEntry)this.stateRecord);
                final float n2 = floatValueEntry.value;
                final int hashCode2 = this.hashCode();
                final StringBuilder sb2 = new StringBuilder("MutableFloatState(value=");
                sb2.append(n2);
                sb2.append(")@");
                sb2.append(hashCode2);
                return sb2.toString();
            }
            case 2: {
                final CounterNode counterNode = (CounterNode)SnapshotReads.readable((CounterNode)this.stateRecord);
                final int value = counterNode.value;
                final int hashCode3 = this.hashCode();
                final StringBuilder sb3 = new StringBuilder("MutableIntState(value=");
                sb3.append(value);
                sb3.append(")@");
                sb3.append(hashCode3);
                return sb3.toString();
            }
            default: {
                final LongValueEntry longValueEntry = (LongValueEntry)SnapshotReads.readable((LongValueEntry)this.stateRecord);
                final long value2 = longValueEntry.value;
                final int hashCode4 = this.hashCode();
                final StringBuilder sb4 = new StringBuilder("MutableLongState(value=");
                sb4.append(value2);
                sb4.append(")@");
                sb4.append(hashCode4);
                return sb4.toString();
            }
        }
    }
}
