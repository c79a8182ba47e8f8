package unnamed;

import android.content.DialogInterface;

import com.midalix.midalix.miners.detail.WorkerDetailActivity;

/**
 * Worker detail: the dimmed background appears while the loading dialog shows (DismissListener
 * hides it again).
 */
public final class WorkerShowListener implements DialogInterface.OnShowListener {
    public final WorkerDetailActivity activity;

    public WorkerShowListener(WorkerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        ViewUtils.show(activity.transBgView);
    }
}
