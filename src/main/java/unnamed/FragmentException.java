/*
 * Abstract unchecked exception that carries the Fragment it concerns, readable through
 * getFragment, plus an optional message.
 */
package unnamed;

public abstract class FragmentException extends RuntimeException {
    private final androidx.fragment.app.Fragment fragment;

    public FragmentException(androidx.fragment.app.Fragment fragment, String str, int i, kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        // Bit 2 of i drops str: i = 2 gives a null message, while i = 0 keeps str.
        this(fragment, (i & 2) != 0 ? null : str);
    }

    public final androidx.fragment.app.Fragment getFragment() {
        return this.fragment;
    }

    public FragmentException(androidx.fragment.app.Fragment fragment, String str) {
        super(str);
        this.fragment = fragment;
    }
}
