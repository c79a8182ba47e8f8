/*
 * A RecyclerView adapter over a caller-owned list of GroupItem. Each row shows a name, a hashrate
 * with unit, and a four-part worker count coloured by state. mode picks the behaviour: in mode 1 a
 * tap picks a group and the row matching selectedId is highlighted, mode 2 shows delete and edit
 * icons, and mode 3 shows an action icon. Delete goes through a CommonTextDialog owned by the
 * adapter. The tap records pendingPosition and calls onDeleteRequested, and the dialog appears 200
 * ms later. Its confirm comes back to onConfirm here, which reports that group's id and the
 * dialog. Every row event goes to the single OnDeleteTagListener, which must be set before rows
 * are tapped.
 */
package com.midalix.midalix.miners.group;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.HashrateFormatter;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

import unnamed.GroupItem;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter implements CommonTextDialog.OnCommonTextDialogListener {

    private final Context context;

    /**
     * The caller's own list, not a copy; the caller changes it and must notify the adapter itself.
     */
    private final List<GroupItem> groups;

    /**
     * 1. 选择矿工组/部落，点击直接回调
     * 2. 显示编辑、删除按钮
     *      a. 点击Alert
     *      b. Alert点击确定后，回调
     * 3. 显示操作入口，点击后回调
     */
    private int mode;

    /**
     * 颜色与图标资源ID
     */
    private final int normalColor;
    private final int selectedColor;
    private final int hashrateColor;
    private final int deleteIconRes;
    private final int editIconRes;
    private final int workerTextColor;
    private final int workerOnlineColor;

    /**
     * Rows are highlighted by matching this id, not by position; it changes only through
     * setSelectedId or a mode 1 tap.
     */
    private long selectedId = -99;

    private int selectedPosition;

    /**
     * The row whose delete icon was tapped. It is read again when the dialog appears and when it
     * is confirmed, so it must still index the same group then.
     */
    private int pendingPosition;

    private OnDeleteTagListener listener;

    private final CommonTextDialog dialog;

    public GroupAdapter(Context context, List<GroupItem> groups, int mode) {
        this.context = context;
        this.groups = groups;
        this.mode = mode;

        // These are resource IDs, not color ints; setTextColorById and StringUtils2 resolve them
        // later.
        this.normalColor = R.color.pool_text_color_hard;
        this.selectedColor = R.color.pool_text_color_select;
        this.hashrateColor = R.color.pool_text_color_light;
        this.deleteIconRes = R.drawable.icon_group_delete;
        this.editIconRes = R.drawable.icon_group_edit;
        this.workerTextColor = R.color.common_red;
        this.workerOnlineColor = R.color.common_green;

        // One dialog for the adapter's lifetime, with this adapter as its listener, so its confirm
        // lands in onConfirm below.
        this.dialog = new CommonTextDialog(context);
        this.dialog.setOnCommonTextDialogListener(this);
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onConfirm() {
        // The group is looked up at confirm time through pendingPosition. The dialog is passed on,
        // not dismissed, so the listener can close it once the delete is handled.
        listener.onDeleteConfirmed(groups.get(pendingPosition).getId(), dialog);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, int position) {
        final GroupViewHolder holder = (GroupViewHolder) rawHolder;

        //选中项高亮
        if (groups.get(position).getId() == selectedId && mode == 1) {
            holder.nameView.setTextColorById(selectedColor);
        } else {
            holder.nameView.setTextColorById(normalColor);
        }

        GroupItem group = groups.get(position);
        holder.nameView.setText(group.getName());

        //算力
        String[] hashrate = HashrateFormatter.formatWithUnit(group.getHashrate(), 2);
        // An empty unit preference adds no suffix. "hash" is shortened to "H" before the currency
        // unit is appended. For example, number "12.5" and unit "T" with pref "hash" give "12.5
        // TH" followed by that unit text.
        String unit = SettingsPrefs.getString("unit");

        String suffix;
        if (TextUtils.isEmpty(unit)) {
            suffix = "";
        } else {
            if ("hash".equals(unit)) {
                unit = "H";
            }

            suffix = unit + CurrencyIconUtil.getCurrentUnit();
        }

        String hashrateString = hashrate[0] + " " + hashrate[1] + suffix;
        // Colors from the end of the number to the end of the string, so the space and unit get
        // hashrateColor while the number keeps the default color.
        SpannableString colorString = StringUtils2.colorRange(hashrateString, hashrate[0].length(), hashrateString.length(), hashrateColor);
        holder.hashrateView.setText(colorString);

        //Workers
        String workerCount = String.valueOf(group.getWorkerCount());
        String onlineCount = String.valueOf(group.getWorkerOnlineCount());
        String offlineCount = String.valueOf(group.getWorkerOfflineCount());
        String inativeCount = String.valueOf(group.getWorkerInactiveCount());

        // Each separator is 3 characters, which sets the range starts. For counts 12, 10, 1, 1 the
        // text is "12 / 10 / 1 / 1": online starts at 2+3=5, offline at 2+2+6=10 and inactive at
        // 2+2+1+9=14. The total keeps the default color, online is green, offline red and inactive
        // light.
        String workerString = workerCount + " / " + onlineCount + " / " + offlineCount + " / " + inativeCount;
        SpannableString workerFormat = StringUtils2.colorThreeRanges(
                workerString,
                workerCount.length() + 3,
                onlineCount.length(),
                workerOnlineColor,
                workerCount.length() + onlineCount.length() + 6,
                offlineCount.length(),
                workerTextColor,
                workerCount.length() + onlineCount.length() + offlineCount.length() + 9,
                inativeCount.length(),
                hashrateColor
        );
        holder.workersView.setText(workerFormat);

        // The position is read at click time rather than captured at bind, so moved rows still map
        // to the right group. The new selectedId shows only when rows are rebound, since nothing
        // is notified here.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    selectedPosition = rawHolder.getAdapterPosition();
                    selectedId = groups.get(selectedPosition).getId();
                    listener.onGroupPicked(groups.get(selectedPosition));
                }
            }
        });

        // Visibility is set on every bind because holders are reused across rows.
        if (mode == 1) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
        } else if (mode == 2) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setImageResource(deleteIconRes);
            holder.editIcon.setVisibility(View.VISIBLE);
            holder.editIcon.setImageResource(editIconRes);
            holder.actionIcon.setVisibility(View.GONE);
        } else if (mode == 3) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.VISIBLE);
        }

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the callback so onConfirm can find the group after the dialog
                // round trip.
                pendingPosition = rawHolder.getAdapterPosition();
                listener.onDeleteRequested();
                // The delay runs on the looper of the thread handling the click; after 200 ms
                // every "*" in the delete text is replaced with the group name.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.showTexts(ResourceUtils.getString(context, R.string.Delete_Group), ResourceUtils.getString(context, R.string.Delete_Group_X).replace("*", groups.get(pendingPosition).getName()));
                    }
                }, 200);
            }
        });

        // Listeners are attached in every mode, but the icons are only visible in their own mode,
        // so they fire only there.
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditGroup(groups.get(rawHolder.getAdapterPosition()));
            }
        });

        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupAction(groups.get(rawHolder.getAdapterPosition()));
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
        return new GroupViewHolder(v);
    }

    /**
     * Carries every row event from this adapter, not only deletes.
     */
    public interface OnDeleteTagListener {
        public void onDeleteRequested();

        public void onEditGroup(GroupItem info);

        public void onGroupAction(GroupItem info);

        public void onGroupPicked(GroupItem group);

        public void onDeleteConfirmed(long id, Dialog dialog);
    }

    public void setOnDeleteTagListener(OnDeleteTagListener listener) {
        this.listener = listener;
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layout;

        private final ImageView deleteIcon;

        private final ImageView editIcon;

        private final ImageView actionIcon;

        private final TTFTextView nameView;

        private final TTFTextView hashrateView;

        private final TTFTextView workersView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.group_item_layout);
            deleteIcon = itemView.findViewById(R.id.group_delete);
            editIcon = itemView.findViewById(R.id.group_edit);
            actionIcon = itemView.findViewById(R.id.group_action);

            nameView = itemView.findViewById(R.id.group_name);
            hashrateView = itemView.findViewById(R.id.group_hashrate);
            workersView = itemView.findViewById(R.id.group_worker_count);
        }
    }
}
