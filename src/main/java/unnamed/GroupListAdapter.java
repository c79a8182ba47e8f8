/*
 * Binds group rows for a list: each row shows the group name, its formatted hashrate with a tinted
 * unit, and worker counts coloured by status. displayMode fixes which action icons appear. Clicks
 * on the row and its icons go to ItemClickListener with one code per target. A confirmation
 * dialog, built once in the constructor, calls onConfirm, which passes the selected group's id to
 * the delete listener.
 */
package unnamed;

import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.miners.group.GroupAdapter;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener;
import com.midalix.midalix.miners.group.GroupAdapter.OnDeleteTagListener;

import java.util.ArrayList;
import java.util.List;

public final class GroupListAdapter extends ItemAdapter implements CommonTextDialog.OnCommonTextDialogListener {
    public final CommonTextDialog commonTextDialog;
    public final List items;
    public final Context context;
    public GroupAdapter.OnDeleteTagListener deleteTagListener;
    /**
     * Starts at -99. onBindViewHolder highlights the row whose id equals this value, and only in
     * mode 1.
     */
    public long selectedGroupId = -99;
    /**
     * Index into items that onConfirm reads to find the group to delete.
     */
    public int selectedPosition;
    public int lastPosition;
    /**
     * Modes 1, 2 and 3 select the icon layouts in onBindViewHolder; the mode is fixed for the
     * adapter's lifetime.
     */
    public final int displayMode;
    public final int hardTextColorRes;
    public final int selectTextColorRes;
    public final int lightTextColorRes;
    public final int deleteIconRes;
    public final int editIconRes;
    public final int redColorRes;
    public final int greenColorRes;

