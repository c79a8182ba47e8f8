package unnamed;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * a() and c() do nothing here, so subclasses need only supply the remaining callback.
 */
public abstract class EmptyViewAnimatorListener implements ViewPropertyAnimatorListener {
    @Override // androidx.core.view.ViewPropertyAnimatorListener
    public void a() {
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListener
    public void c() {
    }
}
