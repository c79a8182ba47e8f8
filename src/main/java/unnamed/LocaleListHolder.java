/*
 * Holder for a locale list built from a comma-separated tag string, with index, size, emptiness
 * and tag-string queries. A null or empty string maps to the shared EMPTY instance. Otherwise each
 * tag is parsed on its own and the results are kept in input order.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY;
    public final androidx.core.os.a localeList;

    static {
        // EMPTY wraps a list with zero locales and is returned for every null or empty input, so
        // callers can receive this same instance many times.
        EMPTY = new LocaleListHolder(new androidx.core.os.a(new LocaleList(new Locale[0])));
    }

    public LocaleListHolder(androidx.core.os.a localeList) {
        this.localeList = localeList;
    }

    public static LocaleListHolder forLanguageTags(String languageTags) {
        if ((languageTags == null) || (languageTags.isEmpty())) {
            return EMPTY;
        } else {
            // The -1 limit keeps trailing empty pieces, so "en,fr," gives three tags, the last one
            // empty; nothing is trimmed, so a space after a comma stays part of the next tag.
            String[] tags = languageTags.split(",", -1);
            int length = tags.length;
            Locale[] locales = new Locale[length];
            for (int i = 0; i < length; i++) {
                locales[i] = Locale.forLanguageTag(tags[i]);
            }
            // Android's LocaleList rejects repeated locales with IllegalArgumentException, so
            // input such as "en,en" throws here.
            return new LocaleListHolder(
                    new androidx.core.os.a(new LocaleList(locales))
            );
        }
    }

    public final Locale get(int index) {
        return localeList.a.get(index);
    }

    public final boolean isEmpty() {
        return localeList.a.isEmpty();
    }

    public final int size() {
        return localeList.a.size();
    }

    public final String toLanguageTags() {
        return localeList.a.toLanguageTags();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LocaleListHolder) {
            LocaleListHolder otherWrapper = (LocaleListHolder) other;
            return localeList.equals(otherWrapper.localeList);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return localeList.a.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.a.toString();
    }
}
