/*
 * Lookup tables that map the ordinals of ConstructorDetector.SingleArgConstructor and
 * JsonCreator.Mode to case numbers starting at 1, for use in switch statements. Each array has one
 * slot per enum constant, and any slot that is not assigned stays 0. Each assignment is wrapped in
 * a catch for NoSuchFieldError, so a constant that is missing at runtime leaves its slot at 0
 * instead of failing class initialisation.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.cfg.ConstructorDetector;

public abstract class EnumSwitchMaps {
    /**
     * Example: the ordinal of HEURISTIC holds 4, and the ordinal of DELEGATING holds 1.
     */
    public static final int[] $SwitchMap$unnamed$ConstructorDetectionMode = new int[ConstructorDetector.SingleArgConstructor.values().length];
    public static final int[] $SwitchMap$unnamed$CreatorBindingMode;

    static {
        try {
            $SwitchMap$unnamed$ConstructorDetectionMode[ConstructorDetector.SingleArgConstructor.DELEGATING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ConstructorDetectionMode[ConstructorDetector.SingleArgConstructor.PROPERTIES.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$ConstructorDetectionMode[ConstructorDetector.SingleArgConstructor.REQUIRE_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$ConstructorDetectionMode[ConstructorDetector.SingleArgConstructor.HEURISTIC.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // Any Mode constant other than the three listed below reads as 0.
        $SwitchMap$unnamed$CreatorBindingMode = new int[JsonCreator.Mode.values().length];
        try {
            $SwitchMap$unnamed$CreatorBindingMode[JsonCreator.Mode.DELEGATING.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$unnamed$CreatorBindingMode[JsonCreator.Mode.PROPERTIES.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$unnamed$CreatorBindingMode[JsonCreator.Mode.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
