package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The AccountDrawerView kind (2) of TaskRunnable, whose other kinds are library internals left out
 * of the build: sizes the drawer's slider once the drawer's width is known.
 */
public final class DrawerSizeTask implements Runnable {
    public final AccountDrawerView target;
    public final int arg;

    public DrawerSizeTask(int arg, AccountDrawerView target) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
                AccountDrawerView drawer = target;
                // arg is the parent width in px. For example, 1080 with 32 dp equal to 32 px gives
                // an offset of 524 and a slider width of 520. Integer division drops an odd
                // remainder.
                int width = (arg - DensityUtils.dpToPx(drawer.context, 32.0F)) / 2;
                drawer.sliderOffset = width;
                View slider = drawer.sliderView;
                width -= DensityUtils.dpToPx(drawer.context, 4.0F);
                ViewGroup.LayoutParams layoutParams = slider.getLayoutParams();
                layoutParams.width = width;
                slider.setLayoutParams(layoutParams);
                drawer.adapter.itemWidth = arg;
    }
}
