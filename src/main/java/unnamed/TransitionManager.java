/*
 * Starts a delayed transition on a laid-out FrameLayout, using static state shared by every
 * caller. That state is a list of scene roots with a transition pending, a default transition set
 * built once, and a map of running transitions keyed by scene root, held weakly per thread.
 * beginDelayedTransition marks the root as pending and clones either the given transition or the
 * default one. It calls w on each transition already running on that root, then calls h on the
 * clone. Finally it attaches a listener for attach-state and pre-draw events, but only when the
 * root has no current-scene tag.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.transition.R;
import androidx.transition.a;
import androidx.transition.b;
import androidx.transition.d;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {

    /**
     * A root already in this list is skipped by beginDelayedTransition.
     */
    public static final ArrayList mPendingTransitions;
    public static final jh mDefaultTransition;
    public static final ThreadLocal mRunningTransitions;

    static {
        mRunningTransitions = new ThreadLocal<>();
        mPendingTransitions = new ArrayList();
        jh mTransitionSet = new jh();
        mTransitionSet.q0 = new ArrayList<>();
        mTransitionSet.t0 = false;
        mTransitionSet.u0 = 0;
        mTransitionSet.r0 = false;

        // The default set adds three transitions in this fixed order; each call works on a clone
        // of it rather than on the shared instance.
        mTransitionSet.I(new b(2));

        mTransitionSet.I(new a());

        mTransitionSet.I(new b(1));

        mDefaultTransition = mTransitionSet;
    }

    public static void beginDelayedTransition(FrameLayout sceneRoot, d transition) {
        // A call on a root that is already pending or not yet laid out does nothing.
        if (!mPendingTransitions.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            mPendingTransitions.add(sceneRoot);
            d transitionClone;
            if (transition == null) {
                transitionClone = mDefaultTransition.clone();
            } else {
                transitionClone = transition.clone();
            }
            jf runningTransitions = getRunningTransitions();
            ArrayList pendingTransitions = (ArrayList) runningTransitions.get(sceneRoot);
            if (pendingTransitions != null && pendingTransitions.size() > 0) {
                for (Object pendingTransition : pendingTransitions) {
                    ((d) pendingTransition).w(sceneRoot);
                }
            }
            transitionClone.h(sceneRoot, true);
            // Setting the tag to null when it is already null leaves it unchanged. The same
            // listener object receives both the attach-state and pre-draw callbacks and carries
            // the clone and the root.
            if (sceneRoot.getTag(R.id.transition_current_scene) == null) {
                sceneRoot.setTag(R.id.transition_current_scene, null);
                SceneRootListener sceneRootPreDrawListener = new SceneRootListener();
                sceneRootPreDrawListener.transition = transitionClone;
                sceneRootPreDrawListener.sceneRoot = sceneRoot;
                sceneRoot.addOnAttachStateChangeListener(sceneRootPreDrawListener);
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(sceneRootPreDrawListener);
                return;
            }
            // If the root already has a current-scene tag, no listener is attached and the error
            // is reported instead; the root stays in the pending list.
            ErrorReporter2.report();
        }
    }

    /**
     * Returns the map held weakly for the current thread. If none was stored, or it has been
     * garbage collected, a new one is created and stored, so each thread has its own map that may
     * be rebuilt after collection.
     */
    public static jf getRunningTransitions() {
        ThreadLocal sRunningTransitions = mRunningTransitions;
        WeakReference weakReference = (WeakReference) sRunningTransitions.get();
        if (weakReference != null) {
            jf runningTransitions = (jf) weakReference.get();
            if (runningTransitions != null) {
                return runningTransitions;
            }
        }
        jf runningTransitions = new jf(0);
        sRunningTransitions.set(new WeakReference<>(runningTransitions));
        return runningTransitions;
    }
}
