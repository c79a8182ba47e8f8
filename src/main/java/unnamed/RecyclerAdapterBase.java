package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows are BaseViewHolders (the app's adapters bind and create those).
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<BaseViewHolder> {
}
