/*
 * For each JsonTypeInfo.As constant, holds the case number 1 to 5 that a switch uses; unlisted
 * constants keep 0. The array is sized from the enum when the class loads. Each store sits in its
 * own try, so a library build that lacks one constant leaves that slot at 0 instead of failing
 * class loading.
 */
package unnamed;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

// Ordinal lookup table used by switches over JsonTypeInfo.As.
public abstract class TypeIdSwitchMap {
    public static final int[] $SwitchMap$unnamed$TypeInclusion = new int[JsonTypeInfo.As.values().length];

    static {
        try {
            $SwitchMap$unnamed$TypeInclusion[JsonTypeInfo.As.EXISTING_PROPERTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[JsonTypeInfo.As.EXTERNAL_PROPERTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[JsonTypeInfo.As.PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[JsonTypeInfo.As.WRAPPER_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[JsonTypeInfo.As.WRAPPER_OBJECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
