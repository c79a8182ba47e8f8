/*
 * Shows each GroupItem's name in a cell_move_picker row and hands the tapped group to
 * OnMoveGroupListener. Every bind resets the text color and background, so recycled rows carry no
 * old styling.
 */
package com.midalix.midalix.miners.move;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.GroupItem;

import java.util.List;

/**
 * Lists group names. Tapping a row hands its GroupItem to the listener.
 */
public class MoveAdapter extends RecyclerView.Adapter {

    private Context context;
    private List groups;

    public MoveAdapter(Context context, List groups) {
        super();
        this.context = context;
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's root layout_ attributes
        // apply.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_move_picker, parent, false);
        return new MoveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MoveViewHolder viewHolder = (MoveViewHolder) holder;
        viewHolder.nameView.setText(((GroupItem) groups.get(position)).getName());
        viewHolder.nameView.setTextColorById(R.color.dark_navy_blue);
        viewHolder.nameView.setBackgroundResource(R.drawable.btn_normal_stateful);

        // The click reads groups.get(position) at tap time using the position from bind time. The
        // list must therefore not change without notifying the adapter. The listener must be set
        // before any tap, because it is called without a null check.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupSelected((GroupItem) groups.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. It must also hold GroupItem objects, which are cast on bind
        // and on click.
        return groups.size();
    }

    private OnMoveGroupListener listener;

    public interface OnMoveGroupListener {
        void onGroupSelected(GroupItem groupInfo);
    }

    public void setOnMoveGroupListener(OnMoveGroupListener listener) {
        this.listener = listener;
    }

    static class MoveViewHolder extends RecyclerView.ViewHolder {
        private TTFTextView nameView;

        public MoveViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_group_name);

        }
    }
}
