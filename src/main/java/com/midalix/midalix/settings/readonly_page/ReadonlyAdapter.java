/*
 * Binds each read-only link item into a row that shows its name, rights, users, coins, URL and a
 * QR code of that URL, and sends row taps to copying, a text dialog or the OnItemEventListener.
 * Each item holds its own open or closed state. foldingPosition and unfoldingPosition mark which
 * rows the next bind should animate. A fold-arrow tap sets those marks, rewrites every item's fold
 * flag and calls notifyDataSetChanged; onBindViewHolder then animates the marked rows and clears
 * the marks when the animation ends or is cancelled. The context must be a BaseActivity, and a
 * listener must be set before the edit, delete, QR or check-row views are tapped.
 */
package com.midalix.midalix.settings.readonly_page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.ResourceUtils;

import java.util.List;

import com.midalix.midalix.BaseActivity;

import unnamed.ClipboardUtils;
import unnamed.ReadonlyAccountsDialog;
import unnamed.ReadonlyItem;

/**
 * Shows one ReadonlyItem per row with a details container that folds open and closed. At most one
 * row is open after a fold-arrow tap. The items list is held as given, not copied, so changes to
 * it need a notify call.
 */
public class ReadonlyAdapter extends RecyclerView.Adapter {
    /**
     * Used for string and dimension lookups, inflation, clipboard copies and building
     * contentDialog.
     */
    private final Context context;
    private final List items;
    private OnItemEventListener itemEventListener;
    // Shows the full text of a tapped field: the link's users, or its coins.
    private final ReadonlyAccountsDialog contentDialog;
    /**
     * Adapter position of the row whose fold arrow was last tapped, or -1 when no such animation
     * is pending; set in the arrow's click handler and cleared when that row's animation ends or
     * is cancelled.
     */
    private int foldingPosition = -1;
    /**
     * Index of the row that was open before the last arrow tap, so that its rebind animates it
     * shut; reset to -1 once that animation ends. If no row was open at the tap, it keeps whatever
     * value it had before.
     */
    private int unfoldingPosition = -1;
    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReadonlyItem item = (ReadonlyItem) items.get(position);
        ReadonlyItemHolder itemHolder = (ReadonlyItemHolder) holder;
        itemHolder.checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        itemHolder.nameText.setText(item.getName());
        // Commas get a trailing space, then each digit code is swapped for its label in the order
        // 1, 2, 3, 4. For example "1,4" becomes the manager-rights label, ", ", then the
        // reader-proxy label, and code 2 expands to two labels.
        String authority = item.getAuthority()
                .replace(",", ", ")
                .replace("1", ResourceUtils.getString(context, R.string.midalix_sub2_readonly_QRcode_managerrights))
                .replace("2", ResourceUtils.getString(context, R.string.midalix_sub2_readonly_QRcode_reader) + ", " + ResourceUtils.getString(context, R.string.midalix_sub2_readonly_QRcode_readerproxy))
                .replace("3", ResourceUtils.getString(context, R.string.midalix_sub2_readonly_QRcode_reader))
                .replace("4", ResourceUtils.getString(context, R.string.midalix_sub2_readonly_QRcode_readerproxy));
        itemHolder.authorityText.setText(authority);

        // The row shows the comma-spaced form; the copy icon below copies the raw list.
        itemHolder.userNamesText.setText(item.getUser_name_list().replace(",", ", "));
        // The literal "all_coin" replaces the whole coin list with the all-currencies label.
        if ("all_coin".equals(item.getCurrency_code_list())) {
            itemHolder.currencyText.setText(ResourceUtils.getString(context, R.string.common_allcurrencies));
        } else if (item.getCurrencyList().size() > 0) {
            // Each display code is followed by ", ", and the last separator is cut off below: BTC
            // and ETH build "BTC, ETH, " (10 chars), which is trimmed to "BTC, ETH".
            StringBuilder currencyStringBuilder = new StringBuilder();
            for (int i = 0; i < item.getCurrencyList().size(); i++) {
                currencyStringBuilder.append(item.getCurrencyList().get(i).getDisplay_code()).append(", ");
            }
            // A builder that holds only a single separator (one coin with an empty display code)
            // leaves the field blank instead of showing ", ".
            if (currencyStringBuilder.length() > 2) {
                itemHolder.currencyText.setText(currencyStringBuilder.substring(0, currencyStringBuilder.length() - 2));
            } else {
                itemHolder.currencyText.setText("");
            }
        } else {
            // With no parsed coins, the raw code list is shown as it is.
            itemHolder.currencyText.setText(item.getCurrency_code_list());
        }
        itemHolder.urlText.setText(item.getUrl());
        // The QR bitmap is rebuilt on every bind from the URL, sized by the width_29 dimension
        // truncated to an int.
        itemHolder.qrImage.setImageBitmap(ClipboardUtils.createQrCode(item.getUrl(), (int) ResourceUtils.getDimension(context, R.dimen.width_29), null));


