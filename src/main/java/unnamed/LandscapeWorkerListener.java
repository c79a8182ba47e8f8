package unnamed;

import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape;
import com.midalix.midalix.miners.landscapelist.WorkerListLandscapeActivity;

import java.util.HashMap;

/**
 * A tap on a worker's 24h connections in the landscape list asks for that worker's connection
 * events; JsonCallbackHandler kind 21 stores them on the worker and the activity shows them in
 * its connections panel (onPageChanged).
 */
public final class LandscapeWorkerListener implements WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener {
    public final WorkerListLandscapeActivity activity;

    public LandscapeWorkerListener(WorkerListLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWorkerSelected(MinerWorker worker) {
        WorkerListPresenter2 presenter = activity.presenter;
        if (presenter.loadingDialog != null && !presenter.loadingDialog.isShowing()) {
            presenter.loadingDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("currency_code", presenter.currencyCode);
        params.put("user_name", presenter.accountName);
        params.put("worker_name", worker.getWorker_name());
        ApiClient.request(activity, "minereventdetail", params, new JsonCallbackHandler(21, presenter, worker));
    }
}
