/*
 * Reports whether the device runs API level 33 or higher, and also counts level-32 preview builds
 * by their codename. The static initializer leaves baseLevel at 0 and, from API 30 up, queries
 * several SDK extension versions.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class SdkVersionUtil {

    public static final int baseLevel;

    static {
        baseLevel = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(30);
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(31);
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(33);
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(1000000);
        }
    }

    public static final boolean isAtLeastTiramisu() {
        Integer targetIndex = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        // Below 33, only a level-32 build whose codename is not "REL" can still pass.
        if (sdkInt < 33) {
            if (sdkInt >= 32) {
                String str = Build.VERSION.CODENAME;
                if (!"REL".equals(str)) {
                    // Known codenames compare by their index, others alphabetically
                    Locale locale = Locale.ROOT;
                    String upperCase = str.toUpperCase(locale);
                    Integer codenameIndex;
                    if (upperCase.equals("BAKLAVA")) {
                        codenameIndex = targetIndex;
                    } else {
                        codenameIndex = null;
                    }
                    String tiramisuUpper = "Tiramisu".toUpperCase(locale);
                    if (!tiramisuUpper.equals("BAKLAVA")) {
                        // targetIndex becomes null here, because "TIRAMISU" differs from
                        // "BAKLAVA"; the result then depends on codenameIndex alone.
                        targetIndex = null;
                    }
                    if (codenameIndex != null && targetIndex != null) {
                        if (codenameIndex.intValue() >= targetIndex.intValue()) {
                            return true;
                        }
                    } else if (codenameIndex == null && targetIndex == null) {
                        // A codename other than BAKLAVA is compared by plain string order against
                        // "TIRAMISU". For example, "TIRAMISU" itself passes (compareTo gives 0),
                        // while "SV2" sorts earlier and falls through to false.
                        String upperCase2 = str.toUpperCase(locale);
                        String upperCase3 = "Tiramisu".toUpperCase(locale);
                        if (upperCase2.compareTo(upperCase3) >= 0) {
                            return true;
                        }
                    } else if (codenameIndex != null) {
                        // A BAKLAVA codename counts as at least Tiramisu.
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
