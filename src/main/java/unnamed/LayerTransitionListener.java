/*
 * Listens to a fade animation on one view. While the animation runs, it moves the view to a
 * hardware layer if the view has overlapping rendering and no layer yet. At the end it restores
 * the layer and full alpha. Transition pause and resume store and clear a paused-alpha tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.R;
import androidx.transition.Transition.TransitionListener;

public final class LayerTransitionListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
    public final View a;
    /**
     * Set only when this listener changed the layer type, so onAnimationEnd restores only a layer
     * it set itself.
     */
    public boolean b = false;

    public LayerTransitionListener(View view) {
        this.a = view;
    }

    @Override
    public final void a() {
        View view = this.a;
        float pauseAlpha;
        // Visibility 0 is VISIBLE; a hidden view records 0 as its paused alpha instead of its
        // current alpha.
        if (view.getVisibility() == 0) {
            pauseAlpha = ViewCompat2.impl.getAlpha(view);
        } else {
            pauseAlpha = 0.0f;
        }
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(pauseAlpha));
    }

    @Override
    public final void b(androidx.transition.d transition) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancelled fade leaves the view fully opaque.
        ViewCompat2.impl.setAlpha(this.a, 1.0f);
    }

    @Override
    public final void c() {
        View view = this.a;
        int i = R.id.transition_pause_alpha;
        view.setTag(i, null);
    }

    @Override
    public final void e(androidx.transition.d transition) {
    }

    @Override
    public final void f(androidx.transition.d transition) {
    }

    @Override
    public final void g(androidx.transition.d transition) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The one-argument end is treated as a forward, non-reversed end.
        onAnimationEnd(animator, false);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.a;
        // Layer type 0 is LAYER_TYPE_NONE and 2 is LAYER_TYPE_HARDWARE.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.b = true;
            view.setLayerType(2, null);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        View view = this.a;
        if (this.b) {
            view.setLayerType(0, null);
        }
        // When the animation ran in reverse, alpha is left as the animation set it.
        if (!z) {
            TextViewEmojiHelperBase textViewEmojiHelperBase = ViewCompat2.impl;
            textViewEmojiHelperBase.setAlpha(view, 1.0f);
        }
    }
}
