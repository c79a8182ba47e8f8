/*
 * Builds a ShapeAppearance from four corner treatments, four corner sizes and four edge helpers.
 * The no-argument constructor fills all twelve fields with new objects: a RoundedEndShape for each
 * corner, a zero FixedCornerSize for each corner, and MultiHelper(0) for each edge. build copies
 * the twelve references into a new ShapeAppearance(0).
 */
package unnamed;

import com.google.android.material.shape.CornerSize;

public final class ShapeAppearanceBuilder {
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public MultiHelper topEdge;
    public MultiHelper rightEdge;
    public MultiHelper bottomEdge;
    public MultiHelper leftEdge;

    public ShapeAppearanceBuilder() {
        // Each corner and edge gets its own object, so changing one leaves the others as they are.
        this.topLeftCorner = new RoundedEndShape();
        this.topRightCorner = new RoundedEndShape();
        this.bottomRightCorner = new RoundedEndShape();
        this.bottomLeftCorner = new RoundedEndShape();
        this.topLeftCornerSize = new FixedCornerSize(0f);
        this.topRightCornerSize = new FixedCornerSize(0f);
        this.bottomRightCornerSize = new FixedCornerSize(0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0f);
        this.topEdge = new MultiHelper(0);
        this.rightEdge = new MultiHelper(0);
        this.bottomEdge = new MultiHelper(0);
        this.leftEdge = new MultiHelper(0);
    }

    public final ShapeAppearance build() {
        // References are assigned rather than copied, so the built appearance shares its objects
        // with this builder; reassigning a builder field later does not change an appearance that
        // was already built.
        final ShapeAppearance shapeAppearance = new ShapeAppearance(0);
        shapeAppearance.topLeftCorner = this.topLeftCorner;
        shapeAppearance.topRightCorner = this.topRightCorner;
        shapeAppearance.bottomRightCorner = this.bottomRightCorner;
        shapeAppearance.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearance.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppearance.topRightCornerSize = this.topRightCornerSize;
        shapeAppearance.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppearance.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppearance.topEdge = this.topEdge;
        shapeAppearance.rightEdge = this.rightEdge;
        shapeAppearance.bottomEdge = this.bottomEdge;
        shapeAppearance.leftEdge = this.leftEdge;
        return shapeAppearance;
    }

    // Leaves every field unset.
    public ShapeAppearanceBuilder(int unused) {}
}
