/*
 * Builds a lookup from each type-id inclusion style's ordinal to a small case number, 1 through 5,
 * that a switch can use.
 */
package unnamed;
import com.fasterxml.jackson.core.type.WritableTypeId;

// Switch table for the type id inclusion styles.
public abstract class JsonTypeInfoIncludeMap {
    /**
     * Sized to the enum's constant count at runtime; any constant not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$TypeIdInclusion = new int[WritableTypeId.Inclusion.values().length];

    static {
        try {
            $SwitchMap$unnamed$TypeIdInclusion[WritableTypeId.Inclusion.PARENT_PROPERTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeIdInclusion[WritableTypeId.Inclusion.PAYLOAD_PROPERTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeIdInclusion[WritableTypeId.Inclusion.METADATA_PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeIdInclusion[WritableTypeId.Inclusion.WRAPPER_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeIdInclusion[WritableTypeId.Inclusion.WRAPPER_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