    public GroupListAdapter(final int displayMode, Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.displayMode = displayMode;
        this.hardTextColorRes = R.color.pool_text_color_hard;
        this.selectTextColorRes = R.color.pool_text_color_select;
        this.lightTextColorRes = R.color.pool_text_color_light;
        this.deleteIconRes = R.drawable.icon_delete_group;
        this.editIconRes = R.drawable.icon_edit_group;
        this.redColorRes = R.color.common_red;
        this.greenColorRes = R.color.common_green;
        this.commonTextDialog = new CommonTextDialog(this.context);
        // Registering this adapter makes the dialog's confirm action call onConfirm.
        this.commonTextDialog.setOnCommonTextDialogListener(this);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onConfirm() {
        // The delete listener must have been set with setOnDeleteTagListener before the dialog is
        // confirmed, or this call throws NullPointerException.
        long id = ((GroupItem) this.items.get(this.selectedPosition)).getId();
        this.deleteTagListener.onDeleteConfirmed(id, this.commonTextDialog);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int pos) {
        ViewHolderGroup vh = (ViewHolderGroup) holder;
        final TTFTextView group_name = vh.groupName;
        final ImageView top_icon = vh.topIcon;
        final ImageView edit_icon = vh.editIcon;
        final ImageView delete_icon = vh.deleteIcon;
        if ((((GroupItem) this.items.get(pos)).getId() == this.selectedGroupId) && this.displayMode == 1) {
            group_name.setTextColorById(this.selectTextColorRes);
        } else {
            group_name.setTextColorById(this.hardTextColorRes);
        }
        GroupItem item = (GroupItem) this.items.get(pos);
        group_name.setText(item.getName());
        // hfh[0] is used as the number and hfh[1] as the text after the space.
        String[] hfh = HashrateFormatter.format(item.getHashrate());
        String type2 = SettingsPrefs.getString("unit");
        String unitType;
        String type3;
        // With no saved unit, the unit is empty. The value hash is shortened to H and any other
        // saved value is used as is, each followed by ImageLoader.getSuffix().
        if (!TextUtils.isEmpty(type2)) {
            if ("hash".equals(type2)) {
                type3 = "H";
            } else {
                type3 = type2;
            }
            unitType = StringBuilderUtils.create(type3).append(ImageLoader.getSuffix()).toString();
        } else {
            unitType = "";
        }

        // Only the unit part after the number is tinted with the light color
        String hashText = StringBuilderUtils.appendAndBuild(new StringBuilder().append(hfh[0]).append(" "), hfh[1], unitType);
        // The span runs from the end of hfh[0] to the end of the text, so the space and hfh[1] are
        // tinted along with the unit.
        SpannableString show_str2 = StringUtils2.highlight(hashText, hfh[0].length(), hashText.length(), lightTextColorRes);
        vh.groupHashRate.setText(show_str2);

        String workerNum = String.valueOf(item.getWorkerCount());
        String OnNum = String.valueOf(item.getWorkerOnlineCount());
        String OfNum = String.valueOf(item.getWorkerOfflineCount());
        String nvNum = String.valueOf(item.getWorkerInactiveCount());
        // Produces total / online / offline / inactive, and each separator is three characters
        // long.
        String show_str = StringBuilderUtils.appendAndBuild(new StringBuilder().append(workerNum).append(" / ").append(OnNum).append(" / ").append(OfNum), " / ", nvNum);
        int workerStart = 0;
        int workerLength = workerNum.length();
        // Each offset adds the previous number's length plus 3 for the separator. For counts 12,
        // 10, 1 and 1 the text is 12 / 10 / 1 / 1, which puts online at 5, offline at 10 and
        // inactive at 14.
        int onStart = workerStart + workerLength + 3;
        int onLength = OnNum.length();
        int ofStart = onStart + onLength + 3;
        int ofLength = OfNum.length();
        int nvStart = ofStart + ofLength + 3;
        int nvLength = nvNum.length();
        int colorOn = ChainedCalcUtils.getThemeColor(greenColorRes);
        int colorOf = ChainedCalcUtils.getThemeColor(redColorRes);
        int colorNv = ChainedCalcUtils.getThemeColor(lightTextColorRes);
        SpannableString msp = new SpannableString(show_str);
        if (onStart >= 0) {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The total is never spanned, so it keeps the
            // default colour.
            msp.setSpan(new ForegroundColorSpan(colorOn), onStart, onStart + onLength, 33);
        }
        if (ofStart >= 0) {
            msp.setSpan(new ForegroundColorSpan(colorOf), ofStart, ofStart + ofLength, 33);
        }
        if (nvStart >= 0) {
            msp.setSpan(new ForegroundColorSpan(colorNv), nvStart, nvStart + nvLength, 33);
        }
        vh.groupStatusCount.setText(msp);
        // The last argument tells the listener which target was clicked: 0 for the row, 1 for
        // delete, 2 for edit and 3 for top.
        vh.textLayout.setOnClickListener(new ItemClickListener(this, vh, 0));
        // Mode 1 shows no icons, mode 2 shows delete and edit, mode 3 shows only top. Any other
        // mode leaves visibility as a previous bind set it.
        if (this.displayMode == 1) {
            delete_icon.setVisibility(View.GONE);
            edit_icon.setVisibility(View.GONE);
            top_icon.setVisibility(View.GONE);
        } else if (this.displayMode == 2) {
            delete_icon.setVisibility(View.VISIBLE);
            delete_icon.setImageResource(this.deleteIconRes);
            edit_icon.setVisibility(View.VISIBLE);
            edit_icon.setImageResource(this.editIconRes);
            top_icon.setVisibility(View.GONE);
        } else if (this.displayMode == 3) {
            delete_icon.setVisibility(View.GONE);
            edit_icon.setVisibility(View.GONE);
            top_icon.setVisibility(View.VISIBLE);
        }

        // Listeners are attached on every bind whatever the icon's visibility, replacing those set
        // by the row's previous bind.
        delete_icon.setOnClickListener(new ItemClickListener(this, vh, 1));
        edit_icon.setOnClickListener(new ItemClickListener(this, vh, 2));
        top_icon.setOnClickListener(new ItemClickListener(this, vh, 3));
    }


    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The parent supplies layout parameters, while false leaves attaching the view to the
        // list.
        View view = LayoutInflater.from(this.context).inflate(R.layout.group_item, parent, false);
        return new ViewHolderGroup(view);
    }

    public void setOnDeleteTagListener(GroupAdapter.OnDeleteTagListener listener) {
        this.deleteTagListener = listener;
    }

}
