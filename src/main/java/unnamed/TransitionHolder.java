/*
 * Groups, in public mutable fields, the animator, name, transition, values, view and window id
 * kept for one transition.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionHolder {
    public Animator animator;
    public String name;
    public androidx.transition.d transition;
    public w34 transitionValues;
    public View view;
    public WindowId windowId;
}
