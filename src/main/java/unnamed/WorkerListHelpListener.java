/*
 * Help-button listener for a landscape worker list. Only page selection and scroll-to-top act, and
 * the other callbacks do nothing. It reads the activity's presenter, recyclerView and workerList
 * fields directly, so these must be set before any button fires.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.miners.landscapelist.WorkerListLandscapeActivity;

public final class WorkerListHelpListener implements HelpBtnsView.OnHelpButtonsListener {

    public final WorkerListLandscapeActivity activity;

    public WorkerListHelpListener(WorkerListLandscapeActivity context) {
        activity = context;
    }

    @Override
    public final void onWorkerNotShowingUp() {
    }

    @Override
    public final void onPaginationNumberSelected(final int item) {
        // Passes the chosen page number through unchanged; the other two arguments are fixed.
        activity.presenter.loadWorkerPage(2, item, true);
    }

    @Override
    public final void onPaginationToggled(boolean isOn) {
    }

    @Override
    public final void onAddWorkerClicked() {
    }

    @Override
    public final void onScrollToTopClicked() {
        // Long lists jump straight to the top instead of animating
        RecyclerView recyclerView = activity.recyclerView;
        // A list of exactly 100 workers still scrolls smoothly.
        if (activity.workerList.size() > 100) {
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void onPaginationSettingChanged() {
    }

    @Override
    public final void onLandscapeClicked() {
    }
}
