/*
 * A Glide cache key wrapping any non-null object. Memory-cache equality and hashing delegate to
 * that object, and the disk-cache key is the digest of its toString text encoded in Key.CHARSET.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        com.bumptech.glide.util.Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override  // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the text form feeds the digest, so two objects that are unequal but print the same
        // share one disk-cache entry.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override  // com.bumptech.glide.load.Key
    public final boolean equals(Object other) {
        // Keys that wrap equal objects are equal even if the objects' classes differ, as long as
        // the wrapped equals says so.
        if(other instanceof ObjectKey) {
            return this.object.equals(((ObjectKey)other).object);
        }

        return false;
    }

    @Override  // com.bumptech.glide.load.Key
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
