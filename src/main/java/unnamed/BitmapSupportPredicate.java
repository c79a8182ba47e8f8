/*
 * Wraps a library check on an ImageTypeSpecifier as a Predicate, casting each tested object before
 * delegating.
 */
package unnamed;

import java.util.function.Predicate;

import javax.imageio.ImageTypeSpecifier;

import org.apache.poi.sl.draw.BitmapImageRenderer;

public final class BitmapSupportPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return BitmapImageRenderer.a((ImageTypeSpecifier) obj);
    }
}
