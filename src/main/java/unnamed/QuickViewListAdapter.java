/*
 * Binds a list of AccountEntry rows into a quick view list. Each row gets its hashrates and worker
 * counts, a currency icon and an account name. The selected row is drawn with white text over a
 * background whose width can grow from zero to the row's width. The flags animateEnabled,
 * clearWidthOnBind, animationPlayed and animationRunning live on the adapter and are shared by all
 * binds. The adapter reads them to decide whether to start each animator, and passes itself to
 * every QuickViewAnimatorListener it creates. Every bind installs a new click listener that
 * carries the adapter, the entry and its position.
 */
package unnamed;

import com.midalix.midalix.readonly.leftdrawer.QuickViewAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.CurrencyIconUtil;
import com.midalix.midalix.readonly.leftdrawer.QuickViewAdapter.OnQuickViewItemEventListener;

import java.util.List;

public final class QuickViewListAdapter extends ItemAdapter {

    /**
     * A null list is allowed and counts as zero items. The reference is stored as given, so later
     * changes to the list show up on the next bind.
     */
    public final List items;

    public final Context context;

    public QuickViewAdapter.OnQuickViewItemEventListener itemEventListener;
    public boolean animateEnabled;

    /**
     * Starts true. A selected row is then reset to zero background width and hidden content after
     * the animation set-up in the same bind.
     */
    public boolean clearWidthOnBind = true;

    public boolean animationPlayed = false;

    public boolean animationRunning = false;

    /**
     * Holds a color resource id rather than a color value; it is passed to setTextColorById.
     */
    public final int defaultTextColor;

    public QuickViewListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        defaultTextColor = R.color.pool_text_color_hard;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position reports its own view type value, but onCreateViewHolder ignores the value
        // and inflates the same layout for every type.
        return position;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        AccountItemViewHolder vh = (AccountItemViewHolder) holder;
        View itemView = vh.itemView;
        View selectedBackground = vh.fadeBack;
        TTFTextView nameView = vh.accountName;
        View contentLayout = vh.contentLayout;
        TTFTextView offlineView = vh.offline;
        TTFTextView onlineView = vh.online;
        TTFTextView hashrate24hView = vh.hashrate24h;
        TTFTextView hashrate15mView = vh.hashrate15m;
        TTFTextView inactiveView = vh.dead;
        AccountEntry item = ((AccountEntry) this.items.get(position));
        Context context = this.context;
        // The label prefixes are loaded on every bind; their lengths mark where the value starts
        // for styling.
        String _15mFmt = ResourceUtils.getString(context, R.string.Quick_View_List_Hashrate_15m);
        String _24hFmt = ResourceUtils.getString(context, R.string.Quick_View_List_Hashrate_24h);
        if (item.hasData) {
            String hashrate15mText = _15mFmt + item.hashrate15m;
            // Example: a 5-character label followed by the value "123" gives an 8-character text,
            // and only characters 5 to 8, the value, are styled.
            hashrate15mView.setText(StringUtils2.styleRange(_15mFmt.length(), hashrate15mText.length(), hashrate15mText));
            String hashrate24hText = _24hFmt + item.hashrate24h;
            hashrate24hView.setText(StringUtils2.styleRange(_24hFmt.length(), hashrate24hText.length(), hashrate24hText));
            String onlineText = ResourceUtils.getString(context, R.string.Online) + ": " + item.onlineCount;
            // The count texts are styled over their whole length, label included, starting at 0.
            onlineView.setText(StringUtils2.styleRange(0, onlineText.length(), onlineText));
            String offlineFmt = ResourceUtils.getString(context, R.string.Offline) + ": " + item.offlineCount;
            offlineView.setText(StringUtils2.styleRange(0, offlineFmt.length(), offlineFmt));
            // Only type 0 entries show the inactive count. For other types the view is made
            // transparent and emptied, and it still keeps its space in the layout.
            if (item.type == 0) {
                String deadFmt = ResourceUtils.getString(context, R.string.Inactive) + ": " + item.inactiveCount;
                inactiveView.setAlpha(1.0f);
                inactiveView.setText(StringUtils2.styleRange(0, deadFmt.length(), deadFmt));
            } else {
                inactiveView.setAlpha(0.0f);
                inactiveView.setText("");
            }
        } else {
            // Without data, every value is shown as "-" and no styling is applied.
            hashrate15mView.setText(_15mFmt + "-");
            hashrate24hView.setText(_24hFmt + "-");
            onlineView.setText(ResourceUtils.getString(context, R.string.Online) + ": -");
            offlineView.setText(ResourceUtils.getString(context, R.string.Offline) + ": -");
            if (item.type == 0) {
                inactiveView.setAlpha(1.0f);
                inactiveView.setText(ResourceUtils.getString(context, R.string.Inactive) + ": -");
            } else {
                inactiveView.setAlpha(0.0f);
                inactiveView.setText("");
            }
        }
        CurrencyIconUtil.loadCurrencyIconFromUrl(context, CurrencyIconUtil.getCurrencyImageUrl(item.currency), vh.currencyIcon);
        // Type 0 entries put the formatted account name into the Readonly_Account format. Other
        // types show the description, or the user name when the description is empty.
        if (item.type == 0) {
            nameView.setText(String.format(ResourceUtils.getString(context, R.string.Readonly_Account), AccountItem.formatAccountName(context, item.accountName, item.description)));
        } else if (!StringUtils2.isEmptyText(item.description)) {
            nameView.setText(item.description);
        } else {
            nameView.setText(item.userName);
        }

