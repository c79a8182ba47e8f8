/*
 * Runs one-time setup for one of two activities after their views have been measured. Mode 0
 * expects a WorkerListLandscapeActivity and any other mode expects a VIPActivity. A different
 * activity class throws ClassCastException. Each branch removes this listener first, so the work
 * runs on one layout pass only.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.midalix.midalix.mine.vip.VIPActivity;
import com.midalix.midalix.miners.landscapelist.WorkerListLandscapeActivity;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final AppCompatActivity activity;

    public LayoutReadyListener(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                WorkerListLandscapeActivity workerListLandscapeActivity = (WorkerListLandscapeActivity) this.activity;
                workerListLandscapeActivity.bottomButtonsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Height and Y are known only after layout, and they are stored before
                // updateOnlineTimeUi runs so that it can use them.
                workerListLandscapeActivity.hiddenOffset = workerListLandscapeActivity.bottomButtonsLayout.getMeasuredHeight();
                workerListLandscapeActivity.shownY = workerListLandscapeActivity.bottomButtonsLayout.getY();
                workerListLandscapeActivity.updateOnlineTimeUi();
                return;
            default:
                VIPActivity vIPActivity = (VIPActivity) this.activity;
                vIPActivity.scrollRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                vIPActivity.updateBackground();
                return;
        }
    }
}
