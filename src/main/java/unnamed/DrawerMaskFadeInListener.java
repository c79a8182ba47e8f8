package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.midalix.midalix.leftdrawer.DrawerRootLayout;

/**
 * The drawer's mask has faded in: it stays fully opaque and takes the clicks that close the drawer.
 */
public final class DrawerMaskFadeInListener extends AnimatorListenerAdapter {
    public final DrawerRootLayout layout;

    public DrawerMaskFadeInListener(DrawerRootLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        layout.maskView.setAlpha(1f);
        layout.maskView.setClickable(true);
    }
}
