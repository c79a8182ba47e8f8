/*
 * Gives callers the biometric library's colorError theme attribute id.
 */
package unnamed;

import androidx.biometric.R;

public abstract class ThemeAttrs
{
    public static int getColorErrorAttr() {
        return R.attr.colorError;
    }
}
