/*
 * Holds a clock and a per-priority table of DelayConfig values, and computes retry delays that
 * grow by powers of 3. Equality and hashing cover both fields.
 */
package unnamed;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * priority must have an entry in values, or reading config.delta throws NullPointerException.
     * Example: delta 1000 and numOfAttempts 3 give attempts 2 and factor ln 10000 / ln 2000 ≈
     * 1.21, so the delay is 9 × 1000 × 1.21 ≈ 10906. That is raised to attemptNumber minus the
     * clock time if that is larger, then capped at maxAllowedDelay.
     */
    public long nextCallTime(EventPriority priority, long attemptNumber, int numOfAttempts) {
        long currentTime = attemptNumber - clock.getTime();
        DelayConfig config = (DelayConfig) values.get(priority);
        long delta = config.delta;
        int attempts = numOfAttempts - 1;
        // Deltas below 2 are raised to 2 for the logarithm base
        long logBase = delta > 1L ? delta : 2L;
        double factor = Math.max(1.0, Math.log(10000.0) / Math.log(logBase * attempts));
        return Math.min(
                Math.max((long) (Math.pow(3.0, attempts) * delta * factor), currentTime),
                config.maxAllowedDelay);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) o;
            return clock.equals(other.clock) && values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = (clock.hashCode() ^ 1000003) * 1000003;
        return values.hashCode() ^ hash;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
