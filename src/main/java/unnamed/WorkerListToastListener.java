package unnamed;

import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.miners.landscapelist.WorkerListLandscapeActivity;

/**
 * The landscape worker list's tips panel was closed: its dimmed background goes too.
 */
public final class WorkerListToastListener implements ToastView.OnToastViewListener {
    public final WorkerListLandscapeActivity activity;

    public WorkerListToastListener(WorkerListLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        ViewUtils.hide(activity.transBgView);
    }
}
