package unnamed;

public final class LayoutSnapshot {

    public float scale;

    public int mode;

    public int flags;

    public float ratio;

    /**
     * Copy the contents of {@code other} into this snapshot.
     */
    public final void copyFrom(LayoutSnapshot other) {
        // Overwrites all four fields. other must be non-null, and later changes to it are not
        // reflected here.
        scale = other.scale;
        mode = other.mode;
        flags = other.flags;
        ratio = other.ratio;
    }
}
