/*
 * Drawable ConstantState with two modes chosen by kind. In kind 0 the delegate is another
 * ConstantState: theme support and changing configurations are forwarded to it, and each
 * newDrawable variant builds a fresh drawable from it and wraps that in a new
 * AnimatedVectorDrawableCompat. Other kinds create a ConstantStateDrawable around this state,
 * report no changing configurations, and defer theme handling to the base class.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
   public final int kind;
   /**
    * Within this class it is read only in kind 0, where it must be a Drawable.ConstantState or the
    * casts throw.
    */
   public final Object delegate;

   public WrappedConstantState(Object delegate, int kind) {
      super();
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public boolean canApplyTheme() {
      boolean canApply;
      switch (kind) {
         case 0:
            canApply = ((Drawable.ConstantState) this.delegate).canApplyTheme();
            break;
         default:
            canApply = super.canApplyTheme();
      }

      return canApply;
   }

   @Override
   public final int getChangingConfigurations() {
      int configurations;
      switch (kind) {
         case 0:
            configurations = ((Drawable.ConstantState) this.delegate).getChangingConfigurations();
            break;
         default:
            configurations = 0;
      }

      return configurations;
   }

   @Override
   public final Drawable newDrawable() {
      switch (kind) {
         case 0: {
            AnimatedVectorDrawableCompat drawable = new AnimatedVectorDrawableCompat(null);
            drawable.c = ((Drawable.ConstantState) this.delegate).newDrawable();
            // Setting the wrapper's callback on the inner drawable sends the inner drawable's
            // invalidate and scheduling requests to the wrapper.
            drawable.c.setCallback(drawable.v);
            return drawable;
         }
         default:
            return new ConstantStateDrawable(this);
      }
   }

   @Override
   public final Drawable newDrawable(Resources resources) {
      switch (kind) {
         case 0: {
            AnimatedVectorDrawableCompat drawable = new AnimatedVectorDrawableCompat(null);
            drawable.c = ((Drawable.ConstantState) this.delegate).newDrawable(resources);
            drawable.c.setCallback(drawable.v);
            return drawable;
         }
         default:
            return new ConstantStateDrawable(this);
      }
   }

   @Override
   public Drawable newDrawable(Resources resources, Resources.Theme theme) {
      Drawable result;
      if (kind == 0) {
         AnimatedVectorDrawableCompat drawable = new AnimatedVectorDrawableCompat(null);
         drawable.c = ((Drawable.ConstantState) this.delegate).newDrawable(resources, theme);
         drawable.c.setCallback(drawable.v);
         result = drawable;
      } else {
         // For the themed variant, other kinds use the base ConstantState behaviour rather than
         // ConstantStateDrawable.
         result = super.newDrawable(resources, theme);
      }

      return result;
   }
}
