package unnamed;

import com.midalix.midalix.PushActivity;

/**
 * PushActivity's dialog steps, run on its UI thread: kind 0 shows the loading dialog, kind 1
 * hides it, kind 2 closes the switch-account dialog before a sign-in, kind 3 closes both before
 * leaving the screen.
 */
public final class UiRunnable implements Runnable {
    public final PushActivity activity;
    public final int kind;

    public UiRunnable(PushActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.loadingHelper.show();
                return;
            case 1:
                activity.loadingHelper.dismiss();
                return;
            case 2:
                activity.commonTextDialog.dismiss();
                return;
            default:
                activity.commonTextDialog.dismiss();
                activity.loadingHelper.dismiss();
                return;
        }
    }
}
