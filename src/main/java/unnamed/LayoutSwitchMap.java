/*
 * Builds lookup tables that map each DimensionBehaviour and AnchorType constant's ordinal to a
 * fixed case number, so switch statements can branch on small ints.
 */
package unnamed;

public abstract class LayoutSwitchMap {
    /**
     * Sized from values(), so every ordinal has a slot. Constants not listed below keep 0, which
     * matches no case number.
     */
    public static final int[] $SwitchMap$unnamed$DimensionBehaviour = new int[DimensionBehaviour.values().length];
    public static final int[] $SwitchMap$unnamed$AnchorType;

    static {
        try {
            // If FIXED has ordinal 0, slot 0 holds 1. Each entry catches NoSuchFieldError, so a
            // constant missing at run time leaves its slot at 0 instead of failing class loading.
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.FIXED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.WRAP_CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.MATCH_PARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.MATCH_CONSTRAINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AnchorType = new int[AnchorType.values().length];
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AnchorType[AnchorType.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
