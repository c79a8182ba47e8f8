/*
 * Builds, once when the class loads, a table from the ordinal of each coroutine scheduler worker
 * state to a case number from 1 to 5, for switch statements over that enum.
 */
package unnamed;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class ThreadStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$ThreadState;

    static {
        int[] map = new int[CoroutineScheduler.WorkerState.values().length];
        // Each slot is guarded on its own, so a constant missing from the loaded enum leaves its
        // slot at 0 instead of failing class initialization.
        try {
            map[CoroutineScheduler.WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineScheduler.WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineScheduler.WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineScheduler.WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ThreadState = map;
    }
}
