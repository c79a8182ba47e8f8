/*
 * Binds account history entries to RecyclerView rows on the quick-view screen. Each row loads a
 * currency flag image, takes its background, edit icon and text colour from the mode field and
 * from whether the entry is current, and shows either a read-only nickname or a wallet label. Row
 * taps and edit-icon taps go to HistoryItemClickListener with codes 0 and 1, and
 * setOnItemEventListener stores a listener for item events.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;

/**
 * Adapter for the quick-view account history list.
 */
public final class QuickViewHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The adapter holds the caller's list rather than a copy, so changes the caller makes appear
     * after a notify call.
     */
    public final ArrayList items;

    /* Display mode: 1 uses the blue-bordered style, any other value the white style. */
    public int mode = 0;
    public final Context context;
    /**
     * Holds a colour resource id rather than a resolved colour, and is passed to setTextColorById
     * like the other colour ids.
     */
    public final int selectedTextColor;

    public QuickViewHistoryAdapter.OnItemEventListener onItemEventListener;

    public QuickViewHistoryAdapter(FragmentActivity activity, ArrayList accounts) {
        this.context = activity;
        this.items = accounts;
        this.selectedTextColor = R.color.pool_text_color_select;
    }

    public void setOnItemEventListener(QuickViewHistoryAdapter.OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each item must be an AccountEntry and each holder an AccountViewHolder2, which
        // onCreateViewHolder below provides; any other item type fails the cast.
        final AccountEntry account = (AccountEntry) this.items.get(position);

        AccountViewHolder2 viewHolder = (AccountViewHolder2) holder;
        View clickedView = viewHolder.rootView;
        SkinImageView moreImageView = viewHolder.iconDelete;
        TTFTextView labelTextView = viewHolder.accountName;

        String imgLink = ImageLoader.getImageLink(account.currency);
        ImageLoader.loadImage(this.context, imgLink, viewHolder.iconFlag);
        // Type 0 entries are labelled as read-only accounts, and every other type is shown as a
        // wallet. The styling is the same in both branches and depends only on mode and isCurrent.
        if (account.type == 0) {
            if (mode == 1) {
                // The current entry gets the filled background and the others a bordered one, so a
                // single row stands out.
                if (account.isCurrent) {
                    clickedView.setBackgroundResource(R.drawable.pool_filter_button_back_select);
                } else {
                    clickedView.setBackgroundResource(R.drawable.login_history_back_blue_border);
                }
                moreImageView.setImageResource(R.drawable.icon_edit_blue);
                labelTextView.setTextColorById(this.selectedTextColor);
            } else {
                if (account.isCurrent) {
                    clickedView.setBackgroundResource(R.drawable.white_round_btn_back);
                } else {
                    clickedView.setBackgroundResource(R.drawable.white_round_border);
                }
                moreImageView.setImageResource(R.drawable.icon_edit_white);
                labelTextView.setTextColorById(R.color.text_color_white);
            }

            String nick = AccountItem.formatNickname(this.context, account.accountName, account.description);
            // The formatted nickname fills the placeholder in the Readonly_Account string.
            labelTextView.setText(String.format(ResourceUtils.getString(this.context, R.string.Readonly_Account), nick));
        } else {
            if (mode == 1) {
                if (account.isCurrent) {
                    clickedView.setBackgroundResource(R.drawable.pool_filter_button_back_select);
                } else {
                    clickedView.setBackgroundResource(R.drawable.login_history_back_blue_border);
                }
                moreImageView.setImageResource(R.drawable.icon_edit_blue);
                labelTextView.setTextColorById(this.selectedTextColor);
            } else {
                if (account.isCurrent) {
                    clickedView.setBackgroundResource(R.drawable.white_round_btn_back);
                } else {
                    clickedView.setBackgroundResource(R.drawable.white_round_border);
                }
                moreImageView.setImageResource(R.drawable.icon_edit_white);
                labelTextView.setTextColorById(R.color.text_color_white);
            }
            // Wallets show their description, or the address when the description is blank.
            if (!StringUtils2.isBlank(account.description)) {
                labelTextView.setText(account.description);
            } else {
                labelTextView.setText(account.walletAddress);
            }
        }

        // Listeners are set again on every bind because holders are recycled. The 0 and 1 passed
        // with the holder let the shared listener class tell a row tap from an edit-icon tap.
        viewHolder.itemView.setOnClickListener(new HistoryItemClickListener(this, viewHolder, 0));
        moreImageView.setOnClickListener(new HistoryItemClickListener(this, viewHolder, 1));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot is required because RecyclerView adds the view itself,
        // and attaching it to parent here would cause an error.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.item_quick_view_account, parent, false);
        return new AccountViewHolder2(view);
    }

    public interface OnItemEventListener {
        void onItemClick(int position);

        void onItemDetail(int position);
    }
}
