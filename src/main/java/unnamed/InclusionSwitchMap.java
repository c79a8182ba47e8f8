/*
 * Maps each JsonInclude.Include ordinal to a small case number from 1 to 6 for use in switch
 * statements; any ordinal not assigned keeps the default 0. Each assignment sits in its own try,
 * so a constant that the loaded JsonInclude.Include lacks raises NoSuchFieldError for that entry
 * alone and the rest are still filled.
 */
package unnamed;
import com.fasterxml.jackson.annotation.JsonInclude;

public abstract class InclusionSwitchMap {
    public static final int[] $SwitchMap$unnamed$InclusionKind = new int[JsonInclude.Include.values().length];

    static {
        try {
            $SwitchMap$unnamed$InclusionKind[JsonInclude.Include.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[JsonInclude.Include.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[JsonInclude.Include.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[JsonInclude.Include.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[JsonInclude.Include.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InclusionKind[JsonInclude.Include.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
