/*
 * Moves an image along a diagonal line as a float animation runs. The activity's screenWidth is
 * read on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.midalix.midalix.earnings.showoff.ShowOffActivity;

public final class ShowOffAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ImageView imageView;
    public final float startX;
    public final float startY;

    public final ShowOffActivity activity;

    public ShowOffAnimationListener(ShowOffActivity showOffActivity, ImageView imageView, float startX, float startY) {
        this.imageView = imageView;
        this.startX = startX;
        this.startY = startY;
        this.activity = showOffActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ImageView imageView = this.imageView;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The animator must produce Float values, or this cast throws ClassCastException.
        float floatValue = ((Float) animatedValue).floatValue();
        ShowOffActivity showOffActivity = this.activity;
        // With screenWidth 1000, a value of 0 puts the image at (startX + 1000, startY − 750), and
        // a value of 1000 brings it to (startX, startY). y moves 0.75 units for each unit of x.
        imageView.setX((showOffActivity.screenWidth + this.startX) - floatValue);
        imageView.setY(this.startY - (showOffActivity.screenWidth * 0.75f) + (floatValue * 0.75f));
    }
}
