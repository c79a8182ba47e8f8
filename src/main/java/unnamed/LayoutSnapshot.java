package unnamed;

/**
 * One drawn state of a SwitchButton: thumb centre x, track colour, check-line colour and the extra
 * border stroke (radius).
 */
public final class LayoutSnapshot {

    public float buttonX;

    public int backgroundColor;

    public int lineColor;

    public float radius;

    /**
     * Copy the contents of {@code other} into this snapshot.
     */
    public final void copyFrom(LayoutSnapshot other) {
        // Overwrites all four fields. other must be non-null, and later changes to it are not
        // reflected here.
        buttonX = other.buttonX;
        backgroundColor = other.backgroundColor;
        lineColor = other.lineColor;
        radius = other.radius;
    }
}
