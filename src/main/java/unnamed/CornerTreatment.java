package unnamed;

/**
 * Draws one corner of a shape into an ArcPathBuilder (a copy of a UI library's shape internals),
 * split out of ViewUtils; RoundedEndShape and SinePathTransform are its kinds.
 */
public abstract class CornerTreatment {
   public abstract void buildPath(ArcPathBuilder builder, float x, float y);
}
