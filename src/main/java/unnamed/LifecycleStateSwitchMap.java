/*
 * Builds a table from each Lifecycle.State ordinal to a case number from 1 to 5, for use by switch
 * statements elsewhere.
 */
package unnamed;
import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateSwitchMap
{
    public static final int[] $SwitchMap$unnamed$LifecycleState;

    static {
        // Each assignment is wrapped so that a constant missing at run time throws nothing; its
        // slot then stays 0, like any state not listed.
        int[] map = new int[Lifecycle.State.values().length];
        try {
            map[Lifecycle.State.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.State.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.State.RESUMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.State.DESTROYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.State.INITIALIZED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleState = map;
    }
}
