/*
 * Map key that pairs a class with an array of Jackson JavaType arguments. The hash is supplied by
 * the caller and is not computed here. equals checks the stored hash first, then class identity,
 * and then the argument types one element at a time.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

public final class ClassArrayKey {

    public final Class keyClass;
    public final JavaType[] argumentTypes;
    public final int hash;

    public ClassArrayKey(Class keyClass, JavaType[] argumentTypes, int hash) {
        this.keyClass = keyClass;
        this.argumentTypes = argumentTypes;
        this.hash = hash;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other.getClass() != ClassArrayKey.class) {
            return false;
        } else {
            ClassArrayKey thatKey = (ClassArrayKey)other;

            // The cheap hash and identity checks run before the element loop. Callers must give
            // equal keys equal hashes, because hashCode returns the stored value unchanged.
            if (this.hash == thatKey.hash && this.keyClass == thatKey.keyClass) {
                JavaType[] types = this.argumentTypes;
                JavaType[] thatTypes = thatKey.argumentTypes;
                int len = types.length;

                // Arrays of different lengths never match. Two empty arrays match when the hash
                // and the class agree.
                if (len == thatTypes.length) {
                    for(int index = 0; index < len; ++index) {
                        if (!types[index].equals(thatTypes[index])) {
                            return false;
                        }
                    }
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        // Shows only the class name followed by "<>"; the argument types are left out.
        return this.keyClass.getName().concat("<>");
    }
}
