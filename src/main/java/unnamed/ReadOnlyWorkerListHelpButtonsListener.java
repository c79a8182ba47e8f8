/*
 * Handles help-button events from a worker list for the read-only landscape worker list activity.
 * Only scroll-to-top and page-number selection do anything; add-worker, landscape, pagination
 * toggle, pagination setting and worker-not-showing-up callbacks are left empty, so those buttons
 * have no effect on this screen.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;

public final class ReadOnlyWorkerListHelpButtonsListener implements HelpBtnsView.OnHelpButtonsListener {
    public final ReadOnlyWorkerListLandscapeActivity activity;

    public ReadOnlyWorkerListHelpButtonsListener(ReadOnlyWorkerListLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddWorkerClicked() {
    }

    @Override
    public final void onLandscapeClicked() {
    }

    @Override
    public final void onScrollToTopClicked() {
        ReadOnlyWorkerListLandscapeActivity readOnlyWorkerListLandscapeActivity = this.activity;
        int size = readOnlyWorkerListLandscapeActivity.workerList.size();
        RecyclerView recyclerView = readOnlyWorkerListLandscapeActivity.workerRecyclerView;
        // Long lists jump straight to the top instead of scrolling through every row
        if (size > 100) {
            // Example: 150 workers exceed 100, so the list jumps at once; with exactly 100 or
            // fewer it scrolls smoothly.
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void onPaginationToggled(boolean enabled) {
    }

    @Override
    public final void onPaginationNumberSelected(int i) {
        // Forwards the chosen page number to the activity's presenter along with the fixed
        // arguments 2 and true.
        this.activity.workerListPresenter.requestWorkerPage(2, i, true);
    }

    @Override
    public final void onPaginationSettingChanged() {
    }

    @Override
    public final void onWorkerNotShowingUp() {
    }
}
