/*
 * Adapts view geometry values to android Property for animation, chosen by kind. Kinds 0 and 1 set
 * the top-left and bottom-right corners on a ViewBoundsHolder. Kinds 2 and 3 move one corner of a
 * View, and 4 moves a View while keeping its size. Kind 5 reads and writes transition alpha, and
 * any other kind reads and writes clip bounds.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

public final class ViewPointProperty
  extends Property
{
  public final int kind;
  
  public ViewPointProperty(int paramInt, Class paramClass, String paramString)
  {
    super(paramClass, paramString);
    kind = paramInt;
  }
  
  public final Object get(Object paramObject)
  {
    switch (kind)
    {
    case 0: 
    case 1: 
    case 2: 
    case 3: 
    case 4: 
      // the point properties are write-only
      return null;
    case 5: 
      return TransitionViewUtils.impl.getTransitionAlpha((View)paramObject);
    default: 
      return ((View)paramObject).getClipBounds();
    }
  }
  
  public final void set(Object paramObject1, Object paramObject2)
  {
    switch (kind)
    {
    case 0: 
    {
      ViewBoundsHolder localBounds = (ViewBoundsHolder)paramObject1;
      PointF localPointF = (PointF)paramObject2;
      // Coordinates are rounded to whole pixels; for example, (10.5, 3.4) gives left 11 and top 3.
      localBounds.left = Math.round(localPointF.x);
      int i = localBounds.top = Math.round(localPointF.y);
      // apply the bounds once both corners have been set
      if (++localBounds.topLeftCalls == localBounds.bottomRightCalls)
      {
        TransitionViewUtils.setLeftTopRightBottom(localBounds.view, localBounds.left, i, localBounds.right, localBounds.bottom);
        // Both counters go back to 0, so the next corner pair is matched again; a top-left then
        // bottom-right call applies the bounds once.
        localBounds.topLeftCalls = 0;
        localBounds.bottomRightCalls = 0;
      }
      return;
    }
    case 1: 
    {
      ViewBoundsHolder localBounds = (ViewBoundsHolder)paramObject1;
      PointF localPointF = (PointF)paramObject2;
      localBounds.right = Math.round(localPointF.x);
      int i = localBounds.bottom = Math.round(localPointF.y);
      int j = ++localBounds.bottomRightCalls;
      // Bounds apply only when this call brings the bottom-right count level with the top-left
      // count; two top-left updates therefore need two bottom-right ones.
      if (localBounds.topLeftCalls == j)
      {
        TransitionViewUtils.setLeftTopRightBottom(localBounds.view, localBounds.left, localBounds.top, localBounds.right, i);
        localBounds.topLeftCalls = 0;
        localBounds.bottomRightCalls = 0;
      }
      return;
    }
    case 2: 
    {
      View localView = (View)paramObject1;
      PointF localPointF = (PointF)paramObject2;
      // Only the right and bottom edges move; left and top keep their current values, so the size
      // changes.
      TransitionViewUtils.setLeftTopRightBottom(localView, localView.getLeft(), localView.getTop(), Math.round(localPointF.x), Math.round(localPointF.y));
      return;
    }
    case 3: 
    {
      View localView = (View)paramObject1;
      PointF localPointF = (PointF)paramObject2;
      int i = Math.round(localPointF.x);
      int m = Math.round(localPointF.y);
      // Only the left and top edges move, and the right and bottom edges stay put.
      TransitionViewUtils.setLeftTopRightBottom(localView, i, m, localView.getRight(), localView.getBottom());
      return;
    }
    case 4: 
    {
      View localView = (View)paramObject1;
      PointF localPointF = (PointF)paramObject2;
      int j = Math.round(localPointF.x);
      int k = Math.round(localPointF.y);
      // Moves the view to the point and keeps its size; for example, a 100x50 view moved to (20,
      // 30) gets bounds 20, 30, 120, 80.
      TransitionViewUtils.setLeftTopRightBottom(localView, j, k, localView.getWidth() + j, localView.getHeight() + k);
      return;
    }
    case 5: 
      TransitionViewUtils.impl.setTransitionAlpha((View)paramObject1, (Float)paramObject2);
      return;
    // The Rect is applied as given; get returns null when the view has no clip.
    default: 
      ((View)paramObject1).setClipBounds((Rect)paramObject2);
      return;
    }
  }
}
