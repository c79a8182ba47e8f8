/*
 * Maps JsonToken constants to small case numbers for switch statements: the array is indexed by
 * ordinal and filled once in the static initializer.
 */
package unnamed;
import com.fasterxml.jackson.core.JsonToken;

public abstract class JsonTokenSwitchMap3 {
    /**
     * Length equals the JsonToken constant count, and a slot never assigned stays 0, so a switch
     * on it falls to default. Example: the slot at START_OBJECT.ordinal() holds 1, and the slot at
     * VALUE_NULL.ordinal() holds 12.
     */
    public static final int[] $SwitchMap$unnamed$JsonTokenType;

    static {
        int[] iArr = new int[JsonToken.values().length];
        $SwitchMap$unnamed$JsonTokenType = iArr;
        // Each assignment has its own catch for NoSuchFieldError, so if the JsonToken class loaded
        // at run time lacks one constant, only that slot stays 0 and the rest are still filled
        // instead of the class failing to initialize.
        try {
            iArr[JsonToken.START_OBJECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.END_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.FIELD_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.START_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.END_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_FALSE.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_TRUE.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_EMBEDDED_OBJECT.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_NUMBER_FLOAT.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_NUMBER_INT.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_NULL.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.NOT_AVAILABLE.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
    }
}
