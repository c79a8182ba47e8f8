/*
 * Holds two int tables indexed by enum ordinal: six JsonInclude.Include constants map to 1 through
 * 6, and STRING, OBJECT and ARRAY of JsonFormat.Shape map to 1 through 3. Each table is sized from
 * values().length when the class initializes, and every constant not listed keeps the default 0.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Switch tables from enum ordinals to case numbers.
 */
public abstract class EnumSwitchMaps2
{
    public static final int[] $SwitchMap$unnamed$IncludeMode = new int[JsonInclude.Include.values().length];
    public static final int[] $SwitchMap$unnamed$ValueShape;

    static {
        // Each store has its own NoSuchFieldError catch, so a Jackson build lacking one constant
        // leaves only that slot at 0 and the remaining stores still run.
        try {
            $SwitchMap$unnamed$IncludeMode[JsonInclude.Include.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[JsonInclude.Include.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[JsonInclude.Include.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[JsonInclude.Include.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[JsonInclude.Include.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IncludeMode[JsonInclude.Include.USE_DEFAULTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Sized here rather than at the declaration because the final field is assigned in this
        // static block.
        $SwitchMap$unnamed$ValueShape = new int[JsonFormat.Shape.values().length];
        try {
            $SwitchMap$unnamed$ValueShape[JsonFormat.Shape.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueShape[JsonFormat.Shape.OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueShape[JsonFormat.Shape.ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
