/*
 * Maps JSON schema type names to constants and back as lowercase strings for Jackson.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;

public enum SchemaType {
    STRING, NUMBER, INTEGER, BOOLEAN, OBJECT, ARRAY, NULL, ANY;

    /**
     * Filled once in the static block, for example with number mapped to NUMBER.
     */
    public static final HashMap<String, SchemaType> typesByValue = new HashMap<>();

    static {
        for (SchemaType type : SchemaType.values()) {
            typesByValue.put(type.name().toLowerCase(), type);
        }
    }
    @JsonCreator
    public static SchemaType forValue(final String value) {
        // Returns null for any unknown or non-lowercase input such as Number.
        return typesByValue.get(value);
    }
    @JsonValue
    public String value() {
        return this.name().toLowerCase();
    }
}
