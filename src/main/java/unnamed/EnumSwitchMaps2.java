package unnamed;

/**
 * Switch tables from enum ordinals to case numbers.
 */
public abstract class EnumSwitchMaps2
{
    /**
     * Sized from values() so every ordinal has a slot; unmapped constants keep 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$unnamed$IncludeMode = new int[IncludeMode.values().length];
    public static final int[] $SwitchMap$unnamed$ValueShape;

    static {
        // Each entry is guarded alone so a constant missing at runtime leaves only its slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$unnamed$IncludeMode[IncludeMode.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[IncludeMode.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[IncludeMode.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[IncludeMode.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[IncludeMode.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[IncludeMode.USE_DEFAULTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ValueShape = new int[ValueShape.values().length];
        try {
            $SwitchMap$unnamed$ValueShape[ValueShape.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueShape[ValueShape.OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueShape[ValueShape.ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
