/*
 * Maps each Jackson CoercionAction ordinal to a case number for switch statements: AsEmpty 1,
 * AsNull 2, TryConvert 3, and every other action 0, which a switch sends to its default.
 */
package unnamed;
import com.fasterxml.jackson.databind.cfg.CoercionAction;

/* Case numbers for switches over CoercionMode; constants missing at run time are skipped. */
public abstract class CoercionModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CoercionMode = new int[CoercionAction.values().length];

    static {
        try {
            $SwitchMap$unnamed$CoercionMode[CoercionAction.AsEmpty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CoercionMode[CoercionAction.AsNull.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CoercionMode[CoercionAction.TryConvert.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
