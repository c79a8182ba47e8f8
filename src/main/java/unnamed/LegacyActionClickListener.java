/*
 * Handles a row click according to the type fixed at construction. Type 2 either opens the API-key
 * screen for the "coin_others" row or passes the coin and its holder position to the adapter's
 * item listener. Type 4 flips a selectable view and rebinds its row. Type 6 records the clicked
 * coin on the popup holder and opens the command popup next to the row's command icon. The owner,
 * first and second fields hold different classes for each type and are cast only inside that
 * type's case, so the constructor arguments must match the casts of the chosen type.
 */
package unnamed;

import com.midalix.midalix.miners.WorkerAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.mine.AnnouncementCurrencyActivity;
import com.midalix.midalix.mine.MiningAddressSwitchView;
import com.midalix.midalix.mine.PoolInfoItem;
import com.midalix.midalix.miners.AddWorkerMethodView;
import com.midalix.midalix.miners.AddWorkerUrlItem;
import com.midalix.midalix.miners.WorkerAdapter.WorkerSelectedListener;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.midalix.midalix.settings.payout.EditWalletActivity;

import org.json.JSONArray;

/**
 * Row clicks that MultiActionClickListener handled for lists of the first version (a coin list
 * opening the API-key screen, a selectable item list, a coin row's command popup). Nothing builds
 * them any more, and CoinAdapter.itemClickListener, SelectableView, SelectableItemAdapter,
 * CurrencyPopupHolder's popup members and CommandPopupWindow are not in the app. Moved out of
 * MultiActionClickListener with their lines; stays out of the build.
 */
public final class LegacyActionClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick; any value other than 2, 4 or 6 makes the click do nothing.
     */
    public final int type;
    /**
     * owner is the adapter or popup holder, first is the clicked item or view, and second is the
     * view holder or item that gives the position.
     */
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * Arguments are stored as owner, first and second in that order, and the type comes last.
     */
    public LegacyActionClickListener(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.first = obj2;
        this.second = obj3;
        this.owner = obj;
    }

    @Override
    public final void onClick(View onClick) {
        switch (this.type) {
            case 2: {
                CurrencyItem item = (CurrencyItem) this.first;
                CoinAdapter adapter = (CoinAdapter) this.owner;
                Context context = adapter.context;
                // When the adapter has no item listener, nothing happens on click, including for
                // the "coin_others" row.
                if (adapter.itemClickListener != null) {
                    if ("coin_others".equals(item.getCurrency())) {
                        context.startActivity(new Intent(context, AddAPIKeyActivity.class));
                    } else {
                        // The position is read from the view holder at click time, not stored on
                        // the item.
                        adapter.itemClickListener.onCurrencyItemClicked(item, ((CoinViewHolder) this.second).getPosition());
                    }
                }
                return;
            }
            case 4: {
                SelectableView selectableView = (SelectableView) this.first;
                // The view's own selected state is flipped first, then the adapter is told to
                // rebind the row at the item's index.
                selectableView.setSelected(!selectableView.isSelected());
                RecyclerAdapter adapter = (SelectableItemAdapter) this.owner;
                int index = ((SelectableItem) this.second).getIndex();
                adapter.dataObservable.notifyItemChanged(index);
                return;
            }
            case 6: {
                CurrencyPopupHolder holder = (CurrencyPopupHolder) this.owner;
                Context context = holder.context;
                // The clicked coin is stored as the holder's selected coin before the popup is
                // shown.
                MiningCoinInfo coinInfo = holder.selectedCoin = (MiningCoinInfo) this.first;
                PopupAnchorViewHolder anchorHolder = (PopupAnchorViewHolder) this.second;
                ImageView commandIcon = anchorHolder.commandIcon;
                commandIcon.setImageResource(R.drawable.btn_command_h);
                float itemY = anchorHolder.itemView.getY();
                float iconY = commandIcon.getY();
                int iconHeight = commandIcon.getHeight();
                int iconWidth = commandIcon.getWidth();
                CommandPopupWindow popup = holder.commandPopup;
                boolean anonymous = coinInfo.is_anonymous_currency();
                View contentView = popup.contentView;
                TTFTextView tipText = popup.tipText;
                // Tip rules: an anonymous coin gets the anonymous tip; otherwise an empty stored
                // "userName" gets the login tip; otherwise the tip is hidden (0 is VISIBLE, 8 is
                // GONE). Measuring with unspecified specs (0, 0) afterwards makes the size include
                // the new tip state.
                if (tipText != null && contentView != null) {
                    if (anonymous) {
                        tipText.setText(popup.anonymousTip);
                        tipText.setVisibility(0);
                    } else if (TextUtils.isEmpty(PreferenceStore.getString("userName"))) {
                        tipText.setText(popup.loginTip);
                        tipText.setVisibility(0);
                    } else {
                        tipText.setVisibility(8);
                    }
                    contentView.measure(0, 0);
                }
                int measuredWidth = popup.contentView.getMeasuredWidth();
                int measuredHeight = popup.contentView.getMeasuredHeight();
                // 5 dp and 10 dp are converted to pixels for the popup offsets.
                int smallOffset = DensityUtils.dpToPx(context, 5.0F);
                int largeOffset = DensityUtils.dpToPx(context, 10.0F);
                // open upwards when there is not enough room below the icon
                if (holder.screenHeight - (itemY + iconY + iconHeight) < measuredHeight) {
                    // Room below is screenHeight minus the icon's bottom, which is item y + icon y
                    // + icon height. For example, screen 2000, item at 1500, icon at 20 and 60
                    // tall leaves 420 px, so a 450 px popup opens upwards. With a 60 px icon and
                    // smallOffset 15, the y offset is -60 - 450 + 15 = -495. Both branches shift x
                    // so the popup's right edge sits largeOffset past the icon's right edge.
                    popup.showAsDropDown(commandIcon, -measuredWidth + iconWidth + largeOffset, -iconHeight - measuredHeight + smallOffset);
                } else {
                    // Downwards, the popup is raised by smallOffset so it slightly overlaps the
                    // icon's bottom edge.
                    popup.showAsDropDown(commandIcon, -measuredWidth + iconWidth + largeOffset, -smallOffset);
                }
                return;
            }
            default:
                return;
        }
    }
}
