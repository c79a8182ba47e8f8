/*
 * Base for measurement components that must go through initialize exactly once before use.
 * initialize calls the subclass hook, and checkInitialized reports "Not initialized" until the
 * flag is set.
 */
package unnamed;

public abstract class InitializableComponent extends MeasurementComponent {
    public boolean initialized;

    public InitializableComponent(com.google.android.gms.measurement.internal.l instance) {
        super(instance);
        host.E++;
    }

    public final void checkInitialized() {
        if (initialized) {
            return;
        }
        ErrorReporter2.report("Not initialized");
    }

    public final void initialize() {
        if (!initialized) {
            // Subclasses that do not handle initialization themselves are registered with the host
            if (!onInitialize()) {
                host.e();
                initialized = true;
            }
            return;
        }
        ErrorReporter2.report("Can't initialize twice");
    }

    public abstract boolean onInitialize();
}
