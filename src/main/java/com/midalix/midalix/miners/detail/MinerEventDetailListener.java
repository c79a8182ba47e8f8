/*
 * Handles clicks on the connections row of the worker detail screen. It shows the activity's
 * loading dialog and requests the worker's miner event detail, authenticating with the activity's
 * API key when it has one.
 */
package com.midalix.midalix.miners.detail;

import android.text.TextUtils;

import com.midalix.midalix.LocalApplication;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.ListenerDispatcher;

public final class MinerEventDetailListener implements WorkerInfoItem.OnWorkerInfoItemEventListener {
    public final WorkerDetailActivity activity;

    public MinerEventDetailListener(WorkerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueClick() {
        WorkerDetailActivity detailActivity = this.activity;
        detailActivity.showLoadingDialog();
        HashMap params = new HashMap();
        String apiName;
        // With an API key, the key is added and the apikey variant of the endpoint is used.
        // Otherwise the plain endpoint is called, and the remaining parameters are the same for
        // both.
        if (!TextUtils.isEmpty(detailActivity.apiKey)) {
            params.put("apikey", detailActivity.apiKey);
            apiName = "apikeyminereventdetail";
        } else {
            apiName = "minereventdetail";
        }

        params.put("user_name", detailActivity.userName);
        params.put("currency_code", detailActivity.currencyCode);
        params.put("worker_name", detailActivity.worker.getWorker_name());
        // The request uses the application context, and its response goes to a ListenerDispatcher
        // built with this activity and code 11.
        ApiClient.request(LocalApplication.appContext, apiName, params, new ListenerDispatcher(detailActivity, 11));
    }
}
