/*
 * Removes one element from a drawing path at the index it is given, and mode picks the kind: 0
 * close, 1 move-to, 2 arc-to, 3 line-to, 4 cubic Bézier, and any other value quadratic Bézier.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class PathElementRemover implements Consumer {
    public final int mode;

    public final CTPath2DImpl path;

    public PathElementRemover(CTPath2DImpl path, int mode) {
        this.mode = mode;
        this.path = path;
    }

    @Override
    public void accept(Object index) {
        switch (mode) {
            case 0: {
                path.removeClose((Integer)index);
                return;
            }
            case 1: {
                path.removeMoveTo((Integer)index);
                return;
            }
            case 2: {
                path.removeArcTo((Integer)index);
                return;
            }
            case 3: {
                path.removeLnTo((Integer)index);
                return;
            }
            case 4: {
                path.removeCubicBezTo((Integer)index);
                return;
            }
        }
        path.removeQuadBezTo((Integer)index);
    }
}
