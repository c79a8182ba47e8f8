/*
 * Maps each ValueType ordinal to a case number (STRING 1, NUMBER 2, NUMBER_INT 3) for switch
 * statements; unset ordinals stay 0, and a constant missing at runtime is skipped through
 * NoSuchFieldError.
 */
package unnamed;

public abstract class DataTypeSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$ValueType = new int[ValueType.values().length];

    static {
        try {
            $SwitchMap$unnamed$ValueType[ValueType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ValueType[ValueType.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ValueType[ValueType.NUMBER_INT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
