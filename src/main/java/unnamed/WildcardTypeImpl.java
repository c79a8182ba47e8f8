/*
 * A java.lang.reflect.WildcardType with exactly one upper bound and at most one lower bound. The
 * constructor checks those counts, requires the bound it keeps to be non-null, passes it to
 * ApiClient.checkNotPrimitive and stores single types. The getters wrap them back into arrays,
 * equals defers to ApiClient.typesEqual, and toString prints Java wildcard syntax.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl
implements WildcardType {
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Two or more lower bounds, or any number of upper bounds other than one, fail the
        // precondition before anything is stored.
        if (lowerBounds.length > 1) {
            ErrorReporter.failPrecondition();
            throw null;
        }
        if (upperBounds.length != 1) {
            ErrorReporter.failPrecondition();
            throw null;
        }
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            ApiClient.checkNotPrimitive(lowerBounds[0]);
            // A lower bound is accepted only when the single upper bound is Object, as in "? super
            // T". Upper [Object] with lower [String] passes, while upper [Number] with lower
            // [Integer] fails.
            if (upperBounds[0] == Object.class) {
                this.lowerBound = lowerBounds[0];
                this.upperBound = Object.class;
                return;
            }
            ErrorReporter.failPrecondition();
            throw null;
        }
        Objects.requireNonNull(upperBounds[0]);
        ApiClient.checkNotPrimitive(upperBounds[0]);
        // A null lowerBound marks the upper-bounded form, and getLowerBounds, hashCode and
        // toString all test for it.
        this.lowerBound = null;
        this.upperBound = upperBounds[0];
    }

    @Override
    public final Type[] getUpperBounds() {
        // A new array is built on each call, so callers cannot replace the stored bound through
        // the result.
        return new Type[]{this.upperBound};
    }

    @Override
    public final Type[] getLowerBounds() {
        if (this.lowerBound != null) {
            return new Type[]{this.lowerBound};
        }
        return ApiClient.EMPTY_TYPE_ARRAY;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof WildcardType && ApiClient.typesEqual(this, (WildcardType)other)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        // Addition binds tighter than XOR, so the result is n ^ (upper hash + 31). With no lower
        // bound n is 1; for "?" that gives 1 ^ (Object.class.hashCode() + 31).
        int n = type != null ? type.hashCode() + 31 : 1;
        return n ^ this.upperBound.hashCode() + 31;
    }

    @Override
    public final String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + ApiClient.typeToString(type);
        }
        Type type2 = this.upperBound;
        // A lone Object upper bound prints as "?" rather than "? extends Object".
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + ApiClient.typeToString(type2);
    }
}
