/*
 * Resolves font requests whose URI uses the "systemfont" scheme. It treats the URI authority as a
 * family name, creates a Typeface from it, converts that to a Font through FontHelper, and applies
 * any variation settings. It returns null for other schemes, for a result equal to the default
 * typeface, when no Font can be made, and when applying the settings fails.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontProvider extends FontProviderBase {

    @Override
    public final Font findFont(FontRequestInfo request) {
        Typeface systemTypeface;
        Font font;
        Uri uri = request.uri;
        String scheme = uri.getScheme();
        // Only the authority is used as the family name; the path and query are ignored.
        if(Objects.equals(scheme, "systemfont")) {
            scheme = uri.getAuthority();
        }
        else {
            scheme = null;
        }

        String variationSettings = request.variationSettings;
        if(scheme == null) {
            return null;
        }

        Typeface typeface = Typeface.create(scheme, 0);
        systemTypeface = Typeface.create(Typeface.DEFAULT, 0);
        if(typeface != null) {
            // A result equal to Typeface.DEFAULT is treated as no match and leads to null.
            if(typeface.equals(systemTypeface)) {
                typeface = null;
            }
        }

        if(typeface == null) {
            return null;
        }

        font = FontHelper.fromTypeface(typeface);
        if(font == null) {
            return null;
        }

        // With null or empty variation settings, the font is returned without being rebuilt.
        if(TextUtils.isEmpty(variationSettings)) {
            return font;
        }

        try {
            Font.Builder fontBuilder = new Font.Builder(font);
            fontBuilder.setFontVariationSettings(variationSettings);
            return fontBuilder.build();
        }
        catch(IOException e) {
            Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
        }
        // After the IOException is logged, null is returned rather than the unmodified font.
        return null;
    }
}
