/*
 * Reads a font-family XML resource into one family entry, returning null when there is nothing to
 * build. It finds the first start tag, reads the family's provider attributes, and then takes one
 * of two paths. When both provider authority and package are set, it collects provider requests
 * from fallback children or from the query attributes. Otherwise it collects bundled font files
 * from font children. Each child loop advances the same parser until the family's end tag, so the
 * order of the calls on it matters.
 */
package unnamed;

import static unnamed.AppUtil.*;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import androidx.core.R.styleable;
import androidx.core.content.res.FontResourcesParserCompat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** FontFamilyXmlParser: moved out of AppUtil, lines as they were; library internals that the app does not call. */
public final class FontFamilyXmlParser {
    public static FontResourcesParserCompat.FamilyResourceEntry parseFontFamily(XmlResourceParser parser, Resources resources)
            throws IOException, XmlPullParserException {
        // Skips leading events such as the document start or whitespace; reaching the end of the
        // document before any start tag throws instead of returning.
        while (true) {
            int next = parser.next();
            if (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                continue;
            }
            if (next != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            break;
        }
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (!parser.getName().equals("font-family")) {
            skipElement(parser);
            return null;
        }
        // Attributes missing from the XML fall back to the defaults given below: no certificates
        // resource (0), fetch strategy 1 and timeout 500.
        TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), styleable.FontFamily);
        String authority = array.getString(styleable.FontFamily_fontProviderAuthority);
        String providerPackage = array.getString(styleable.FontFamily_fontProviderPackage);
        String query = array.getString(styleable.FontFamily_fontProviderQuery);
        String fallbackQuery = array.getString(styleable.FontFamily_fontProviderFallbackQuery);
        int certsResId = array.getResourceId(styleable.FontFamily_fontProviderCerts, 0);
        int fetchStrategy = array.getInteger(styleable.FontFamily_fontProviderFetchStrategy, 1);
        int fetchTimeout = array.getInteger(styleable.FontFamily_fontProviderFetchTimeout, 500);
        String systemFontFamily = array.getString(styleable.FontFamily_fontProviderSystemFontFamily);
        // The values are all copied out first, because the array is recycled before the children
        // are read.
        array.recycle();
        // Both authority and package must be present for the provider path; having only one of
        // them falls through to the font-file path.
        if (authority != null && providerPackage != null) {
            // Downloadable font family served by a font provider
            List certs = arrayInt(resources, certsResId);
            ArrayList requests = new ArrayList<>();
            // Reads direct children up to the family's closing tag; only fallback elements yield
            // requests, and any other element goes to skipElement.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("fallback")) {
                    FontRequestSpec request;
                    try (TypedArray fallbackArray = resources.obtainAttributes(Xml.asAttributeSet(parser),
                            styleable.FontFamilyProviderFallback)) {
                        String fallbackQueryValue = fallbackArray.getString(styleable.FontFamilyProviderFallback_fontProviderQuery);
                        String fallbackSystemFontFamily = fallbackArray.getString(styleable.FontFamilyProviderFallback_fontProviderSystemFontFamily);
                        String variationSettings = fallbackArray.getString(styleable.FontFamilyProviderFallback_fontVariationSettings);
                        // A fallback without its own query is rejected with an exception instead
                        // of being skipped.
                        if (fallbackQueryValue == null) {
                            throw new XmlPullParserException("query attribute must be set in fallback element");
                        }
                        // Consumes whatever the fallback element holds up to its end tag, so the
                        // outer loop resumes at the next sibling.
                        while (parser.next() != XmlPullParser.END_TAG) {
                            skipElement(parser);
                        }
                        request = new FontRequestSpec(authority, providerPackage, fallbackQueryValue, certs,
                                fallbackSystemFontFamily, variationSettings);
                    }
                    requests.add(request);
                } else {
                    skipElement(parser);
                }
            }
            // Fallback children take precedence; only when there are none does the family's own
            // query become the request. For example, query "a" with fallbackQuery "b" gives two
            // requests, both sharing the same certificates.
            if (requests.isEmpty()) {
                if (query == null) {
                    Errors.illegalArgument("The provider font XML requires query attribute or fallback children.");
                    return null;
                }
                requests.add(new FontRequestSpec(authority, providerPackage, query, certs, null, null));
                if (fallbackQuery != null) {
                    requests.add(new FontRequestSpec(authority, providerPackage, fallbackQuery, certs, null, null));
                }
            }
            return new ProviderFontFamilyEntry(requests, fetchStrategy, fetchTimeout, systemFontFamily);
        }
        // Font family made of bundled font files
        ArrayList fonts = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("font")) {
                TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), styleable.FontFamilyFont);
                // Each attribute prefers the app namespace and uses the android one only when the
                // first is absent; the weight defaults to 400.
                int weight = fontArray.getInt(fontArray.hasValue(styleable.FontFamilyFont_fontWeight)
                        ? styleable.FontFamilyFont_fontWeight
                        : styleable.FontFamilyFont_android_fontWeight, 400);
                // The font is italic only when the style value is exactly 1; a missing style reads
                // as 0, which is upright.
                boolean italic = 1 == fontArray.getInt(fontArray.hasValue(styleable.FontFamilyFont_fontStyle)
                        ? styleable.FontFamilyFont_fontStyle
                        : styleable.FontFamilyFont_android_fontStyle, 0);
                int ttcIndexAttr = fontArray.hasValue(styleable.FontFamilyFont_ttcIndex)
                        ? styleable.FontFamilyFont_ttcIndex : styleable.FontFamilyFont_android_ttcIndex;
                String variationSettings = fontArray.getString(fontArray.hasValue(styleable.FontFamilyFont_fontVariationSettings)
                        ? styleable.FontFamilyFont_fontVariationSettings
                        : styleable.FontFamilyFont_android_fontVariationSettings);
                int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);
                int fontAttr;
                if (fontArray.hasValue(styleable.FontFamilyFont_font)) {
                    fontAttr = styleable.FontFamilyFont_font;
                } else {
                    fontAttr = styleable.FontFamilyFont_android_font;
                }
                // The resource id and the string are read from the same attribute, so the entry
                // keeps both the compiled reference and the path text.
                int fontResId = fontArray.getResourceId(fontAttr, 0);
                String fileName = fontArray.getString(fontAttr);
                fontArray.recycle();
                // Skips anything nested inside the font element, so the loop continues with the
                // next sibling.
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipElement(parser);
                }
                fonts.add(new FontFileEntry(weight, ttcIndex, fontResId, fileName, variationSettings, italic));
                continue;
            }
            skipElement(parser);
        }
        // A family with no font children yields null rather than an empty entry.
        if (fonts.isEmpty()) {
            return null;
        }
        return new FontFilesFamilyEntry((FontFileEntry[]) fonts.toArray(new FontFileEntry[0]));
    }
}
