/*
 * Maps an Integer position to a shape in the held shapes element. Selector 0 reads the existing
 * shape at that position, while any other selector inserts a new shape there and returns it.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;

import java.util.function.Function;

public final class ShapeFunction implements Function {
    public final int index;
    public final ShapesTypeImpl shapes;

    public ShapeFunction(ShapesTypeImpl shapes, int index) {
        this.index = index;
        this.shapes = shapes;
    }

    @Override
    public final Object apply(Object o) {
        int index = this.index;
        ShapesTypeImpl shapes = this.shapes;
        // Unboxing throws NullPointerException for a null input.
        int intValue = (Integer) o;
        switch (index) {
            case 0:
                return shapes.getShapeArray(intValue);
            default:
                return shapes.insertNewShape(intValue);
        }
    }
}
