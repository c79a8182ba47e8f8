/*
 * Exposes one of two pivot-cache operations as a Function: kind 0 returns the cache at the given
 * index, any other kind inserts a new one there; the argument must be a non-null Integer.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;

public final class PivotCacheFunction implements Function {

        public final int kind;
        public final CTPivotCachesImpl caches;

        public PivotCacheFunction( CTPivotCachesImpl caches, int kind ) {
            this.kind = kind;
            this.caches = caches;
        }

        @Override
        public final Object apply( Object o ) {
            switch ( kind ) {
            case 0:
                return caches.getPivotCacheArray(((int) o ));
            default:
                return caches.insertNewPivotCache(((int) o));
            }
        }
    }
