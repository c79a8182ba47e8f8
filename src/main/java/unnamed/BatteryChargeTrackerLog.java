/*
 * Holds the log tag for battery-charge tracking, built with WorkLogger.tagWithPrefix.
 */
package unnamed;

public abstract class BatteryChargeTrackerLog {
    public static final String TAG = WorkLogger.tagWithPrefix("BatteryChrgTracker");
}
