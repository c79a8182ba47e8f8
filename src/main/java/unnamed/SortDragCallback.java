/*
 * Drag-to-reorder callback for ItemTouchHelper, shared by two sort screens: type 0 drives
 * AccountListSortActivity's account list, and any other type drives MinersGroupSortActivity's tag
 * list. getMovementFlags allows dragging but not swiping. onMove reorders the backing list and
 * notifies the adapter, onSelectedChanged highlights the dragged row and hides the drag tip, and
 * clearView restores the row's selector. The activity passed in must match the type, because
 * onMove and onSelectedChanged cast it.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.miners.group.MinersGroupSortActivity;
import com.midalix.midalix.settings.accountlist.AccountListSortActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class SortDragCallback extends ItemTouchHelper.Callback {
    public final BaseActivity activity;
    public final int type;

    public SortDragCallback(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder baseViewHolder) {
        switch (this.type) {
            case 0:
                super.clearView(recyclerView, baseViewHolder);
                // Undoes the solid highlight from onSelectedChanged by restoring the
                // theme-resolved pressed selector; both branches do the same.
                baseViewHolder.itemView.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(R.drawable.common_pressed_selector));
                return;
            default:
                super.clearView(recyclerView, baseViewHolder);
                baseViewHolder.itemView.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(R.drawable.common_pressed_selector));
                return;
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 is UP|DOWN, and a grid layout widens it to 15 by adding LEFT|RIGHT.
        int i = 3;
        switch (this.type) {
            case 0:
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    i = 15;
                }
                // Places the directions in the drag byte (shift 16) and the idle byte and leaves
                // the swipe byte zero, as makeMovementFlags(i, 0) does: 3 gives 0x30003 and 15
                // gives 0xF000F.
                return (i << 16) | i;
            default:
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    i = 15;
                }
                return (i << 16) | i;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder baseViewHolder2) {
        switch (this.type) {
            case 0:
                AccountListSortActivity accountListSortActivity = (AccountListSortActivity) this.activity;
                // Adjacent swaps carry the dragged item to the target slot and shift the items
                // between by one; moving from 1 to 3 in [a,b,c,d] swaps (1,2) then (2,3), giving
                // [a,c,d,b].
                int position = baseViewHolder.getAdapterPosition();
                int position2 = baseViewHolder2.getAdapterPosition();
                if (position < position2) {
                    for (int i = position; i < position2; i++) {
                        Collections.swap(accountListSortActivity.accounts, i, i + 1);
                    }
                } else {
                    for (int i2 = position; i2 > position2; i2--) {
                        Collections.swap(accountListSortActivity.accounts, i2, i2 - 1);
                    }
                }
                // Returning true tells ItemTouchHelper the move happened, so the drag continues
                // from the target position.
                accountListSortActivity.adapter.notifyItemMoved(position, position2);
                return true;
            default:
                // Same reordering as the account case, applied to the tag list and its adapter.
                MinersGroupSortActivity minersGroupSortActivity = (MinersGroupSortActivity) this.activity;
                ArrayList tags = minersGroupSortActivity.tagList;
                int position3 = baseViewHolder.getAdapterPosition();
                int position4 = baseViewHolder2.getAdapterPosition();
                if (position3 < position4) {
                    for (int i3 = position3; i3 < position4; i3++) {
                        Collections.swap(tags, i3, i3 + 1);
                    }
                } else {
                    for (int i4 = position3; i4 > position4; i4--) {
                        Collections.swap(tags, i4, i4 - 1);
                    }
                }
                minersGroupSortActivity.tagAdapter.notifyItemMoved(position3, position4);
                return true;
        }
    }

    /**
     * Empty because getMovementFlags enables no swipe directions.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder baseViewHolder, int actionState) {
        super.onSelectedChanged(baseViewHolder, actionState);
        switch (this.type) {
            case 0:
                AccountListSortActivity accountListSortActivity = (AccountListSortActivity) this.activity;
                // A non-idle state means a drag is starting, so the row gets the solid pressed
                // colour until clearView resets it; when the drag ends, the helper reports idle
                // with a null holder.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && baseViewHolder != null) {
                    baseViewHolder.itemView.setBackgroundColor(ChainedCalcUtils.getThemeColor(R.color.common_pressed));
                }
                // Both screens write the same preference
                // key, so dismissing the tip in either one marks it shown for both.
                if (accountListSortActivity.editTips.getVisibility() == View.VISIBLE) {
                    // The tip check runs on every selection change, including the idle call after
                    // a drop, so the first drag hides it and later calls find it gone.
                    accountListSortActivity.editTips.setVisibility(View.GONE);
                    accountListSortActivity.transparentBg.setVisibility(View.GONE);
                    SettingsPrefs.putBoolean("drag_tips_shown", true);
                    return;
                }
                return;
            default:
                MinersGroupSortActivity minersGroupSortActivity = (MinersGroupSortActivity) this.activity;
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    baseViewHolder.itemView.setBackgroundColor(ChainedCalcUtils.getThemeColor(R.color.common_pressed));
                }
                // As on the account screen, the first selection change hides the tip and its
                // backdrop and records that it was shown.
                if (minersGroupSortActivity.dragTips.getVisibility() == View.VISIBLE) {
                    minersGroupSortActivity.dragTips.setVisibility(View.GONE);
                    minersGroupSortActivity.transBackView.setVisibility(View.GONE);
                    SettingsPrefs.putBoolean("drag_tips_shown", true);
                    return;
                }
                return;
        }
    }
}