        // setup view status
        boolean selected = item.selected;
        // The same LayoutParams object is changed in place and set back on the view, so width
        // changes take effect.
        ViewGroup.LayoutParams lp = selectedBackground.getLayoutParams();
        if (selected) {
            nameView.setTextColorById(R.color.text_color_white);
            hashrate15mView.setTextColorById(R.color.text_color_white);
            hashrate24hView.setTextColorById(R.color.text_color_white);
            onlineView.setTextColorById(R.color.text_color_white);
            offlineView.setTextColorById(R.color.text_color_white);
            inactiveView.setTextColorById(R.color.text_color_white);
            // With animation on, the content starts hidden. The background grows from 0 to the
            // row's measured width over 200 ms, unless an animation is already running; an
            // unmeasured row gives a target width of 0.
            if (animateEnabled) {
                contentLayout.setAlpha(0.0f);
                if (!animationRunning) {
                    ValueAnimator animator = ValueAnimator.ofInt(0, itemView.getMeasuredWidth()).setDuration(200L);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addUpdateListener(new AnimatorUpdateHandler(lp, vh, 8));
                    animator.addListener(new QuickViewAnimatorListener(this, 0));
                    animator.start();
                }

                // The content fades in over 200 ms after a 150 ms delay, overlapping the
                // background growth that starts at once. If the fade has already played, the
                // content is shown fully and the text is set to white again.
                if (!animationPlayed) {
                    ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0.0f, 1.0f);
                    contentAnimator.addListener(new QuickViewAnimatorListener(this, 1));
                    contentAnimator.setDuration(200L);
                    contentAnimator.setStartDelay(150L);
                    contentAnimator.start();
                } else {
                    nameView.setTextColorById(R.color.text_color_white);
                    hashrate15mView.setTextColorById(R.color.text_color_white);
                    hashrate24hView.setTextColorById(R.color.text_color_white);
                    onlineView.setTextColorById(R.color.text_color_white);
                    offlineView.setTextColorById(R.color.text_color_white);
                    inactiveView.setTextColorById(R.color.text_color_white);
                    contentLayout.setAlpha(1.0f);
                }
            }
            // This runs after the animation code, so it replaces the width and content alpha set
            // there for this bind. Animators already started can still change these values later.
            if (clearWidthOnBind) {
                lp.width = 0;
                selectedBackground.setLayoutParams(lp);
                contentLayout.setAlpha(0.0f);
            }
        } else {
            int color = defaultTextColor;
            nameView.setTextColorById(color);
            hashrate15mView.setTextColorById(color);
            hashrate24hView.setTextColorById(color);
            onlineView.setTextColorById(color);
            offlineView.setTextColorById(color);
            inactiveView.setTextColorById(color);
            contentLayout.setAlpha(1.0f);

            // Unselected rows always shrink the selection background to zero width, so a reused
            // holder does not keep an earlier highlight.
            lp.width = 0;
            selectedBackground.setLayoutParams(lp);
        }
        // A new listener is made on each bind to capture the current entry and position, and mode
        // 1 is passed to AdapterClickListener.
        itemView.setOnClickListener(new AdapterClickListener(this, item, position, 1));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.quick_view_item_layout, parent, false);
        return new AccountItemViewHolder(view);
    }

    public void setOnQuickViewItemEventListener(QuickViewAdapter.OnQuickViewItemEventListener listener) {
        this.itemEventListener = listener;
    }
}
