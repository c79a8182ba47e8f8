/*
 * Holds the views of one account row, found once by ID when the holder is built, so binding code
 * can read the final fields directly and never search the layout again. Each field is assigned in
 * the constructor and never changes, so the row layout must contain every ID looked up here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

public final class AccountViewHolder extends BaseViewHolder {

    public AccountViewHolder(View view) {
        super(view);
        // findViewById is called once per holder, not once per bind; a missing ID leaves that
        // field null for the holder's whole life.
        contentLayout = view.findViewById(R.id.contentLayout);
        hashrate15mText = view.findViewById(R.id.hashrate15mText);
        hashrate24hText = view.findViewById(R.id.hashrate24hText);
        onlineText = view.findViewById(R.id.onlineText);
        offlineText = view.findViewById(R.id.offlineText);
        deadText = view.findViewById(R.id.deadText);
        separateLine = view.findViewById(R.id.separateLine);
        accountName = view.findViewById(R.id.accountName);
        accountDescription = view.findViewById(R.id.accountDescription);
        fadeBack = view.findViewById(R.id.fadeBack);
        fadeBackParent = view.findViewById(R.id.fadeBackParent);
        accountRoot = view.findViewById(R.id.accountRoot);
        // This icon is looked up by a longer, prefixed ID, unlike the other views, so the row
        // layout must define that exact ID.
        defaultCurrencyIcon = view.findViewById(R.id.itemLeftDrawerAccountDefaultCurrencyIcon);
    }

    public final RelativeLayout contentLayout;
    public final RelativeLayout accountRoot;
    public final RelativeLayout fadeBackParent;
    public final SkinCommonView fadeBack;
    public final SkinCommonView separateLine;

    public final TTFTextView accountName;
    public final TTFTextView accountDescription;

    public final TTFTextView hashrate15mText;
    public final TTFTextView hashrate24hText;

    public final TTFTextView onlineText;
    public final TTFTextView offlineText;
    public final TTFTextView deadText;

    public final ImageView defaultCurrencyIcon;
}
