/*
 * Routes the help-bar buttons of a read-only miner list screen to that screen's fragment and
 * worker presenter. Help opens a confirm dialog built from string and dimension resources.
 * Pagination events ask the presenter for a page or reload the full list. Add-worker either opens
 * a help screen with the fragment's stored strings or, when a wallet address is set, requests a
 * mining tutorial for the presenter's coin. Scroll-to-top and landscape act on the fragment's list
 * directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.readonly.miners.ReadOnlyAddWorkerHelpActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;

import java.util.HashMap;
import com.midalix.midalix.utils.ToastUtils;

public final class ReadOnlyMinersHelpListener implements HelpBtnsView.OnHelpButtonsListener {
    public final ReadOnlyMinersFragment fragment;

    public ReadOnlyMinersHelpListener(ReadOnlyMinersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWorkerNotShowingUp() {
        fragment.readOnlyHintHelper.showConfirmDialog(ResourceUtils.getString(fragment.hostActivity, R.string.Workers_Not_Showing_Up_Title),
                ResourceUtils.getString(fragment.hostActivity, R.string.Workers_Not_Showing_Up_Detail),
                ResourceUtils.getString(fragment.hostActivity, R.string.Sure),
                ResourceUtils.getDimension(fragment.hostActivity, R.dimen.text_size_middle));
    }

    @Override
    public void onPaginationNumberSelected(int index) {
        // Passes 2 as the first argument with the chosen page index; the toggle and settings
        // handlers pass -2 with page 0.
        fragment.presenter.requestWorkerPage(2, index, true);
    }

    @Override
    public void onPaginationToggled(boolean toggledOn) {
        if (toggledOn) {
            fragment.paginationSearchButton.setVisibility(View.VISIBLE);
            fragment.presenter.requestWorkerPage(-2, 0, true);
        } else {
            fragment.paginationSearchButton.setVisibility(View.GONE);
            fragment.presenter.loadWorkers(true, true);
        }
    }

    @Override
    public void onAddWorkerClicked() {
        // A null or empty wallet address opens the help screen; any other address requests the
        // tutorial instead.
        if (TextUtils.isEmpty(fragment.walletAddress)) {
            Intent intent = new Intent(fragment.hostActivity2, ReadOnlyAddWorkerHelpActivity.class);

            // Each null or empty string is replaced with an empty string in the fragment itself
            // before it goes into the intent, so these extras are never null.
            if (TextUtils.isEmpty(fragment.statHashrate))
                fragment.statHashrate = "";
            intent.putExtra("mining_address_json_str", fragment.statHashrate);

            if (TextUtils.isEmpty(fragment.statHashrateUnit))
                fragment.statHashrateUnit = "";
            intent.putExtra("tutorial_url", fragment.statHashrateUnit);

            if (TextUtils.isEmpty(fragment.statEarnings))
                fragment.statEarnings = "";
            intent.putExtra("more_port_address", fragment.statEarnings);

            intent.putExtra("asic_miner", fragment.statShowAll);
            fragment.startActivityWithAnim(intent);
        } else {
            WorkerListPresenter presenter = fragment.presenter;
            Context context = presenter.context;
            // An empty coin code stops here with a toast, before the loading dialog opens, so no
            // dialog is left showing.
            if (presenter.currency.length() == 0) {
                ToastUtils.show(context, "currency is null");
                return;
            }
            presenter.loadingDialog.show();
            HashMap<String, Object> params = new HashMap<>();
            // ETH tutorials are looked up by the address variant of the coin code
            if (presenter.currency.equals("eth")) {
                params.put("currency_code", "eth-address");
            } else {
                params.put("currency_code", presenter.currency);
            }
            ApiClient.request(context, "miningtutorial", params, new CallbackHub2(presenter, 7));
        }
    }

    @Override
    public void onScrollToTopClicked() {
        fragment.workerRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onPaginationSettingChanged() {
        fragment.presenter.requestWorkerPage(-2, 0, true);
    }

    @Override
    public void onLandscapeClicked() {
        fragment.openLandscapeWorkerList();
    }
}
