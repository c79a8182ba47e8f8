/*
 * Renders account entries as rows with a currency icon, a title and several stats. The selected
 * row gets white text, a background whose width animates outward, and an overlay that fades in.
 * The flags collapsed, clicked, revealing and widthAnimating are shared by all rows. expandItems
 * and collapseItems set them and then re-bind every row, and the animators started during binding
 * clear some of them when they finish. A tap on an unselected row sets clicked and passes the
 * entry to the listener, but the adapter itself never changes item.selected.
 */
package com.midalix.midalix.readonly.leftdrawer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.AccountEntry;
import unnamed.AccountItem;
import unnamed.StringUtils2;
import unnamed.ResourceUtils;

import java.util.List;

public class QuickViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AccountEntry> items;
    /**
     * True until expandItems runs. While it is true, binding the selected row forces its
     * background width to 0 and hides its overlay.
     */
    private boolean collapsed = true;
    /**
     * Set by a tap on an unselected row and reset only by collapseItems. While it is set, a
     * revealing selected row shows its overlay at once instead of fading it in.
     */
    private boolean clicked = false;
    /**
     * Set by expandItems and cleared when the overlay fade ends or by collapseItems.
     */
    private boolean revealing;
    /**
     * True from the start of the width animation until it ends or is cancelled. It stops a second
     * width animation from starting if the selected row is bound again mid-animation.
     */
    private boolean widthAnimating = false;
    /**
     * Only the most recently started animators are held, so that collapseItems can cancel them.
     */
    private ValueAnimator runningWidthAnimator;
    private ObjectAnimator runningAlphaAnimator;
    /**
     * Holds a colour resource id, not a colour value, because it is passed to setTextColorById.
     */
    private final int normalTextColor;
    private OnQuickViewItemEventListener listener;

    public QuickViewAdapter(Context context, List<AccountEntry> items) {
        this.context = context;
        this.items = items;
        normalTextColor = R.color.pool_text_color_hard;
    }

    /**
     * The running animators are cancelled first, so that no pending update or end callback changes
     * the layout or the flags after the collapse. The flags are then reset directly, and the
     * re-bind draws every row collapsed.
     */
    public void collapseItems() {
        if (runningWidthAnimator != null) {
            runningWidthAnimator.cancel();
        }
        if (runningAlphaAnimator != null) {
            runningAlphaAnimator.cancel();
        }
        revealing = false;
        collapsed = true;
        clicked = false;
        notifyDataSetChanged();
    }

    /**
     * Setting revealing makes the next bind of the selected row start the width and overlay
     * animations. Clearing collapsed stops the bind from shrinking that row back to width 0.
     */
    public void expandItems() {
        revealing = true;
        collapsed = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Giving each position its own view type means RecyclerView only reuses a holder for the same
     * position. A row's width and alpha state therefore do not move to another entry.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final QuickViewHolder quickViewHolder = (QuickViewHolder)holder;
        final AccountEntry item = items.get(position);

        String primaryKey = ResourceUtils.getString(context, R.string.Quick_View_Primary);
        String secondaryKey = ResourceUtils.getString(context, R.string.Quick_View_Secondary);

        // The first two spans start at the key length and so cover only the value: with a
        // 4-character key and a 3-character value, the span runs from 4 to 7. The detail spans
        // start at 0 and cover the whole text.
        if (item.hasData) {
            String primaryValue = primaryKey + item.hashrate15m;
            Spannable primarySpan = StringUtils2.createSpan(primaryValue, primaryKey.length(), primaryValue.length());
            quickViewHolder.primaryValueView.setText(primarySpan);

            String secondaryValue = secondaryKey + item.hashrate24h;
            Spannable secondarySpan = StringUtils2.createSpan(secondaryValue, secondaryKey.length(), secondaryValue.length());
            quickViewHolder.secondaryValueView.setText(secondarySpan);

            String currentKey = ResourceUtils.getString(context, R.string.Quick_View_Current);
            String firstDetailValue = currentKey + ": " + item.onlineCount;
            Spannable currentSpan = StringUtils2.createSpan(firstDetailValue, 0, firstDetailValue.length());
            quickViewHolder.firstDetailView.setText(currentSpan);

            String latestKey = ResourceUtils.getString(context, R.string.Quick_View_Latest);
            String secondDetailValue = latestKey + ": " + item.offlineCount;
            Spannable latestSpan = StringUtils2.createSpan(secondDetailValue, 0, secondDetailValue.length());
            quickViewHolder.secondDetailView.setText(latestSpan);

            // Only type 0 shows the footer. Other types hide it with alpha 0 and empty text, which
            // keeps its layout space so all rows keep the same height.
            if (item.type == 0) {
                String footerValue = ResourceUtils.getString(context, R.string.Quick_View_Footer_Label) + ": " + item.inactiveCount;
                Spannable footerSpan = StringUtils2.createSpan(footerValue, 0, footerValue.length());
                quickViewHolder.footerView.setAlpha(1);
                quickViewHolder.footerView.setText(footerSpan);
            } else {
                quickViewHolder.footerView.setAlpha(0);
                quickViewHolder.footerView.setText("");
            }
        } else {
            // Without data every stat keeps its label and shows "-" as its value, and the footer
            // follows the same type rule as above.
            quickViewHolder.primaryValueView.setText(primaryKey + "-");
            quickViewHolder.secondaryValueView.setText(secondaryKey + "-");
            quickViewHolder.firstDetailView.setText(ResourceUtils.getString(context, R.string.Quick_View_Current) + ": -");
            quickViewHolder.secondDetailView.setText(ResourceUtils.getString(context, R.string.Quick_View_Latest) + ": -");

            if (item.type == 0) {
                quickViewHolder.footerView.setAlpha(1);
                quickViewHolder.footerView.setText(ResourceUtils.getString(context, R.string.Quick_View_Footer_Label) + ": -");
            } else {
                quickViewHolder.footerView.setAlpha(0);
                quickViewHolder.footerView.setText("");
            }
        }

        CurrencyIconUtil.loadCurrencyIconFromUrl(context, CurrencyIconUtil.getCurrencyImageUrl(item.currency), quickViewHolder.iconView);

        // An API-key entry (type 0) shows its account in the read-only format; a wallet entry its
        // description, or its address when it has none.
        if (item.type == 0) {
            String format = ResourceUtils.getString(context, R.string.Quick_View_Title_X);
            quickViewHolder.titleView.setText(String.format(format, AccountItem.formatAccountName(context, item.accountName, item.description)));
        } else {
            if (!StringUtils2.isEmpty(item.description)) {
                quickViewHolder.titleView.setText(item.description);
            } else {
                quickViewHolder.titleView.setText(item.walletAddress);
            }
        }

        // The layout params object is read once and reused by the width animator's update
        // callback, so each frame changes the same object and applies it again.
        final boolean selected = item.selected;
        final ViewGroup.LayoutParams layoutParams = quickViewHolder.expandableView.getLayoutParams();

        if (selected) {
            quickViewHolder.titleView.setTextColorById(R.color.text_color_white);
            quickViewHolder.primaryValueView.setTextColorById(R.color.text_color_white);
            quickViewHolder.secondaryValueView.setTextColorById(R.color.text_color_white);
            quickViewHolder.firstDetailView.setTextColorById(R.color.text_color_white);
            quickViewHolder.secondDetailView.setTextColorById(R.color.text_color_white);
            quickViewHolder.footerView.setTextColorById(R.color.text_color_white);

            // 选择事件
            if (revealing) {
                // The overlay is reset to transparent so that the fade below starts from nothing.
                quickViewHolder.overlayView.setAlpha(0);

                // 移动背景
                if (!widthAnimating) {
                    // The width grows from 0 to the row's measured width over 200 ms; for a
                    // 1080-pixel row, the symmetric interpolator gives 540 at the halfway point.
                    // If the row has not been measured yet, the target is 0 and the background
                    // does not grow.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, quickViewHolder.itemView.getMeasuredWidth()).
                            setDuration(200);
                    valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @SuppressWarnings("ConstantConditions")
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            layoutParams.width = (Integer)animation.getAnimatedValue();
                            QuickViewHolder qHolder = (QuickViewHolder)holder;
                            qHolder.expandableView.setLayoutParams(layoutParams);
                        }
                    });

                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            widthAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            widthAnimating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            widthAnimating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    // Keeping the reference lets collapseItems cancel this animation. Its cancel
                    // callback clears widthAnimating.
                    runningWidthAnimator = valueAnimator;
                    valueAnimator.start();
                }

                // Without a tap, for example when the rows are expanded from outside, the overlay
                // fades in over 200 ms after a 150 ms delay, and its end clears revealing. After a
                // tap it is shown at once, and revealing stays set until collapseItems.
                if (!clicked) {
                    // 显示文字
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(quickViewHolder.overlayView, "alpha", 0, 1);
                    alphaAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            revealing = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

                    alphaAnimator.setDuration(200);
                    alphaAnimator.setStartDelay(150);
                    runningAlphaAnimator = alphaAnimator;
                    alphaAnimator.start();
                } else {
                    quickViewHolder.titleView.setTextColorById(R.color.text_color_white);
                    quickViewHolder.primaryValueView.setTextColorById(R.color.text_color_white);
                    quickViewHolder.secondaryValueView.setTextColorById(R.color.text_color_white);
                    quickViewHolder.firstDetailView.setTextColorById(R.color.text_color_white);
                    quickViewHolder.secondDetailView.setTextColorById(R.color.text_color_white);
                    quickViewHolder.footerView.setTextColorById(R.color.text_color_white);

                    quickViewHolder.overlayView.setAlpha(1);
                }
            }

            // 全部折叠
            if (collapsed) {
                layoutParams.width = 0;
                quickViewHolder.expandableView.setLayoutParams(layoutParams);
                quickViewHolder.overlayView.setAlpha(0);
            }
        } else {
            quickViewHolder.titleView.setTextColorById(normalTextColor);
            quickViewHolder.primaryValueView.setTextColorById(normalTextColor);
            quickViewHolder.secondaryValueView.setTextColorById(normalTextColor);
            quickViewHolder.firstDetailView.setTextColorById(normalTextColor);
            quickViewHolder.secondDetailView.setTextColorById(normalTextColor);
            quickViewHolder.footerView.setTextColorById(normalTextColor);

            // An unselected row always has its overlay fully shown and no background width, so a
            // row that loses selection is reset on its next bind.
            quickViewHolder.overlayView.setAlpha(1);
            layoutParams.width = 0;
            quickViewHolder.expandableView.setLayoutParams(layoutParams);
        }

        quickViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the already-selected row are ignored, so clicked is only set when the
                // selection is about to move to another entry.
                if (item.selected) {
                    return;
                }

                clicked = true;
                if (listener != null) {
                    // The position is the one captured at bind time, and the entry is read again
                    // from the list when the tap happens.
                    listener.onItemClicked(items.get(position));
                }
            }
        });

    }

    public void setOnQuickViewItemEventListener(OnQuickViewItemEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_quick_view, parent, false);
        return new QuickViewHolder(view);
    }

    public interface OnQuickViewItemEventListener {
        void onItemClicked(AccountEntry item);
    }

    /**
     * Caches the row's views. expandableView is the one whose width is animated, and overlayView
     * is the one whose alpha is faded.
     */
    private static class QuickViewHolder extends RecyclerView.ViewHolder {

        private final View expandableView;
        private final View overlayView;
        private final ImageView iconView;
        private final TTFTextView titleView;
        private final TTFTextView primaryValueView;
        private final TTFTextView secondaryValueView;
        private final TTFTextView firstDetailView;
        private final TTFTextView secondDetailView;
        private final TTFTextView footerView;

        private QuickViewHolder(View view) {
            super(view);
            expandableView = view.findViewById(R.id.expandable_layout);
            overlayView = view.findViewById(R.id.overlay_view);
            iconView = view.findViewById(R.id.currency_image_view);
            titleView = view.findViewById(R.id.text_view_coin);
            primaryValueView = view.findViewById(R.id.text_view_today_hashrate);
            secondaryValueView = view.findViewById(R.id.text_view_today_amount);
            firstDetailView = view.findViewById(R.id.text_view_current_hashrate);
            secondDetailView = view.findViewById(R.id.text_view_latest_amount);
            footerView = view.findViewById(R.id.text_view_estimated_amount);
        }

    }
}
