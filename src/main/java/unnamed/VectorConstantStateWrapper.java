package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * Wraps a {@link Drawable.ConstantState} of a vector drawable. Each new drawable is wrapped
 * in an instance of {@link VectorDrawableHolderImpl}.
 */
public final class VectorConstantStateWrapper extends Drawable.ConstantState {

    public final Drawable.ConstantState base;

    /**
     * Creates a new wrapper for the provided base {@link Drawable.ConstantState}.
     *
     * @param base The base {@link Drawable.ConstantState} to wrap.
     */
    public VectorConstantStateWrapper(Drawable.ConstantState base) {
        this.base = base;
    }

    @Override
    public final Drawable newDrawable() {
        // Each overload casts the base's new drawable to VectorDrawable, so a base state that
        // yields any other Drawable type throws ClassCastException.
        VectorDrawableHolder drawable = new VectorDrawableHolderImpl();
        drawable.delegateDrawable = (VectorDrawable) base.newDrawable();
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        VectorDrawableHolder drawable = new VectorDrawableHolderImpl();
        drawable.delegateDrawable = (VectorDrawable) base.newDrawable(res);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        VectorDrawableHolder drawable = new VectorDrawableHolderImpl();
        drawable.delegateDrawable = (VectorDrawable) base.newDrawable(res, theme);
        return drawable;
    }

    /**
     * Theme support and changing configurations are reported exactly as the wrapped state reports
     * them.
     */
    @Override
    public final boolean canApplyTheme() {
        return base.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return base.getChangingConfigurations();
    }
}