        itemHolder.userNamesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw list without the added spaces.
                ClipboardUtils.copyText(context, item.getUser_name_list());
            }
        });
        itemHolder.userNamesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text opens contentDialog with the spaced list instead of copying it.
                showContent(item.getUser_name_list().replace(",", ", "));
            }
        });
        itemHolder.currencyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coins are listed by display code, one joined line like the row shows.
                if ("all_coin".equals(item.getCurrency_code_list())) {
                    showContent(ResourceUtils.getString(context, R.string.common_allcurrencies));
                    return;
                }
                // With no parsed coins, the dialog shows the raw code list, the same fallback the
                // row uses.
                if (item.getCurrencyList().size() == 0) {
                    showContent(item.getCurrency_code_list());
                    return;
                }
                StringBuilder codes = new StringBuilder();
                for (int i = 0; i < item.getCurrencyList().size(); i++) {
                    // The separator goes before every code after the first, so no trailing ", "
                    // needs trimming.
                    if (codes.length() > 0) {
                        codes.append(", ");
                    }
                    codes.append(item.getCurrencyList().get(i).getDisplay_code());
                }
                showContent(codes.toString());
            }
        });
        itemHolder.urlIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(context, item.getUrl());
            }
        });
        itemHolder.urlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL text and its icon both copy the same URL.
                ClipboardUtils.copyText(context, item.getUrl());
            }
        });
        itemHolder.qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR, edit and delete handlers call itemEventListener with no null check, so
                // setOnItemEventListener must run before a row can be tapped. Each handler passes
                // the list's own item object.
                itemEventListener.onShowQrCode(item);
            }
        });
        itemHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemEventListener.onEditRequested(item);
            }
        });
        itemHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemEventListener.onDeleteRequested(item);
            }
        });
        itemHolder.checkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this row's check mark is updated, with no notify call. onFilterChanged then
                // lets the owner react to the new set of checked items.
                item.setChecked(!item.isChecked());
                itemHolder.checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
                itemEventListener.onFilterChanged();
            }
        });

        // Measure the full height of the details container for the fold animation
        int widthSpec = View.MeasureSpec.makeMeasureSpec(itemHolder.itemContainer.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the container report its natural height even while its layout
        // params hold it at 0 or partway through an animation.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        itemHolder.itemContainer.measure(widthSpec, heightSpec);
        final int itemHeight = itemHolder.itemContainer.getMeasuredHeight();

        // One LayoutParams object is changed and reassigned on each frame; the setLayoutParams
        // call is what triggers a new layout.
        final ViewGroup.LayoutParams layoutParams = itemHolder.itemContainer.getLayoutParams();
        // isFold true means the details are open: the arrow is turned 180 degrees and the
        // container is at full height.
        if (item.isFold()) {
            itemHolder.foldArrow.setRotation(180);
            // Only the tapped row animates open; any other open row that is rebound, for example
            // on a scroll, jumps straight to full height.
            if (position == foldingPosition) {
                // With a measured height of 400 the keyframes are 0, 50, 400, run over 500 ms and
                // slowing toward the end.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, itemHeight / 8, itemHeight);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        layoutParams.height = (int) animation.getAnimatedValue();
                        itemHolder.itemContainer.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // End and cancel both pin the final height and clear the marker, so later
                        // rebinds of this position don't replay the animation.
                        layoutParams.height = itemHeight;
                        itemHolder.itemContainer.setLayoutParams(layoutParams);
                        foldingPosition = -1;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        layoutParams.height = itemHeight;
                        itemHolder.itemContainer.setLayoutParams(layoutParams);
                        foldingPosition = -1;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.setDuration(500L);
                valueAnimator.start();
            } else {
                layoutParams.height = itemHeight;
                itemHolder.itemContainer.setLayoutParams(layoutParams);
            }
        } else {
            itemHolder.foldArrow.setRotation(0);
            // A closed row animates shut if it is the tapped row (it was open and the tap closed
            // it) or the row that was open before the tap; every other closed row snaps to 0.
            if (position == foldingPosition || position == unfoldingPosition) {
                // With a measured height of 400 the keyframes are 400, 350, 0.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(itemHeight, (int) (itemHeight * 7.0 / 8), 0);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        layoutParams.height = (int) animation.getAnimatedValue();
                        itemHolder.itemContainer.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Both marks are cleared here, because this branch serves both the tapped
                        // row and the previously open row.
                        layoutParams.height = 0;
                        itemHolder.itemContainer.setLayoutParams(layoutParams);
                        foldingPosition = -1;
                        unfoldingPosition = -1;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        layoutParams.height = 0;
                        itemHolder.itemContainer.setLayoutParams(layoutParams);
                        foldingPosition = -1;
                        unfoldingPosition = -1;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.setDuration(500L);
                valueAnimator.start();
            } else {
                layoutParams.height = 0;
                itemHolder.itemContainer.setLayoutParams(layoutParams);
            }
        }

        itemHolder.foldArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time from the holder rather than taken from the
                // bind's position argument.
                foldingPosition = holder.getAdapterPosition();
                // Closes every item and records in unfoldingPosition the last one that was open,
                // so its rebind animates it shut.
                for (int i = 0; i < items.size(); i++) {
                    if (((ReadonlyItem)items.get(i)).isFold()) {
                        unfoldingPosition = i;
                    }
                    ((ReadonlyItem) items.get(i)).setFold(false);
                }
                // The arrow's rotation still shows the state before the tap, because the loop has
                // just cleared every flag. Rotation 0 means the row was closed, so the tap opens
                // it. Rotation 180 means the row was open, so it stays closed: tapping open row 2
                // leaves both marks at 2 and only row 2 animates shut.
                if (itemHolder.foldArrow.getRotation() == 0){
                    item.setFold(true);
                }
                // A full rebind runs each row through the fold branches above, which start the
                // marked animations.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.itemEventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one layout for every row, and it is inflated without attaching so the
        // RecyclerView can add it.
        View view = LayoutInflater.from(context).inflate(R.layout.page_readonly_account_item, parent, false);
        return new ReadonlyItemHolder(view);
    }

    /**
     * The context is cast to BaseActivity for the dialog, so any other Context type throws
     * ClassCastException. One dialog is built here and reused for every tap.
     */
    public ReadonlyAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        contentDialog = new ReadonlyAccountsDialog((BaseActivity) context);
    }

    /**
     * The text is set only after show(), so it lands in the view made by the first show; if
     * contentView is still null, the text is dropped.
     */
    private void showContent(String text) {
        // show() runs onCreate the first time, so the content view exists after it.
        contentDialog.show();
        if (contentDialog.contentView != null) {
            contentDialog.contentView.setText(text);
        }
    }

    /**
     * Looks up the row's views once per inflated layout; each cast must match the view type in
     * page_readonly_account_item.
     */
    static class ReadonlyItemHolder extends RecyclerView.ViewHolder {
        private final TTFTextView nameText;
        private final TTFTextView authorityText;
        private final TTFTextView userNamesText;
        private final TTFTextView currencyText;
        private final TTFTextView urlText;
        private final SkinImageView deleteButton;
        private final SkinImageView qrImage;
        private final SkinImageView editButton;
        private final LinearLayout itemContainer;
        private final SkinImageView urlIcon;
        private final RelativeLayout checkRow;
        private final ImageView checkBox;
        private final SkinImageView userNamesIcon;
        private final SkinImageView foldArrow;
        public ReadonlyItemHolder(View itemView) {
            super(itemView);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.readonly_account_item_container);
            foldArrow = (SkinImageView) itemView.findViewById(R.id.fold_arrow);
            editButton = (SkinImageView) itemView.findViewById(R.id.readonly_account_edit);
            urlIcon = (SkinImageView) itemView.findViewById(R.id.readonly_account_url_copy);
            deleteButton = (SkinImageView) itemView.findViewById(R.id.readonly_account_delete);
            checkRow = (RelativeLayout) itemView.findViewById(R.id.readonly_account_check_row);
            checkBox = (ImageView) itemView.findViewById(R.id.readonly_account_check_box);
            nameText = (TTFTextView) itemView.findViewById(R.id.readonly_account_name);
            authorityText = (TTFTextView) itemView.findViewById(R.id.readonly_account_authority);
            userNamesText = (TTFTextView) itemView.findViewById(R.id.readonly_account_user_names);
            userNamesIcon = (SkinImageView) itemView.findViewById(R.id.readonly_account_user_names_copy);
            currencyText = (TTFTextView) itemView.findViewById(R.id.readonly_account_currency);
            urlText = (TTFTextView) itemView.findViewById(R.id.readonly_account_url);
            qrImage = (SkinImageView) itemView.findViewById(R.id.readonly_account_qr_image);
        }
    }

    /**
     * onFilterChanged fires after the item's checked flag has already been flipped.
     */
    public interface OnItemEventListener {
        void onDeleteRequested(ReadonlyItem item);
        void onEditRequested(ReadonlyItem item);
        void onShowQrCode(ReadonlyItem item);
        void onFilterChanged();
    }
}
