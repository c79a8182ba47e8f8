/*
 * Popup that shows the four sort choices for the proof-of-work list in a vertical RecyclerView.
 * The constructor builds the whole view tree and wires item clicks and the backdrop tap to
 * handlers that take this popup. The dialog event listener is only stored here for those handlers.
 */
package unnamed;

import com.midalix.midalix.pool.pow.PoWSortDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.pool.pow.PoWSortDialog.OnPoWSortDialogEventListener;

public final class PoWSortPopupWindow extends BasePopupWindow {

    public final PoWSortItemAdapter sortAdapter;

    public PoWSortDialog.OnPoWSortDialogEventListener sortListener;

    public PoWSortPopupWindow(PoWListActivity activity) {
        super(activity);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the popup spans the full width and is only
        // as tall as its content.
        setWidth(-1);
        setHeight(-2);
        // -1 asks PopupWindow for its default animation.
        setAnimationStyle(-1);
        // A ColorDrawable with no color is transparent.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);
        // The root is null because the popup's content has no parent view to inherit layout
        // parameters from.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pow_sort_layout, null);
        setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PoWSortItemAdapter adapter = new PoWSortItemAdapter();
        adapter.activity = activity;
        // The order of these labels sets the order of the rows, so it also sets which position
        // each row reports when it is clicked.
        adapter.sortTexts = new String[]{
            ResourceUtils.getString(activity, R.string.PoW_Sort_1),
            ResourceUtils.getString(activity, R.string.PoW_Sort_2),
            ResourceUtils.getString(activity, R.string.PoW_Sort_3),
            ResourceUtils.getString(activity, R.string.PoW_Sort_4)
        };
        sortAdapter = adapter;
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnMinerSortItemClickListener(new CallbackHub2(this, 0));
        view.findViewById(R.id.transBack).setOnClickListener(new SwitchClickListener(this, 19));
    }

    public void setOnPoWSortDialogEventListener(PoWSortDialog.OnPoWSortDialogEventListener listener) {
        sortListener = listener;
    }
}
