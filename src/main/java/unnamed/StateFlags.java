/*
 * Reports true only when enabled is set and at least one of the primary or secondary flags is set.
 */
package unnamed;

public final class StateFlags {

    public boolean enabled;

    public boolean primaryActive, secondaryActive;

    public final boolean isEnabledAndActive() {

        return (primaryActive || secondaryActive) && enabled;
    }
}
