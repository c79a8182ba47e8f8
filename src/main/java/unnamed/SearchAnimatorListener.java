/*
 * Handles the end of a search-field animation for one of two hosts, chosen by mode: mode 0 treats
 * the listener as a HashrateReceivedListFragment, and any other mode treats it as an
 * AccountDrawerView. A positive direction focuses the host's text input and asks the input method
 * service to show the keyboard. A zero or negative direction clears the input if it holds text,
 * and the fragment then also re-filters its list. Start, cancel and repeat only read mode, and the
 * private helpers are empty.
 */
package unnamed;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;

public final class SearchAnimatorListener implements Animator.AnimatorListener
{
    public final int               mode;
    public final int            direction;
    public final View.OnClickListener listener;

    /**
     * The listener must really be the host type that mode selects, or onAnimationEnd throws a
     * ClassCastException.
     */
    public SearchAnimatorListener(final View.OnClickListener listener, final int direction, final int mode)
    {
        this.mode = mode;
        this.direction = direction;
        this.listener = listener;
    }

    private final void onFragmentCancel(final Animator animator)
    {
    }

    private final void onFragmentRepeat(final Animator animator)
    {
    }

    private final void onFragmentStart(final Animator animator)
    {
    }

    private final void onDrawerCancel(final Animator animator)
    {
    }

    private final void onDrawerRepeat(final Animator animator)
    {
    }

    private final void onDrawerStart(final Animator animator)
    {
    }

    @Override
    public final void onAnimationCancel(final Animator animator)
    {
        final int mode = this.mode;
    }

    @Override
    public final void onAnimationEnd(final Animator animator)
    {
        final int mode = this.mode;
        final View.OnClickListener listener = this.listener;
        final int direction = this.direction;
        switch (mode)
        {
        default: {
            final AccountDrawerView drawer = (AccountDrawerView) listener;
            final TTFEditText input = drawer.searchInput;
            if (direction > 0) {
                input.requestFocus();
                // Focus is requested before showSoftInput so the keyboard targets the input. The
                // keyboard is only requested when the service lookup returns non-null.
                final InputMethodManager inputMethodManager = (InputMethodManager)drawer.context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput((View)drawer.searchInput, 0);
                }
                break;
            }
            // Clearing is skipped when the text is already empty.
            if (!TextUtils.isEmpty((CharSequence)input.getText())) {
                drawer.searchInput.setText((CharSequence)"");
                break;
            }
            break;
        }
        case  0: {
            final HashrateReceivedListFragment fragment = (HashrateReceivedListFragment) listener;
            final TTFEditText input = fragment.keywordInput;
            if (direction > 0) {
                input.requestFocus();
                final InputMethodManager inputMethodManager = (InputMethodManager)fragment.hostActivity.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput((View)fragment.keywordInput, 0);
                }
                break;
            }
            // Unlike the drawer branch, the fragment calls filterList() after clearing so its list
            // matches the now empty keyword. An already empty keyword skips both steps.
            if (!TextUtils.isEmpty((CharSequence)input.getText())) {
                fragment.keywordInput.setText((CharSequence)"");
                fragment.filterList();
                break;
            }
            break;
        }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator)
    {
        final int mode = this.mode;
    }

    @Override
    public final void onAnimationStart(final Animator animator)
    {
        final int mode = this.mode;
    }
}
