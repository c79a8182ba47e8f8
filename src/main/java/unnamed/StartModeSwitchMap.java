/*
 * Maps the ordinal of each CoroutineStart constant to a fixed case number from 1 to 4 for a switch
 * to branch on. Each store sits in its own try, so a constant missing at run time leaves its slot
 * at 0 while the other slots are still filled.
 */
package unnamed;
import kotlinx.coroutines.CoroutineStart;

public abstract class StartModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StartMode;

    static {
        final int[] map = new int[CoroutineStart.values().length];
        try {
            map[CoroutineStart.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.ATOMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.LAZY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$StartMode = map;
    }
}
