package unnamed;

import android.graphics.Rect;

/**
 * The bounds adapter of androidx customview's FocusStrategy: reads a node's bounds in its parent.
 * FocusStrategy is package-private in customview and NodeInfoWrapper is not in the app. Moved out of FunctionHandler with its lines; stays out of the build.
 */
public class NodeBoundsAdapter {
   public final int mode;

   public NodeBoundsAdapter(final int mode) {
      this.mode = mode;
   }

   @Override
   public void getBounds(Object node, Rect bounds) {
      ((NodeInfoWrapper)node).getBoundsInParent(bounds);
   }
}
