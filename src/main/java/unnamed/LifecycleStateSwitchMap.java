package unnamed;

/**
 * Maps each LifecycleState ordinal to a fixed case number from 1 to 5, so switches keep working if
 * the constants are reordered. Any unmapped ordinal stays 0.
 */
public abstract class LifecycleStateSwitchMap
{
    public static final int[] $SwitchMap$unnamed$LifecycleState;

    static {
        int[] map = new int[LifecycleState.values().length];
        // Each entry has its own guard, so a constant missing at run time only leaves its slot at
        // 0.
        try {
            map[LifecycleState.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleState.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleState.RESUMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleState.DESTROYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleState.INITIALIZED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleState = map;
    }
}
