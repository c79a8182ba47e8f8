/*
 * Contract a miners screen implements so other code can drive it. It covers progress and loading
 * indicators, the coin, hashrate, worker and statistics displays, filter and pagination state, and
 * the error, empty and content states of the worker list.
 */
package com.midalix.midalix.miners;

import unnamed.GroupItem;
import unnamed.MinerWorker;

public interface IMinersView {

    void showProgress();

    void hideProgress();

    void showCoinInfo(GroupItem tag);

    void showPageCount(int pageCount);

    void showHashrate(double hashrate24h, double hashrate1h, String hashUnitText, String hashrate10min);

    void showWorkerInfo(String miningAddressJsonStr, String coinCode, String userName, boolean isCoinOP);

    void showStatistics(long workerCount, long activeWorkerCount, long inactiveWorkerCount, long invalidWorkerCount);

    void setFilters(boolean isShowActiveMiners, boolean isShowInactiveMiners, boolean isShowInvalidMiners);

    void hideLoading();

    void clearWorkers();

    void refreshList();

    void showError();

    void showEmpty();

    void showContent();

    /**
     * Does nothing by default, so implementers may leave it out.
     */
    default void onPageChanged(MinerWorker minerWorker) {}

    void setPagination(int currentPage, int pageCount);
}
