/*
 * Reacts to the start, end and cancel of show and hide animations for search and help panels on
 * four screens, picking the screen by mode. Mode 0 is HelpBtnsView, 1 is MinersFragment, 2 is
 * PoWListActivity, and any other value is ReadOnlyMinersFragment. When the animation ends, hiding
 * clears the search text, and the two miners screens also reload the worker list. Showing instead
 * focuses the field and opens the keyboard. For mode 2 the activity's isAnimating flag stays true
 * from start until end or cancel.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;

public final class ViewAnimatorListener implements Animator.AnimatorListener {
    /**
     * Declared as the listener interface, but each callback that uses it casts it to the class
     * that mode selects, so a mismatched mode and target throws ClassCastException there.
     */
    public final View.OnClickListener target;

    /**
     * True when the animation hides the panel, false when it shows it; it decides which branch
     * each callback takes.
     */
    public final boolean hide;

    /**
     * Only onAnimationEnd has a default branch, so modes other than 0 to 2 do nothing on start or
     * cancel.
     */
    public final int mode;

    public ViewAnimatorListener(View.OnClickListener target, boolean hide, int mode) {
        this.mode = mode;

        this.hide = hide;
        this.target = target;
    }

    private void onCancelled(Animator animation) {
    }

    private void onRepeated(Animator animation) {
    }

    private void onPause(Animator animation) {
    }

    private void onResume(Animator animation) {
    }

    private void onFocus(Animator animation) {
    }

    private void onBlur(Animator animation) {
    }

    private void onReset(Animator animation) {
    }

    private void onStop(Animator animation) {
    }

    private void onSettle(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel puts the help panel into the same final state as end, so an interrupted animation
        // does not leave it at a partial scale. Mode 1 and the default do nothing here, and mode 2
        // only clears isAnimating.
        switch (mode) {
            case 0: {
                HelpBtnsView view = (HelpBtnsView) target;

                if (hide) {
                    view.helpButtonsLayout.setScaleX(0f);
                    view.helpButtonsLayout.setScaleY(0f);
                    view.helpButtonsLayout.setVisibility(View.GONE);
                    view.helpView.setVisibility(View.GONE);
                } else {
                    // Showing resets the scale to 1 and shows helpView, but leaves
                    // helpButtonsLayout's visibility as it was before the animation.
                    view.helpButtonsLayout.setScaleX(1f);
                    view.helpButtonsLayout.setScaleY(1f);
                    view.helpView.setVisibility(View.VISIBLE);
                }

                break;
            }
            case 2: {
                PoWListActivity activity = (PoWListActivity) target;
                activity.isAnimating = false;

                break;
            }
            default:
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0: {
                HelpBtnsView view = (HelpBtnsView) target;

                if (hide) {
                    view.helpButtonsLayout.setScaleX(0f);
                    view.helpButtonsLayout.setScaleY(0f);
                    view.helpButtonsLayout.setVisibility(View.GONE);
                    view.helpView.setVisibility(View.GONE);
                } else {
                    view.helpButtonsLayout.setScaleX(1f);
                    view.helpButtonsLayout.setScaleY(1f);
                    view.helpView.setVisibility(View.VISIBLE);
                }

                break;
            }

            case 1: {
                MinersFragment fragment = (MinersFragment) target;

                TTFEditText searchWorkerEdit = fragment.searchWorkerEdit;

                if (hide) {
                    // The filter reset and reload run only when the field had text, so hiding an
                    // already empty search changes nothing.
                    if (!TextUtils.isEmpty(searchWorkerEdit.getText())) {
                        fragment.searchWorkerEdit.setText("");

                        // The stored pagination preference decides which loader rebuilds the list
                        // after the filter is cleared.
                        boolean isPaginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");

                        WorkerListPresenter2 presenter = fragment.presenter;

                        // Either path reloads with an empty keyword. Paginated mode reloads
                        // through loadWorkerPage(-2, 0, true), the other mode through loadTags.
                        if (isPaginationOpen) {
                            presenter.workerNameFilter = "";
                            presenter.loadWorkerPage(-2, 0, true);
                        } else {
                            presenter.workerNameFilter = "";
                            presenter.loadTags();
                        }
                    }
                } else {
                    // Focus is requested first because showSoftInput acts on the view that holds
                    // input focus.
                    searchWorkerEdit.requestFocus();

                    InputMethodManager imm =
                            (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // Without the input method service, the field is focused but no keyboard is
                    // shown.
                    if (imm != null) {
                        imm.showSoftInput(fragment.searchWorkerEdit, 0);
                    }
                }

                break;
            }
            case 2: {
                PoWListActivity activity = (PoWListActivity) target;

                TTFEditText searchInput = activity.searchInput;

                if (hide) {
                    // Mode 2 clears the text on hide but starts no reload of its own.
                    searchInput.setText("");

                } else {
                    searchInput.requestFocus();

                    InputMethodManager imm =
                            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.showSoftInput(activity.searchInput, 0);
                    }

                }

                // Cleared on end here and on cancel above, so the flag set in onAnimationStart is
                // reset however the animation finishes.
                activity.isAnimating = false;

                break;
            }
            default: {
                ReadOnlyMinersFragment fragment = (ReadOnlyMinersFragment) target;

                TTFEditText searchEdit = fragment.searchEdit;

                if (hide) {
                    // Unlike mode 1, the read-only fragment clears the filter and reloads even
                    // when the field was already empty.
                    searchEdit.setText("");

                    boolean isPaginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");

                    WorkerListPresenter presenter = fragment.presenter;

                    if (isPaginationOpen) {
                        presenter.workerNameFilter = "";
                        // The paginated reload takes the same arguments (-2, 0, true) as mode 1
                        // uses through loadWorkerPage.
                        presenter.requestWorkerPage(-2, 0, true);
                    } else {
                        presenter.workerNameFilter = "";
                        presenter.loadTags();
                    }
                } else {
                    searchEdit.requestFocus();
                    InputMethodManager imm =
                            (InputMethodManager) fragment.hostActivity2.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.showSoftInput(fragment.searchEdit, 0);
                    }
                }
            }
        }
    }

    /**
     * A repeat changes no state in any mode.
     */
    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Only mode 2 reacts when the animation starts; every other mode, including values above
        // 2, does nothing.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2: {
                PoWListActivity activity = (PoWListActivity) target;

                activity.isAnimating = true;

                break;
            }
        }
    }
}
