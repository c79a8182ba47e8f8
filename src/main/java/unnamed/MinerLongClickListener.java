package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

/**
 * Long press on a miner row: the first one marks the long-press tip as seen. Outside the
 * self-selected list only miners that can be self-selected get the popup, with "add"; in the
 * self-selected list (editMode) the popup offers edit and delete. The popup opens just above
 * the touch point.
 */
public final class MinerLongClickListener implements View.OnLongClickListener {
    public final CurrencyPopupHolder adapter;
    public final MinerViewHolder holder;
    public final MinerCoinInfo minerInfo;

    public MinerLongClickListener(CurrencyPopupHolder adapter, MinerViewHolder holder, MinerCoinInfo minerInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.minerInfo = minerInfo;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean editMode = adapter.editMode;
        if (!editMode) {
            if (!SettingsPrefs.getBoolean("long_press_to_miner_optional")) {
                SettingsPrefs.putBoolean("long_press_to_miner_optional", true);
                adapter.notifyDataSetChanged();
            }
            if (!minerInfo.isCan_self_select()) {
                return false;
            }
        }
        adapter.minerCommandDialog.updateButtons(!editMode);
        int height = adapter.minerCommandDialog.getContentView().getMeasuredHeight();
        int x = 0;
        int y = 0;
        if (v instanceof SkinLinearLayout && ((SkinLinearLayout) v).getMotionEvent() != null) {
            MotionEvent event = ((SkinLinearLayout) v).getMotionEvent();
            x = (int) event.getRawX() - DensityUtils.dp2px(adapter.context, 5.0f);
            y = (int) event.getRawY() - height - DensityUtils.dp2px(adapter.context, 10.0f);
        }
        adapter.minerCommandDialog.showAt(v, android.view.Gravity.NO_GRAVITY, x, y, minerInfo);
        v.setBackgroundResource(R.color.colorCommandViewPressed);
        return true;
    }
}
