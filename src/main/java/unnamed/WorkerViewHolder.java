/*
 * A view holder for a worker list row that resolves its root layout and ten text views by id once,
 * at construction, so binding code can reuse them without further lookups.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class WorkerViewHolder extends BaseViewHolder {

    public final View rootView;
    public final TTFTextView workerName;
    public final TTFTextView localHashRate;
    public final TTFTextView hashRate15m;
    public final TTFTextView hashRate24h;
    public final TTFTextView rejected;
    public final TTFTextView lastShare;
    public final TTFTextView onlineTime;
    public final TTFTextView connections24h;
    public final TTFTextView workerGroup;
    public final TTFTextView statusText;

    public WorkerViewHolder(View view) {
        super(view);
        // rootView is kept as a plain View; the other fields are cast to TTFTextView, so a layout
        // with another view type under one of those ids throws ClassCastException here.
        this.rootView = view.findViewById(R.id.rootLayout);
        this.workerName = (TTFTextView)view.findViewById(R.id.itemWorkerName);
        this.localHashRate = (TTFTextView)view.findViewById(R.id.itemWorkerLocalHashRate);
        this.hashRate15m = (TTFTextView)view.findViewById(R.id.itemWorker15mHashRate);
        this.hashRate24h = (TTFTextView)view.findViewById(R.id.itemWorker24hHashRate);
        this.rejected = (TTFTextView)view.findViewById(R.id.itemWorkerRejected);
        this.lastShare = (TTFTextView)view.findViewById(R.id.itemWorkerLastShare);
        this.onlineTime = (TTFTextView)view.findViewById(R.id.itemWorkerOnlineTime);
        // These two ids, like itemStatusText below, lack the itemWorker prefix that the other text
        // views share.
        this.connections24h = (TTFTextView)view.findViewById(R.id.itemConnections24H);
        this.workerGroup = (TTFTextView)view.findViewById(R.id.itemWorkerGroup);
        this.statusText = (TTFTextView)view.findViewById(R.id.itemStatusText);
    }
}
