package unnamed;

public abstract class ThreadStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$ThreadState;

    static {
        int[] map = new int[ThreadState.values().length];
        try {
            map[ThreadState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThreadState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThreadState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThreadState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThreadState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ThreadState = map;
    }
}
