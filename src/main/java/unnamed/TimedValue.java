/*
 * Immutable pair of a value and its time; the constructor takes the value first.
 */
package unnamed;

public final class TimedValue {
    public final long time;
    public final double value;

    public TimedValue(double value, long time) {
        this.time = time;
        this.value = value;
    }
}
