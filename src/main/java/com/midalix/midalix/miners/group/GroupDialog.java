/*
 * A popup that drops down under an anchor view with the group list in pick mode (adapter mode 1)
 * and a manage button that opens MinersGroupEditActivity. Callers fill the shared list through
 * getGroups and refresh through getAdapter. They register the adapter's listener to receive picks,
 * then call showForGroup to show the popup 10 dp below the anchor with that group highlighted. A
 * tap on the container dismisses; backdrop taps go to GroupDialogClickedListener, though
 * showForGroup sets the backdrop to GONE.
 */
package com.midalix.midalix.miners.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;

import unnamed.GroupItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePopupWindow;

public class GroupDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * 当前弹窗的模式
     * 选择专用；显示隐藏管理
     */
    private boolean hideManage = false;

    private final Context context;

    private final RelativeLayout backdropView;

    /**
     * 10 dp converted to pixels once, used as the vertical gap below the anchor.
     */
    private final int offsetY;

    private final GroupAdapter adapter;

    private final List<GroupItem> groupList;

    private final TTFTextView manageButton;

    private GroupDialogClickedListener listener;

    public GroupDialog(Context context) {
        super(context);

        this.context = context;
        //显示大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //动画效果
        setAnimationStyle(-1);
        //透明背景
        setBackgroundDrawable(new ColorDrawable());
        //点击其他区域不进行消失
        setOutsideTouchable(false);

        //获取view，在其中显示
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_group, null);
        setContentView(view);

        offsetY = DensityUtils.dp2px(context, 10.0f);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.group_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        groupList = new ArrayList<>();
        // The adapter wraps this same list object, so changes made through getGroups appear after
        // notifying getAdapter().
        adapter = new GroupAdapter(context, groupList, 1);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.container).setOnClickListener(this);

        backdropView = (RelativeLayout) view.findViewById(R.id.backdrop);
        backdropView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackdropClicked();
                }
            }
        });

        manageButton = (TTFTextView) view.findViewById(R.id.goto_manage);
        manageButton.setOnClickListener(this);
    }

    public GroupAdapter getAdapter() {
        return adapter;
    }

    public List<GroupItem> getGroups() {
        return groupList;
    }

    public void setOnGroupDialogClickedListener(GroupDialogClickedListener listener) {
        this.listener = listener;
    }

    public void setHideManage(boolean hideManage) {
        this.hideManage = hideManage;
    }

    /**
     * Shows first, then sets visibility and the selection; group must be non-null because its id
     * is read.
     */
    public void showForGroup(View anchorView, GroupItem group) {
        super.showAsDropDown(anchorView, 0, offsetY);

        if (backdropView == null) {
            return;
        }

        if (hideManage) {
            backdropView.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
        } else {
            backdropView.setVisibility(View.GONE);
            manageButton.setVisibility(View.VISIBLE);
        }

        adapter.setSelectedId(group.getId());
        // Every row rebinds, so the old highlight clears and the new one appears.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
                //隐藏dialog
                dismiss();
                break;

            case R.id.goto_manage:
                // Closes the popup before opening the management screen.
                dismiss();
                Intent intent = new Intent(context, MinersGroupEditActivity.class);
                context.startActivity(intent);
                break;
        }

    }

    public interface GroupDialogClickedListener {
        public void onBackdropClicked();
    }

}
