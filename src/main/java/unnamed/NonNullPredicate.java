/*
 * Predicate that casts its argument to DistributionPointName and passes when it is non-null; a
 * non-null argument of another type raises ClassCastException.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

import org.bouncycastle.asn1.x509.DistributionPointName;

public final class NonNullPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((DistributionPointName) obj);
    }
}
