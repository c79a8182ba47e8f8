package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option.CacheKeyUpdater;

import java.security.MessageDigest;

/**
 * Holds option values and wraps the hashcode and equals checks for {@link OptionKey}s.
 */
public final class Options implements Key {
    public final CachedHashMap values = new CachedHashMap(
            0);

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        // Entries are fed by index, so the digest depends on the stored entry order.
        for (int w = 0; w < values.size; ++w) {
            final OptionKey option = (OptionKey) values.keyAt(
                    w
            );

            final Object value = values.valueAt(
                    w
            );

            final Option.CacheKeyUpdater updater = option.cacheKeyUpdater;

            // Key bytes are computed lazily and cached on the option
            if (option.keyBytes == null) {
                // Encoded once with Key.CHARSET, then reused by every later digest of this option.
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }

            updater.update(
                    option.keyBytes, value, messageDigest
            );
        }
    }

    /**
     * Returns the value for the option or its default value
     * if there is no value in the map.
     */
    public Object getValue(final OptionKey option) {
        // containsKey is checked rather than testing get for null, so a stored null value is
        // returned instead of the default.
        return values.containsKey(
                option
        ) ? values.get(
                option
        ) : option.defaultValue;
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof Options) {
            final Options other = (Options) o;
            // Equality and hashCode both depend only on the values map, so they stay consistent.
            return values.equals(
                    other.values
            );
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode(
        );
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
