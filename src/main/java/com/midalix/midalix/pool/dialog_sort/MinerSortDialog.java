/*
 * Shows the miner sort choices as a full-width popup holding a vertical list. It turns the
 * adapter's row clicks into a position plus a label for the caller's listener, and forwards the
 * cancel view's clicks as onCancel. Neither path calls dismiss in this class.
 */
package com.midalix.midalix.pool.dialog_sort;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import unnamed.BasePopupWindow;

public class MinerSortDialog extends BasePopupWindow {

    private MinerSortAdapter adapter;
    private OnMinerSortDialogEventListener listener;

    public MinerSortDialog(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(-1);
        // A no-argument ColorDrawable has color 0, so the popup background is transparent.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);

        // With a null parent the root's layout params are dropped, so the popup's size comes from
        // the setWidth and setHeight calls above.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_miner_sort, null);
        setContentView(contentView);

        RecyclerView rv = contentView.findViewById(R.id.miner_sort_dialog_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));

        adapter = new MinerSortAdapter(context);
        rv.setAdapter(adapter);
        // The listener field is read at click time, so a listener set after construction still
        // receives events.
        adapter.setOnMinerSortItemClickListener(new MinerSortAdapter.OnMinerSortItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    // The label is taken from the adapter's full option array. For example,
                    // clicking row 1 sends index 1 and the reported-hashrate label, which is the
                    // same entry in both arrays.
                    String sortOption = adapter.getSortOptions()[position];
                    listener.onSortSelected(position, sortOption);
                }
            }
        });

        contentView.findViewById(R.id.miner_sort_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setOnMinerSortDialogEventListener(OnMinerSortDialogEventListener listener) {
        this.listener = listener;
    }

    public interface OnMinerSortDialogEventListener {
        void onSortSelected(int index, String sortOption);

        void onCancel();
    }
}
