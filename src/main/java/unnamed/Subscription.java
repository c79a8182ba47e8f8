/*
 * Tracks one subscriber's membership in a SubscriptionRegistry reached through an
 * AlarmSettingsRepository, along with whether it is requested and actually enabled. enabled
 * combines the requested flag with the options' own enabled flag. Each change of it, and each
 * removal, makes the registry refresh. Both sinks start as the shared EmptySink instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class Subscription {
    public final SubscriptionOptions options;
    public final EmptySink defaultSink;
    public final EmptySink sink;
    public boolean enabled;
    public final SubscriptionCallback callback;
    public boolean requested = true;
    public AlarmSettingsRepository registry;

    public Subscription(SubscriptionOptions options, SubscriptionCallback subscriptionCallback) {
        // options.getClass throws NullPointerException for null options before any field is set.
        options.getClass();
        boolean z = options.enabled;
        this.callback = subscriptionCallback;
        EmptySink emptySink = EmptySink.INSTANCE;
        this.defaultSink = emptySink;
        this.sink = emptySink;
        this.enabled = z;
        this.options = options;
    }

    public final void unregister() {
        AlarmSettingsRepository alarmSettingsRepository = this.registry;
        // Removal from the members set is the gate: with no registry, or when not a member,
        // nothing happens, so a second unregister call does nothing.
        if (alarmSettingsRepository != null && ((LinkedHashSet) alarmSettingsRepository.members).remove(this)) {
            SubscriptionRegistry subscriptionRegistry = (SubscriptionRegistry) alarmSettingsRepository.owner;
            // If this was the registry's current subscription, the current slot, its state and its
            // data are reset to null, 0 and null.
            if (this == subscriptionRegistry.current) {
                if (subscriptionRegistry.currentState == -1) {
                    this.options.getClass();
                }
                subscriptionRegistry.current = null;
                subscriptionRegistry.currentState = 0;
                subscriptionRegistry.currentData = null;
            }
            subscriptionRegistry.subscribers.remove(this);
            subscriptionRegistry.activeSubscribers.remove(this);
            this.registry = null;
            subscriptionRegistry.refresh();
        }
    }

    public final void setRequested(boolean z) {
        this.requested = z;
        // E.g. requested true with options.enabled false still leaves enabled false, and refresh
        // runs only when the computed value differs from the old one.
        boolean z2 = z && this.options.enabled;
        if (this.enabled != z2) {
            this.enabled = z2;
            AlarmSettingsRepository alarmSettingsRepository = this.registry;
            if (alarmSettingsRepository != null) {
                ((SubscriptionRegistry) alarmSettingsRepository.owner).refresh();
            }
        }
    }
}
