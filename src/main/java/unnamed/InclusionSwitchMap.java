package unnamed;

/**
 * Maps enum ordinals to fixed case numbers 1 to 6, so switches keep working if constants are
 * reordered. A constant missing at runtime is skipped and leaves 0.
 */
public abstract class InclusionSwitchMap {
    public static final int[] $SwitchMap$unnamed$InclusionKind = new int[InclusionKind.values().length];

    static {
        try {
            $SwitchMap$unnamed$InclusionKind[InclusionKind.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[InclusionKind.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[InclusionKind.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[InclusionKind.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[InclusionKind.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[InclusionKind.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
