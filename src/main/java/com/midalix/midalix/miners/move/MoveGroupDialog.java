package com.midalix.midalix.miners.move;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.BasePopupWindow;

/**
 * Popup over the miners tab's move bar listing the groups the checked workers can be moved to.
 * The caller fills groups, notifies adapter and places the triangle over its move button.
 */
public class MoveGroupDialog extends BasePopupWindow implements View.OnClickListener {
    public final View contentView;
    public final ArrayList groups = new ArrayList();
    public final MoveAdapter adapter;

    public MoveGroupDialog(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_move_group, null);
        setContentView(contentView);

        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.moveGroupList);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MoveAdapter(context, groups);
        list.setAdapter(adapter);

        // A tap beside the list closes the popup.
        contentView.findViewById(R.id.moveGroupBackground).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
