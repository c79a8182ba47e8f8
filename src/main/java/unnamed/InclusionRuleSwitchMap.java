/*
 * Maps each InclusionRule constant, by its ordinal, to a fixed case number from 1 to 6 that switch
 * statements can test.
 */
package unnamed;

public abstract class InclusionRuleSwitchMap {
    public static final int[] $SwitchMap$unnamed$InclusionRule = new int[InclusionRule.values().length];

    static {
        // Each store has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError for that entry only. Its slot stays 0, like that of any unlisted
        // constant.
        try {
            $SwitchMap$unnamed$InclusionRule[InclusionRule.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionRule[InclusionRule.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionRule[InclusionRule.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionRule[InclusionRule.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionRule[InclusionRule.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionRule[InclusionRule.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
