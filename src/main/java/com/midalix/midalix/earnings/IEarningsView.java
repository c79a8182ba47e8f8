/*
 * Contract for an earnings screen: callers push detail and record JSON, loading, empty and refresh
 * states, two section visibilities, and a small-withdraw balance.
 */
package com.midalix.midalix.earnings;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EarningsInfo;

public interface IEarningsView {
    void showDetail(JSONObject jsonObject);

    void showRecords(JSONArray jsonArray);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void setRefreshing(boolean refreshing);

    void setPrimaryVisible(boolean visible, boolean maybeRefreshing);

    void setSecondaryVisible(boolean visible, boolean maybeRefreshing);

    void showSmallWithdraw(EarningsInfo balance);
}
