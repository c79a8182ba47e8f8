/*
 * One View.OnClickListener class serves several unrelated screens. The type field picks the
 * action, and owner, first and second hold that action's objects, which are cast to concrete
 * classes only inside the chosen branch. The add-worker method view and the mining address switch
 * view highlight the clicked tab and rebuild their list from a JSONArray. Other types open the
 * wallet editor, forward a payout status tip click, or toggle a worker's selection and report the
 * new count. If a listener's objects don't match its type's branch, the click fails with a
 * ClassCastException.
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

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Values 0, 1, 3 and 5 have their own branches; any other value, including 2 and 4, runs the
     * worker-selection branch.
     */
    public final int type;
    public final Object owner;
    public final Object first;
    public final Object second;

    @Override // android.view.View.OnClickListener
    public final void onClick(View onClick) {
        switch (this.type) {
            case 0: {
                // highlight the chosen tab and list its URLs
                AddWorkerMethodView methodView = (AddWorkerMethodView) this.owner;
                TTFTextView selectedTab = (TTFTextView) this.first;
                JSONArray urls = (JSONArray) this.second;
                // Tabs are compared by reference, so only the exact view that was clicked gets the
                // blue style and every other child is reset to the normal style.
                for (int i = 0; i < methodView.addressButtonsLayout.getChildCount(); i++) {
                    TTFTextView tab = (TTFTextView) methodView.addressButtonsLayout.getChildAt(i);
                    if (tab == selectedTab) {
                        tab.setTextColorById(R.color.text_color_white);
                        tab.setBackgroundResource(R.drawable.long_button_blue_back);
                    } else {
                        tab.setTextColorById(R.color.pool_text_color_light);
                        tab.setBackgroundResource(R.drawable.calendar_tab_back_normal);
                    }
                }
                // Old URL rows are removed first; without this, each click would add another full
                // set below the previous one.
                if (methodView.addressLayout.getChildCount() > 0) {
                    methodView.addressLayout.removeAllViews();
                }
                int next;
                // next is both the loop step and the one-based label, and blank entries still take
                // a number: for ["a", " ", "b"] the visible rows read URL 1 and URL 3.
                for (int i = 0; i < urls.length(); i = next) {
                    AddWorkerUrlItem item = new AddWorkerUrlItem(methodView.context);
                    next = i + 1;
                    String title = "URL " + next;
                    String url = urls.optString(i);
                    // blank entries keep their slot but stay hidden
                    if (TextUtils.isEmpty(url.trim())) {
                        item.setVisibility(View.GONE);
                    } else {
                        item.setVisibility(View.VISIBLE);
                        item.urlTitleText.setText(title);
                        item.urlValueText.setText(url.trim());
                    }
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and
                    // its height fits its content.
                    methodView.addressLayout.addView(item, new RelativeLayout.LayoutParams(-1, -2));
                }
                return;
            }
            // owner is both the activity that starts the wallet editor and the Context for the
            // Intent; first and second become the account name and description extras.
            case 1:
                ((AnnouncementCurrencyActivity) this.owner).startActivity(new Intent((Context) this.owner, EditWalletActivity.class).putExtra("account_name", (String) this.first).putExtra("account_description", (String) this.second));
                return;
            case 3: {
                EarningsIoAdapter adapter = (EarningsIoAdapter) this.owner;
                // A click is forwarded only when a listener is set and the row's status tip icon
                // is showing, so tapping a row without the icon does nothing.
                if (adapter.itemEventListener != null && ((EarningsIoViewHolder) this.first).payoutStatusTipsIcon.getVisibility() == View.VISIBLE) {
                    adapter.itemEventListener.onStatusTipClick((PayoutRecord) this.second);
                }
                return;
            }
            case 5: {
                // highlight the chosen tab and list its mining addresses
                MiningAddressSwitchView switchView = (MiningAddressSwitchView) this.owner;
                TTFTextView selectedTab = (TTFTextView) this.first;
                JSONArray addresses = (JSONArray) this.second;
                for (int i = 0; i < switchView.buttonsLayout.getChildCount(); i++) {
                    TTFTextView tab = (TTFTextView) switchView.buttonsLayout.getChildAt(i);
                    if (tab == selectedTab) {
                        tab.setTextColorById(R.color.text_color_white);
                        tab.setBackgroundResource(R.drawable.long_button_blue_back);
                    } else {
                        tab.setTextColorById(R.color.pool_text_color_light);
                        tab.setBackgroundResource(R.drawable.calendar_tab_back_normal);
                    }
                }
                if (switchView.addressLayout.getChildCount() > 0) {
                    switchView.addressLayout.removeAllViews();
                }
                // Mode 1 draws addresses in the select color and passes a 20 dp title margin for
                // zero or one address, or 10 dp for two or more. Other modes keep the hard color
                // and change the list's top margin instead.
                int textColor = R.color.pool_text_color_hard;
                if (switchView.mode == 1) {
                    textColor = R.color.pool_text_color_select;
                    int length = addresses.length();
                    TTFTextView titleText = switchView.titleText;
                    Context context = switchView.context;
                    if (length < 2) {
                        titleText.updateMargins(0, DensityUtils.dpToPx(context, 20.0F), 0);
                    } else {
                        titleText.updateMargins(0, DensityUtils.dpToPx(context, 10.0F), 0);
                    }
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) switchView.addressLayout.getLayoutParams();
                    // When both the title and the tab row are gone, a negative 10 dp top margin
                    // pulls the list upward; otherwise it sits 10 dp below them. setLayoutParams
                    // is needed for the changed margin to take effect.
                    if (switchView.titleText.getVisibility() == View.GONE && switchView.buttonsLayout.getVisibility() == View.GONE) {
                        layoutParams.topMargin = DensityUtils.dpToPx(switchView.context, -10.0F);
                    } else {
                        layoutParams.topMargin = DensityUtils.dpToPx(switchView.context, 10.0F);
                    }
                    switchView.addressLayout.setLayoutParams(layoutParams);
                }
                for (int i = 0; i < addresses.length(); i++) {
                    PoolInfoItem item = new PoolInfoItem(switchView.context);
                    item.updateItem("", textColor, addresses.optString(i), true);
                    switchView.addressLayout.addView(item, new RelativeLayout.LayoutParams(-1, -2));
                }
                // The listener is told only after the new address rows are in place.
                MiningAddressSwitchView.OnMiningAddressSwitchViewEventListener listener = switchView.listener;
                if (listener != null) {
                    listener.onAddressSwitch();
                }
                return;
            }
            default: {
                // avatarView serves as the selection mark; INVISIBLE, unlike GONE, keeps its
                // space, so the row does not shift when toggled.
                View selectedMark = ((SkinViewHolder) this.second).avatarView;
                MinerWorker worker = (MinerWorker) this.first;
                boolean checked = worker.isChecked();
                WorkerListAdapter adapter = (WorkerListAdapter) this.owner;
                int selectedCount = adapter.selectedCount;
                // Each toggle moves the count by one: with 2 selected, checking another worker
                // makes it 3 and shows its mark, and unchecking it brings the count back to 2.
                if (checked) {
                    adapter.selectedCount = selectedCount - 1;
                    worker.setChecked(false);
                    selectedMark.setVisibility(View.INVISIBLE);
                } else {
                    adapter.selectedCount = selectedCount + 1;
                    worker.setChecked(true);
                    selectedMark.setVisibility(View.VISIBLE);
                }
                WorkerAdapter.WorkerSelectedListener listener = adapter.listener;
                if (listener != null) {
                    listener.toggleMoveButtons(adapter.selectedCount);
                }
                return;
            }
        }
    }

    public MultiActionClickListener(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.first = obj2;
        this.second = obj3;
        this.owner = obj;
    }
}
