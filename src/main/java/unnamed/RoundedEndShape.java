/*
 * Corner treatment that adds a 90-degree arc, sweeping from 180 to 270 degrees inside a square
 * whose side is radius times two times width, to the builder's operation and command lists. It
 * leaves the builder's current point and shadow angle at the arc's end.
 */
package unnamed;

public final class RoundedEndShape extends CornerTreatment {
    @Override
    public final void buildPath(ArcPathBuilder builder, float width, float radius) {
        builder.reset(radius * width, 180.0F, 90.0F);
        float scaledDiameter = radius * 2.0F * width;
        ArcPathSegment segment = new ArcPathSegment(0.0F, 0.0F, scaledDiameter, scaledDiameter);
        segment.startAngle = 180.0F;
        segment.sweepAngle = 90.0F;
        builder.operations.add(segment);
        ArcPathOperation op = new ArcPathOperation(segment);
        builder.updateShadowAngle(180.0F);
        builder.commands.add(op);
        builder.currentShadowAngle = 270.0F;
        float startX = 0.0F;
        float startY = 0.0F;

        // Cos of 270 degrees is about zero, so radiusSize is near 0 and currentX is about half the
        // diameter, while sin of 270 is -1, so currentY ends near 0: radius 0.5 and width 10 give
        // a 10 by 10 arc box and an end point of about (5, 0).
        float radiusSize = ((float) Math.cos((double) Math.toRadians((double) 270.0F))) * (scaledDiameter - startX) / (float) 2;
        float centerX = startX + scaledDiameter;
        centerX = centerX / (float) 2;

        builder.currentX = radiusSize + centerX;
        builder.currentY = centerX + ((float) Math.sin((double) Math.toRadians((double) 270.0F))) * (scaledDiameter - startY) / (float) 2;
    }
}
