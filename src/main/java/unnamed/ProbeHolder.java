package unnamed;

public abstract class ProbeHolder {
    public static final int VALUE;

    static {
        VALUE = 0;
        // The exception thrown on a non-null result is caught just below, so VALUE stays 0 either
        // way.
        try {
            if (ClassUtil.resolve(ProbeHolder.class, false) != null) {
                throw new ClassCastException();
            }
        } catch (Throwable e) {
            // Any failure of the check is ignored.
        }
    }
}
