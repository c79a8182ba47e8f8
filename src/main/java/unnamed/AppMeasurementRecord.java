/*
 * Holds measurement fields for one app instance, most of them public and mutable, plus a start
 * time fixed at construction. Both getters call checkInitialized first, then pass the value
 * through ImageLoader.checkNotEmpty before returning it.
 */
package unnamed;

import java.util.List;

public final class AppMeasurementRecord extends InitializableComponent {
    public String packageName;
    public String firebaseInstanceId;
    public int sessionIndex;
    public List events;
    public int eventCount;
    public String origin;
    public String name;
    public String value;
    public long timestamp;
    public String appInstanceId;
    public final long startTime;

    public final String getPackageName() {
        checkInitialized();
        ImageLoader.checkNotEmpty(this.packageName);
        return this.packageName;
    }

    /**
     * Reports initialization as done and does no work of its own.
     */
    @Override
    public final boolean onInitialize() {
        return true;
    }

    public final String getOrigin() {
        checkInitialized();
        ImageLoader.checkNotEmpty(this.origin);
        return this.origin;
    }

    public AppMeasurementRecord(com.google.android.gms.measurement.internal.l component, long startTime) {
        super(component);
        this.startTime = startTime;
    }
}
