package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses must supply the item count, view creation and binding. The other hooks do nothing
 * unless overridden.
 */
public abstract class ItemAdapter {
    public final ObservableRegistry observable = new ObservableRegistry();
    public boolean hasStableIds = false;
    public final StrategyType strategy = StrategyType.ALLOW;

    public abstract int getItemCount();

    /**
     * Returns -1 for every position unless overridden. hasStableIds also starts false.
     */
    public long getItemId(int i) {
        return -1L;
    }

    public int getItemViewType(int i) {
        return 0;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public abstract void onBindViewHolder(BaseViewHolder baseViewHolder, int i);

    public abstract BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    public boolean onFailedToRecycleView(BaseViewHolder baseViewHolder) {
        return false;
    }

    public void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
    }

    public void onViewDetachedFromWindow(BaseViewHolder baseViewHolder) {
    }

    /**
     * Tells every registered observer that the whole data set changed, with no position details.
     */
    public final void notifyDataSetChanged() {
        this.observable.notifyChanged();
    }
}
