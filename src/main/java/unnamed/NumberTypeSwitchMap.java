/*
 * Builds two static tables that turn constants of the JSON parser's number-type and token enums
 * into small case numbers, so switches branch on fixed integers instead of the library's ordinals.
 * Number types map to 1 through 5 and token kinds to 1 through 12. Any constant not listed keeps
 * the default 0.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

// Ordinal lookup tables for switches over the parser's number and token enums.
public abstract class NumberTypeSwitchMap
{
    /**
     * Sized from values().length at class load, so every ordinal of the library present at run
     * time is a valid index, even if constants were added or reordered.
     */
    public static final int[] $SwitchMap$unnamed$JsonNumberType = new int[JsonParser.NumberType.values().length];
    public static final int[] $SwitchMap$unnamed$JsonTokenType;

    static {
        // Each entry has its own try block. A constant missing from the library at run time throws
        // NoSuchFieldError only for that entry, which is caught and left at 0 instead of failing
        // class initialization.
        try {
            $SwitchMap$unnamed$JsonNumberType[JsonParser.NumberType.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonNumberType[JsonParser.NumberType.BIG_INTEGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonNumberType[JsonParser.NumberType.BIG_DECIMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonNumberType[JsonParser.NumberType.FLOAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonNumberType[JsonParser.NumberType.LONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // The token table is created inside the static block, after the number table is filled,
        // because it is a blank final that is assigned exactly once here.
        $SwitchMap$unnamed$JsonTokenType = new int[JsonToken.values().length];
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.START_OBJECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.END_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.START_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.END_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.FIELD_NAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_NUMBER_INT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_NUMBER_FLOAT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_TRUE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_FALSE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_NULL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.VALUE_EMBEDDED_OBJECT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
