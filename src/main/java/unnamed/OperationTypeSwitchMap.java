/*
 * Maps OperationType ordinals to case numbers, MULTIPLICATIVE to 1 and ADDITIVE to 2; other
 * constants, or ones missing at run time, stay 0.
 */
package unnamed;

public abstract class OperationTypeSwitchMap
{
    public static final int[] $SwitchMap$unnamed$OperationType = new int[OperationType.values().length];

    static {
        try {
            $SwitchMap$unnamed$OperationType[OperationType.MULTIPLICATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$OperationType[OperationType.ADDITIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
