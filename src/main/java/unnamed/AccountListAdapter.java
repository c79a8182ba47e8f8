/*
 * Backs a RecyclerView list of accounts, one row each, showing name or description, hashrates,
 * worker counts and an optional coin icon, with the selected account highlighted. The full list in
 * accounts is narrowed into visibleAccounts by filterAccounts, and only visibleAccounts is bound.
 * refreshAccounts must run after the data changes: it marks the selected account from the saved
 * account name, decides whether coin icons show, sets ready, ends running animations, clears
 * initial and refilters. Once ready, the selected row plays a one-time animation where its
 * background grows to itemWidth and its content fades in; later binds set that end state directly.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.animation.Animation;
import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.miners.MinersFragment;

import java.util.ArrayList;

public final class AccountListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Full source list of AccountItem objects; refreshAccounts writes selected and coinSymbol into
     * its items, and filterAccounts copies from it into visibleAccounts.
     */
    public final ArrayList accounts;
    /**
     * Row height in pixels from a dimension resource; every bound row gets it, except the All row
     * while collapsed.
     */
    public final float itemHeight;
    public final int lightTextColor;
    public AccountListener listener;
    public final Context context;
    /**
     * Like lightTextColor, this is a color resource id rather than a resolved color, and it is
     * passed to setTextColorById for unselected rows.
     */
    public final int hardTextColor;
    /**
     * Rows actually shown; getItemCount and onBindViewHolder index this list, so filterAccounts
     * must rebuild it whenever accounts changes.
     */
    public final ArrayList visibleAccounts;
    /**
     * True until the first refreshAccounts; while set, a bound selected row gets a zero-width
     * background and invisible content.
     */
    public boolean initial = true;
    /**
     * Becomes true once the selected row's fade-in has finished or been ended; after that, binds
     * show full alpha without animating again.
     */
    public boolean alphaAnimated = false;
    public boolean expanded = true;
    /**
     * Set once the selected row's background width animation has ended; from then on, binds set
     * the full width at once.
     */
    public boolean heightAnimated = false;
    /**
     * Recomputed in refreshAccounts: true when any account has a non-empty coinName.
     */
    public boolean showCoinIcon = false;
    /**
     * Target width for the selected row's background; this class only reads it and never assigns
     * it.
     */
    public int itemWidth;
    /**
     * Set by refreshAccounts; until then the selected row gets no animation.
     */
    public boolean ready;
    /**
     * Set while a picked account's selection animation runs; clicks are ignored meanwhile.
     */
    public boolean animationInProgress;
    public ChartEventHandler mineListener;
    public MinersFragment minersFragment;
    /**
     * Kept so refreshAccounts can end a running animation; ending it fires onAnimationEnd, which
     * sets heightAnimated and the full width.
     */
    public ValueAnimator heightAnimator;
    public ObjectAnimator alphaAnimator;
    public EarningsFragment earningsFragment;

    public AccountListAdapter(Context context, ArrayList accounts) {
        this.context = context;
        this.accounts = accounts;
        this.visibleAccounts = new ArrayList();
        this.hardTextColor = R.color.pool_text_color_hard;
        this.lightTextColor = R.color.pool_text_color_light;
        AnimationUtils.loadAnimation(context, R.anim.account_item_anim).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                alphaAnimated = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.itemHeight = ResourceUtils.getDimension(context, R.dimen.left_drawer_account_item_height);
    }

    @Override
    public int getItemCount() {
        return visibleAccounts.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        AccountViewHolder itemHolder = (AccountViewHolder) holder;
        View fadeBackParent = itemHolder.fadeBackParent;
        ImageView defaultCurrencyIcon = itemHolder.defaultCurrencyIcon;
        View contentLayout = itemHolder.contentLayout;
        TTFTextView deadText = itemHolder.deadText;
        TTFTextView offlineText = itemHolder.offlineText;
        TTFTextView onlineText = itemHolder.onlineText;
        TTFTextView hashrate24hText = itemHolder.hashrate24hText;
        TTFTextView hashrate15mText = itemHolder.hashrate15mText;
        TTFTextView accountDescription = itemHolder.accountDescription;
        View accountRoot = itemHolder.accountRoot;
        accountRoot.setBackgroundResource(R.drawable.common_pressed_selector);
        itemHolder.separateLine.setBackgroundResource(R.color.pool_separate_line_color);
        SkinCommonView fadeBack = itemHolder.fadeBack;
        fadeBack.setBackgroundResource(R.drawable.account_name_back);
        // Position indexes the filtered visibleAccounts, not accounts.
        AccountItem account =  (AccountItem) visibleAccounts.get(position);
        TTFTextView accountName = itemHolder.accountName;
        accountName.setText(account.name);
        // The All entry hides the name and shows only a localized, left-aligned label in the
        // description view.
        if (account.name.equals("All")) {
            accountName.setVisibility(View.GONE);
            accountDescription.setVisibility(View.VISIBLE);
            accountDescription.setText(ResourceUtils.getString(context, R.string.Account_All));
            accountDescription.setGravity(Gravity.LEFT);
        } else {
            accountDescription.setGravity(Gravity.RIGHT);
            accountName.setVisibility(View.VISIBLE);
            // Without a description the name uses text_size_small and the description is hidden;
            // with one, the name uses text_size_smaller and the description appears right-aligned.
            if (TextUtils.isEmpty(account.description)) {
                accountName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(context, R.dimen.text_size_small));
                accountDescription.setVisibility(View.GONE);
                accountDescription.setText("");
            } else {
                accountName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(context, R.dimen.text_size_smaller));
                accountDescription.setVisibility(View.VISIBLE);
                accountDescription.setText(account.description);
            }
        }
        String hashrate15mStr = ResourceUtils.getString(context, R.string.Quick_View_List_Hashrate_15m);
        String hashrate24hStr = ResourceUtils.getString(context, R.string.Quick_View_List_Hashrate_24h);
        // Unloaded accounts show a dash after each label instead of values, with no highlighting.
        if (account.loaded) {
            // The highlight color is white on the selected row and the hard text color otherwise.
            int color = account.selected ? R.color.text_color_white : R.color.pool_text_color_hard;
            String hashrate15m = new StringBuilder(hashrate15mStr).append(account.getHashrate15m()).append(" ").append(account.hashrateUnit15m == null ? "" : account.hashrateUnit15m).toString();
            // Only the value and unit after the label are passed as the range; for example, a
            // 5-character label in a 14-character string gives the range 5 to 14.
            CharSequence spannableString = StringUtils2.highlight(hashrate15m, hashrate15mStr.length(),hashrate15m.length(), color);
            hashrate15mText.setText(spannableString);
            String hashrate24h = new StringBuilder(hashrate24hStr).append(account.hashrate24hValue).append(" ").append(account.hashrate24hUnit).toString();
            hashrate24hText.setText(StringUtils2.highlight(hashrate24h, hashrate24hStr.length(), hashrate24h.length(), color));
            String onlineStr = new StringBuilder(ResourceUtils.getString(context, R.string.Online)).append(": ").append(account.onlineWorkers).toString();
            // Worker count lines pass the whole string, label included, as the range.
            onlineText.setText(StringUtils2.highlight(onlineStr, 0, onlineStr.length(), color));
            String offlineStr = new StringBuilder(ResourceUtils.getString(context,R.string.Offline)).append(": ").append(account.offlineWorkers).toString();
            offlineText.setText(StringUtils2.highlight(offlineStr, 0, offlineStr.length(), color));
            String inactiveStr = new StringBuilder(ResourceUtils.getString(context, R.string.Inactive)).append(": ").append(account.deadWorkers).toString();
            deadText.setText(StringUtils2.highlight(inactiveStr, 0, inactiveStr.length(), color));
        } else {
            hashrate15mText.setText(new StringBuilder(hashrate15mStr).append("-").toString());
            hashrate24hText.setText(new StringBuilder(hashrate24hStr).append("-").toString());
            onlineText.setText(new StringBuilder(ResourceUtils.getString(context,R.string.Online)).append(": -").toString());
            offlineText.setText(new StringBuilder(ResourceUtils.getString(context,R.string.Offline)).append(": -").toString());
            deadText.setText(new StringBuilder(ResourceUtils.getString(context,R.string.Inactive)).append(": -").toString());
        }
        // When icons are on, an account with an empty coinSymbol shows the icon view without
        // loading an image into it.
        if(showCoinIcon){
            defaultCurrencyIcon.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(account.coinSymbol)){
                ImageLoader.display(context, ImageLoader.resolveUrl(account.coinSymbol), defaultCurrencyIcon);
            }
        } else {
            defaultCurrencyIcon.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams accountRootLp = accountRoot.getLayoutParams();
        // Collapsing hides only the All row by giving it zero height; other rows keep full height.
        if(expanded){
            accountRootLp.height = (int)(itemHeight);
        }else{
            if(account.name.equals("All")){
                accountRootLp.height = 0;
            }else {
                accountRootLp.height = (int)(itemHeight);
            }

        }
        accountRoot.setLayoutParams(accountRootLp);

        ViewGroup.LayoutParams fadeBackLp = fadeBack.getLayoutParams();
        if (account.selected) {
            accountDescription.setTextColorById(R.color.text_color_white);
            accountName.setTextColorById(R.color.text_color_white);
            accountName.setBackgroundResource(R.drawable.left_drawer_account_name_back_selected);
            hashrate15mText.setTextColorById(R.color.text_color_white);
            hashrate24hText.setTextColorById(R.color.text_color_white);
            onlineText.setTextColorById(R.color.text_color_white);
            offlineText.setTextColorById(R.color.text_color_white);
            deadText.setTextColorById(R.color.text_color_white);
            // The background's parent is sized to itemWidth first, and that width is also the
            // animation's end value.
            ViewGroup.LayoutParams fadeBackParentLp = fadeBackParent.getLayoutParams();
            fadeBackParentLp.width = itemWidth;
            fadeBackParent.setLayoutParams(fadeBackParentLp);
            // Content starts fully transparent and is revealed by the alpha animation or by the
            // already-animated branch below.
            if (ready) {
                contentLayout.setAlpha(0.0F);
                if (!heightAnimated) {
                    // The background width goes from 0 to the parent width over 200 ms; each frame
                    // writes the new width into the shared fadeBackLp.
                    heightAnimator = ValueAnimator.ofInt(new int[]{0, fadeBackParentLp.width}).setDuration(200);
                    heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    heightAnimator.addUpdateListener(animation -> {
                        fadeBackLp.width = (Integer) animation.getAnimatedValue();
                        itemHolder.fadeBack.setLayoutParams(fadeBackLp);
                    });
                    heightAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The flag stops the animation from repeating on later binds, and the
                            // width is then set to the exact target.
                            heightAnimated = true;
                            fadeBackLp.width = fadeBackParentLp.width;
                            itemHolder.fadeBack.setLayoutParams(fadeBackLp);
                        }
                    });
                    heightAnimator.start();
                } else {
                    fadeBackLp.width = fadeBackParentLp.width;
                    fadeBack.setLayoutParams(fadeBackLp);
                }
                // The fade starts 150 ms in and lasts 200 ms, so it ends 350 ms after start, after
                // the 200 ms width animation.
                if (!alphaAnimated) {
                    alphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", new float[]{0.0F, 1.0F});
                    alphaAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            alphaAnimated = true;
                        }
                    });
                    alphaAnimator.setDuration(200);
                    alphaAnimator.setStartDelay(150);
                    alphaAnimator.start();
                }else {
                    // The fade is already done, so colors are reapplied and the content returns
                    // straight to full alpha.
                    accountDescription.setTextColorById(R.color.text_color_white);
                    accountName.setTextColorById(R.color.text_color_white);
                    accountName.setBackgroundResource(R.drawable.left_drawer_account_name_back_selected);
                    hashrate15mText.setTextColorById(R.color.text_color_white);
                    hashrate24hText.setTextColorById(R.color.text_color_white);
                    onlineText.setTextColorById(R.color.text_color_white);
                    offlineText.setTextColorById(R.color.text_color_white);
                    deadText.setTextColorById(R.color.text_color_white);
                    contentLayout.setAlpha(1.0f);
                }

            }
            // Before the first refreshAccounts, the selected row's background is collapsed and its
            // content hidden.
            if (initial) {
                fadeBackLp.width = 0;
                fadeBack.setLayoutParams(fadeBackLp);
                contentLayout.setAlpha(0.0F);
            }
        } else {
            // Unselected rows use the hard color for the description and hashrates and the light
            // color for the name and worker counts; a zero-width background clears any former
            // highlight.
            int hardTextColor = this.hardTextColor;
            int lightTextColor = this.lightTextColor;
            accountDescription.setTextColorById(hardTextColor);
            accountName.setTextColorById(lightTextColor);
            accountName.setBackgroundResource(R.drawable.left_drawer_account_name_back_normal);
            hashrate15mText.setTextColorById(hardTextColor);
            hashrate24hText.setTextColorById(hardTextColor);
            onlineText.setTextColorById(lightTextColor);
            offlineText.setTextColorById(lightTextColor);
            deadText.setTextColorById(lightTextColor);
            contentLayout.setAlpha(1.0f);
            fadeBackLp.width = 0;
            fadeBack.setLayoutParams(fadeBackLp);
        }

        // Row and name clicks use the same listener class, told apart only by the int passed.
        itemHolder.itemView.setOnClickListener(new AccountSaveClickListener(this, account, 0));
        accountName.setOnClickListener(new AccountSaveClickListener(this, account, 1));
    } //onBindViewHolder;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.subaccount_item, parent, false);
        return new AccountViewHolder(itemView);
    }

    /**
     * Marks as selected each account whose name equals the saved account_name; if names repeat,
     * more than one can be selected.
     */
    public void refreshAccounts() {
        if (this.accounts.size() != 0) {
            String accountName = SettingsPrefs.getString("account_name");
            for (int i = 0; i < this.accounts.size(); i++) {
                ((AccountItem) this.accounts.get(i)).selected = accountName.equals(((AccountItem) this.accounts.get(i)).name);
            }
        }
        // Icons show if any account has a coinName; accounts without one get coinSymbol from the
        // saved current coin.
        showCoinIcon = false;
        for(int i = 0; i < accounts.size(); i ++){
            if(!TextUtils.isEmpty(((AccountItem) this.accounts.get(i)).coinName)){
                showCoinIcon = true;
            }else{
                ((AccountItem) this.accounts.get(i)).coinSymbol = SettingsPrefs.getString("current_coin");
            }
        }
        this.ready = true;
        // Ending a running animator jumps it to its final value and runs its end listeners, so the
        // flags become true and the next bind shows the static state.
        if (this.heightAnimator != null && this.heightAnimator.isRunning()) {
            this.heightAnimator.end();
        }
        if (this.alphaAnimator != null && this.alphaAnimator.isRunning()) {
            this.alphaAnimator.end();
        }
        this.initial = false;
        filterAccounts();
    }

    public void filterAccounts() {
        this.visibleAccounts.clear();
        // With hiding on, a row stays when it is All, is the saved account, or has hashrate24h
        // above 0; for example, an unsaved account with hashrate24h 0 is dropped.
        if (SettingsPrefs.getBoolean("is_hide_none_hash_account")) {
            for(int i = 0; i < accounts.size(); i++){
                AccountItem accountItem = (AccountItem)this.accounts.get(i);
                if ("All".equals(accountItem.name)
                        || SettingsPrefs.getString("account_name").equals(accountItem.name)
                        || accountItem.hashrate24h > 0) {
                    this.visibleAccounts.add(accountItem);
                }
            }
        } else {
            this.visibleAccounts.addAll(this.accounts);
        }
        // A full refresh is needed because positions shift when rows are dropped.
        notifyDataSetChanged();
    }

    /**
     * Collapse state takes effect by refiltering, which rebinds every row so the All row's height
     * updates.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        filterAccounts();
    }
}//AccountListAdapter;
