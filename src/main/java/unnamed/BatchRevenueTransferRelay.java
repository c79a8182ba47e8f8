/*
 * Forwards calls to the transferListener of a BatchRevenueHost, which every method casts target
 * to. kind is stored but read by neither method. Each call does nothing when no listener is set.
 * onDialogEvent acts only on events of kind 2, and it reports the item held by the host's holder
 * as changed.
 */
package unnamed;

import com.midalix.midalix.settings.revenuedistribution.BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener;

/** BatchRevenueTransferRelay, moved out of CallbackHub: no listener interface of the app calls it. */
public final class BatchRevenueTransferRelay {
    public final int kind;
    public Object target;

    public BatchRevenueTransferRelay(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onAddRequested() {
        BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener transferListener = ((BatchRevenueHost) this.target).transferListener;
        if (transferListener != null) {
            transferListener.onAddRequested();
        }
    }

    public final void onDialogEvent(TypedTable event) {
        if (event.kind == 2) {
            BatchRevenueHost batchRevenueHost = (BatchRevenueHost) this.target;
            BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener transferListener = batchRevenueHost.transferListener;
            if (transferListener != null) {
                transferListener.onItemChanged((BatchRevenueTransferItem) batchRevenueHost.holder.item);
            }
        }
    }
}
