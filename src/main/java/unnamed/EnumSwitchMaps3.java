package unnamed;

/**
 * Each table maps an enum constant's ordinal to a fixed case number starting at 1, so switches
 * survive reordering of the constants. Unlisted constants map to 0.
 */
public abstract class EnumSwitchMaps3 {
    public static final int[] $SwitchMap$unnamed$AuthResponseCode = new int[AuthResponseCode.values().length];
    public static final int[] $SwitchMap$unnamed$ConfigResponseCode;

    static {
        try {
            // A constant that is absent from the enum at run time is skipped instead of failing
            // class initialization.
            $SwitchMap$unnamed$AuthResponseCode[AuthResponseCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AuthResponseCode[AuthResponseCode.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AuthResponseCode[AuthResponseCode.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ConfigResponseCode = new int[ConfigResponseCode.values().length];
        try {
            $SwitchMap$unnamed$ConfigResponseCode[ConfigResponseCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConfigResponseCode[ConfigResponseCode.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
