/*
 * Turns each animation frame's value into a property change on a view or drawable, with kind
 * choosing both the target's type and which property moves. The listener keeps no state beyond
 * kind and target, so it simply follows whatever animator it is attached to.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The kinds of AnimatedValueUpdater that animate library views (bottom sheet shadow, fast scroller,
 * progress ring, slide panel, fading view, text input hint), moved out of it with their lines.
 * They reach library internals the app does not have, so this class stays out of the build.
 */
public final class LibraryAnimatedValueUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final Object target;

   public LibraryAnimatedValueUpdater(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // Any kind not listed falls to the default branch, which casts the target to
      // TextInputLayout, so an unknown kind with another target fails there with
      // ClassCastException.
      switch(this.kind) {
      case 0:
         float interpolation = ((Float)animator.getAnimatedValue()).floatValue();
         ShadowDrawable shapeDrawable = ((BottomSheetBehavior)this.target).i;
         if(shapeDrawable != null) {
            ShadowDrawableState drawableState = shapeDrawable.state;
            // Only a changed value marks the drawable dirty and redraws it, so frames that repeat
            // the same value cost nothing.
            if(drawableState.interpolation != interpolation) {
               drawableState.interpolation = interpolation;
               shapeDrawable.dirty = true;
               shapeDrawable.invalidateSelf();
            }
         }

         return;
      case 3:
         // The animated value is treated as 0 to 1 and scaled to 0 to 255 with truncation: 0.5
         // gives 127.
         int alpha = (int)(((Float)animator.getAnimatedValue()).floatValue() * 255.0F);
         androidx.recyclerview.widget.b scroller = (androidx.recyclerview.widget.b)this.target;
         scroller.c.setAlpha(alpha);
         scroller.d.setAlpha(alpha);
         scroller.s.invalidate();
         return;
      case 5:
         ((ProgressRing)this.target).progress = animator.getAnimatedFraction();
         return;
      case 6:
         int panelWidth = ((Integer)animator.getAnimatedValue()).intValue();
         SlidePanel panel = (SlidePanel)((UiTask)this.target).target;
         panel.container.layout(0, 0, panelWidth, panel.config.height);
         // Alpha is forced to 1 only for positive widths, so a frame at width 0 leaves the
         // container's current alpha as it was.
         if(panelWidth > 0) {
            panel.container.setAlpha(1.0F);
         }

         return;
      case 7:
         ((FadeView)this.target).fadingView.setAlpha(((Float)animator.getAnimatedValue()).floatValue());
         return;
      case 10:
         ((ViewSlideHolder)this.target).owner.slidingView.setY(((Float)animator.getAnimatedValue()).floatValue());
         return;
      default:
         ((TextInputLayout)this.target).j1.k(((Float)animator.getAnimatedValue()).floatValue());
         return;
      }
   }
}
