package unnamed;

import com.fasterxml.jackson.core.JsonToken;

public abstract class JsonTokenSwitchMap2 {
    /**
     * Maps JsonToken ordinals to case numbers 1 to 5 for string, int, float, true and false tokens.
     * Other ordinals stay 0, and a missing constant keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$qb2 = new int[JsonToken.values().length];

    static {
        try {
            JsonTokenSwitchMap2.$SwitchMap$unnamed$qb2[JsonToken.VALUE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            JsonTokenSwitchMap2.$SwitchMap$unnamed$qb2[JsonToken.VALUE_NUMBER_INT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            JsonTokenSwitchMap2.$SwitchMap$unnamed$qb2[JsonToken.VALUE_NUMBER_FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        try {
            JsonTokenSwitchMap2.$SwitchMap$unnamed$qb2[JsonToken.VALUE_TRUE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored4) {
        }
        try {
            JsonTokenSwitchMap2.$SwitchMap$unnamed$qb2[JsonToken.VALUE_FALSE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored5) {
        }
    }
}
