/*
 * Eagerly built singleton that holds a RegexCache, a TextCache and a MetadataSource. That source
 * is constructed with the phone-number metadata resource path and 0. All of this is created once,
 * when INSTANCE is initialized.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataHolder {
    /**
     * Initialized with the class, so the constructor's work runs on first use of
     * PhoneMetadataHolder.
     */
    public static final PhoneMetadataHolder INSTANCE = new PhoneMetadataHolder();
    public final RegexCache regexCache = new RegexCache();
    public final TextCache textCache = new TextCache();
    /**
     * Only the first MetadataSource built in the constructor is kept; it is assigned before
     * anything else runs there.
     */
    public final MetadataSource metadataSource;

    public PhoneMetadataHolder() {
        this.metadataSource = new MetadataSource("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto", 0);
        new com.google.i18n.phonenumbers.metadata.source.b(new com.google.i18n.phonenumbers.metadata.source.c(1));
        new com.google.i18n.phonenumbers.metadata.source.b(new com.google.i18n.phonenumbers.metadata.source.c(0));
        new ConcurrentHashMap<>();
        new MetadataSource("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto", 0);
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new MetadataSource("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto", 0);
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
