/*
 * Base for extras held in an insertion-ordered map, where equality, hashing and text form come
 * only from that map's contents.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {

    public final LinkedHashMap extras = new LinkedHashMap();

    @Override
    public final boolean equals(Object object) {
        boolean equals = false;
        // Two instances with equal maps are equal, even if they are different subclasses.
        if (object instanceof CreationExtras) {
            LinkedHashMap other = ((CreationExtras) object).extras;
            if (extras.equals(other)) {
                equals = true;
            }
            return equals;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals, so equal extras give equal hash codes.
        return extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ')';
    }
}
