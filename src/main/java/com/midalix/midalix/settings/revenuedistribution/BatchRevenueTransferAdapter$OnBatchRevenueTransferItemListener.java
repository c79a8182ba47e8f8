/*
 * Callbacks for a batch revenue row list: a row changes, rows are added, rows are cleared.
 */
package com.midalix.midalix.settings.revenuedistribution;

import unnamed.BatchRevenueTransferItem;

public interface BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener {
    void onItemChanged(BatchRevenueTransferItem item);

    void onAddRequested();

    void onClearRequested();
}
