/*
 * Transition listener holding a scene change listener and a shared jf container; when its f
 * callback runs it updates the running-transition list for that scene root, then passes itself to
 * x on the same transition.
 */
package unnamed;

import java.util.ArrayList;

public final class RunningTransitionRemover extends TransitionListenerBase {
    public final SceneChangeListener sceneChangeListener;
    public final jf runningTransitions;

    public RunningTransitionRemover(SceneChangeListener sceneChangeListener, jf runningTransitions) {
        this.sceneChangeListener = sceneChangeListener;
        this.runningTransitions = runningTransitions;
    }

    // Removes the transition from the list kept for the scene root.
    @Override // unnamed.TransitionListenerBase
    public final void f(androidx.transition.d transition) {
        ((ArrayList) this.runningTransitions.get(this.sceneChangeListener.sceneRoot)).remove(transition);
        transition.x(this);
    }
}
