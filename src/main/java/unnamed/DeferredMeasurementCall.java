/*
 * Captures the arguments of one AppInstanceIdStore.logEvent call in final fields, so the call can
 * run later through the Runnable interface, with the values passed in constructor order.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredMeasurementCall implements Runnable {
    public final AppInstanceIdStore store;
    public final String origin;
    public final String name;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final long timestamp;
    public final Bundle params;

    public DeferredMeasurementCall(AppInstanceIdStore store, String origin, String name, long timestamp, Bundle params, boolean firstOption, boolean secondOption, boolean thirdOption) {
        this.store = store;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @Override
    public final void run() {
        // params is the same Bundle reference given to the constructor, so any change made to it
        // before run is what logEvent receives.
        this.store.logEvent(this.origin, this.name, this.timestamp, this.params, this.firstOption, this.secondOption, this.thirdOption);
    }
}
