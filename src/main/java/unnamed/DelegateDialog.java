/*
 * Implements a dialog that sends content, view lookup, titles, menu invalidation and lifecycle
 * through an AppDelegate, which getDelegate creates on first use. The constructor turns a zero
 * theme id into the current theme's dialogTheme resource, stores it on the delegate and calls the
 * delegate's onCreate. onCreate installs the delegate as the inflater factory, and dismiss
 * destroys the delegate. Key events pass through a KeyEventForwarder, and superDispatchKeyEvent
 * exposes the default dialog dispatch.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatCallback;

public class DelegateDialog extends LifecycleDialog implements AppCompatCallback {
    public AppDelegate delegate;
    public final KeyEventForwarder keyDispatcher = 
            new KeyEventForwarder(this);

    /**
     * A theme id of 0 means the current theme's dialogTheme attribute. A static helper is needed
     * because the super call must be the constructor's first statement.
     */
    private static int resolveThemeResId(Context context, int themeResId) {
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(
                    R.attr.dialogTheme, outValue, true);
            return outValue.resourceId;
        }
        return themeResId;
    }

    public DelegateDialog(Context context, int themeResId) {
        super(context, resolveThemeResId(context, themeResId));

        final DelegateBase delegate = getDelegate();
        if (themeResId == 0) {
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        ((AppDelegate) delegate).themeResId = themeResId;
        delegate.onCreate();
    }

    /**
     * Builds the sub-decor first if it is missing, then adds the view to its content container and
     * tells the wrapped window callback that the content changed.
     */
    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        final DelegateBase delegate = getDelegate();
        AppDelegate delegate2 = (AppDelegate) delegate;
			delegate2.ensureSubDecor();
			((ViewGroup) delegate2.subDecor.findViewById(android.R.id.content))
					.addView(view, params);
			delegate2.windowCallbackWrapper.onContentChanged(delegate2.window.getCallback());
    }

    /**
     * Created lazily with this dialog as both the dialog and the callback argument. The other
     * methods cast the result to AppDelegate.
     */
    public final DelegateBase getDelegate() {
        if (delegate == null) {
            delegate = new AppDelegate(getContext(), getWindow(), this, this);
        }
        return delegate;
    }

    @Override
    public void dismiss() {
        super.dismiss();
				// The delegate is torn down only after the dialog's own dismissal has run.
				getDelegate().onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        final View root = getWindow().getDecorView();
        // Dispatch goes through the forwarder together with the decor view; superDispatchKeyEvent
        // gives access to the plain dialog handling.
        return ArrayUtils.dispatchKeyEvent(keyDispatcher, root, this, event);
    }

    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        final DelegateBase delegate = getDelegate();
        AppDelegate delegate2 = (AppDelegate) delegate;
			delegate2.ensureSubDecor();
			return delegate2.window.findViewById(id);
    }

    @Override
    public final void invalidateOptionsMenu() {
        final DelegateBase delegate = getDelegate();
        AppDelegate delegate2 = (AppDelegate) delegate;
			// When there is no action bar panel, nothing is invalidated.
			if (delegate2.actionBar != null) {
				delegate2.initActionBar();
				delegate2.invalidatePanelMenu(0);
			}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppDelegate delegate = (AppDelegate) getDelegate();
			LayoutInflater inflater = LayoutInflater.from(delegate.context);
			// A LayoutInflater factory can be set only once, so the delegate is installed only
			// when no factory is present yet.
			if (inflater.getFactory() == null) {
				inflater.setFactory2(delegate);
			} else {
				inflater.getFactory2();
			}
        super.onCreate(savedInstanceState);
        getDelegate().onCreate();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // After stopping, the panel's animations are disabled and any running animation set is
        // cancelled.
        AppDelegate delegate = (AppDelegate) getDelegate();
        delegate.initActionBar();
        PanelState st = delegate.actionBar;
			if (st != null) {
				st.animationEnabled = false;
				ViewPropertyAnimatorSet vpas = st.currentAnimation;
				if (vpas != null) {
					vpas.cancel();
				}
			}
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }
}
