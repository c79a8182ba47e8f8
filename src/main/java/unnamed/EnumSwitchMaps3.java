/*
 * Lookup tables that map ordinals of TokenResult.ResponseCode and
 * InstallationResponse.ResponseCode to small case numbers, filled once in the static initializer.
 * An entry left at 0 means that constant has no case.
 */
package unnamed;

import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

public abstract class EnumSwitchMaps3 {
    /**
     * Sized by values().length, so every ordinal of the enum is a valid index.
     */
    public static final int[] $SwitchMap$unnamed$AuthResponseCode = new int[TokenResult.ResponseCode.values().length];
    public static final int[] $SwitchMap$unnamed$ConfigResponseCode;

    static {
        try {
            // Each store has its own try, so a constant missing at run time (NoSuchFieldError)
            // leaves only its own entry at 0 and the others are still filled.
            $SwitchMap$unnamed$AuthResponseCode[TokenResult.ResponseCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AuthResponseCode[TokenResult.ResponseCode.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AuthResponseCode[TokenResult.ResponseCode.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Only OK and BAD_CONFIG get cases in this table.
        $SwitchMap$unnamed$ConfigResponseCode = new int[InstallationResponse.ResponseCode.values().length];
        try {
            $SwitchMap$unnamed$ConfigResponseCode[InstallationResponse.ResponseCode.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConfigResponseCode[InstallationResponse.ResponseCode.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
