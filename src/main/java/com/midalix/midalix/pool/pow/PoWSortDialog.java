/*
 * Wraps PoWSortAdapter in a full-width popup window and turns its index callbacks into events that
 * carry both the index and the matching label. A tap on the container view reports a cancel to the
 * listener instead.
 */
package com.midalix.midalix.pool.pow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import unnamed.BasePopupWindow;

public class PoWSortDialog extends BasePopupWindow {

    private final PoWSortAdapter adapter;
    private OnPoWSortDialogEventListener listener;

    public PoWSortDialog(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(-1);
        // An empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pow_sort, null);
        setContentView(contentView);

        RecyclerView sortRecyclerView = contentView.findViewById(R.id.list_options);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PoWSortAdapter(context);
        sortRecyclerView.setAdapter(adapter);

        adapter.setOnMinerSortItemClickListener(new PoWSortAdapter.OnPoWSortItemClickListener() {
            @Override
            public void onSortItemClicked(int selectedIndex) {
                if (listener != null){
                    // The label is looked up in the adapter's array with the same index; for
                    // example, index 1 yields the second label.
                    String sortName = adapter.getSortNames()[selectedIndex];
                    listener.onSortSelected(selectedIndex, sortName);
                }
            }
        });

        // Nothing here dismisses the popup; the cancel event is only forwarded.
        contentView.findViewById(R.id.cl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onCancel();
                }
            }
        });
    }

    public void setOnPoWSortDialogEventListener(OnPoWSortDialogEventListener listener) {
        this.listener = listener;
    }

    public interface OnPoWSortDialogEventListener {
        void onSortSelected(int index, String stateStr);

        void onCancel();
    }
}
