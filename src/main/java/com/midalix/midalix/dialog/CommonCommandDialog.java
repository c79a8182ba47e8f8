/*
 * Builds a popup menu whose rows are created in code from an array of CommandItem entries. The
 * constructor measures each label's first two words at the common text size to pick one shared row
 * width, then adds a styled, centred TextView per item. Tapping a row dismisses the popup, which
 * reports onDismissed, and then reports the chosen item through onCommandSelected. The listener
 * therefore has to be set before any row is tapped.
 */
package com.midalix.midalix.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import unnamed.ChainedCalcUtils;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.BasePopupWindow;

/**
 * PopupWindow形式的弹窗
 */
public class CommonCommandDialog extends BasePopupWindow {

    private Context context;
    private OnCommandDialogEventListener listener;
    private final View contentView;
    private Object tag;

    public CommonCommandDialog(Context context, CommandItem[] items) {
        super(context);
        this.context = context;

        contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_common_command, null);
        // Measured with unspecified specs so the content view has a measured size before the popup
        // is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);
        contentView.findViewById(R.id.rl_card).setElevation(DensityUtils.dp2px(context, 5));

        SkinLinearLayout llContainer = contentView.findViewById(R.id.ll_container);
        // Clears any children of the inflated container so only the rows added below remain.
        llContainer.removeAllViews();

        int commandWidth = 0;
        // An unattached view used only for its Paint, so measureText works at the same text size
        // as the rows.
        TTFTextView textView = new TTFTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(context, R.dimen.text_size_common));
        for (CommandItem item : items) {
            String content = item.getText();
            // Width is measured on the abbreviated label while the row shows the full text, so
            // labels of more than two words are sized by their first two.
            float textWidth = textView.getPaint().measureText(abbreviate(content));
            if (textWidth > commandWidth) {
                commandWidth = (int) textWidth;
            }
        }
        // Adds 12dp on each side, then floors the result at 80dp. For example, at density 3 a
        // widest label of 100px gives 100 + 72 = 172px, which is below 240px, so every row is
        // 240px wide.
        commandWidth += 2 * DensityUtils.dp2px(context, 12);
        int rectMinWidth = DensityUtils.dp2px(context, 80);
        if (commandWidth < rectMinWidth) {
            commandWidth = rectMinWidth;
        }

        for (CommandItem item : items) {
            TTFTextView tvCommand = new TTFTextView(context);
            tvCommand.setText(item.getText());
            int padding = DensityUtils.dp2px(context, 12);
            tvCommand.setPadding(0, padding, 0, padding);
            tvCommand.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(context, R.dimen.text_size_common));
            // Style 1 uses the cancel look, 2 the danger look, and any other value, including the
            // default 0, the selector look.
            if (item.getStyle() == 1) {
                tvCommand.setTextColor(ChainedCalcUtils.getColor(R.color.textColor));
                tvCommand.setBackgroundResource(R.drawable.command_cancel);
            } else if (item.getStyle() == 2) {
                tvCommand.setTextColor(ChainedCalcUtils.getColor(R.color.highlight));
                tvCommand.setBackgroundResource(R.drawable.command_danger);
            } else {
                tvCommand.setTextColor(ChainedCalcUtils.getColorStateList(R.color.command_forecolor_selector, R.color.textColor));
                tvCommand.setBackgroundResource(R.drawable.command_selector);
            }
            tvCommand.setGravity(Gravity.CENTER_HORIZONTAL);
            // Every row gets the same commandWidth, so the column is even.
            llContainer.addView(tvCommand, commandWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            tvCommand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() runs first, so onDismissed reaches the listener before
                    // onCommandSelected does.
                    dismiss();
                    listener.onCommandSelected(item);
                }
            });
        }
    }

    public static String abbreviate(String name) {
        // Null gives "", and a blank string trims to "".
        if (name == null || name.isBlank()) {
            return name == null ? "" : name.trim();
        }

        // Splitting on runs of whitespace yields an empty first token when the name has leading
        // whitespace; the filter drops it.
        List<String> words = Arrays.stream(name.split("\\s+"))
                .filter(word -> !word.isBlank())
                .collect(Collectors.toList());

        // Up to two words returns the trimmed original and keeps its inner spacing. Longer names
        // keep only the first two words joined by one space, so "Remove from list" becomes "Remove
        // from".
        if (words.size() <= 2) {
            return name.trim();
        }

        return words.get(0) + " " + words.get(1);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each dismissal through this method, from a row tap or elsewhere, notifies the listener
        // when one is set.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Caller data carried with the popup; nothing in this class reads it.
     */
    public Object getTag() {
        return tag;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setOnCommandDialogEventListener(OnCommandDialogEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public static class CommandItem {
        private String text;
        private int id;
        private int style;

        /**
         * Style 0 selects the default selector look.
         */
        public CommandItem(int id, String text) {
            this.id = id;
            this.text = text;
            this.style = 0;
        }

        public CommandItem(int id, String text, int style) {
            this.id = id;
            this.style = style;
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public int getId() {
            return id;
        }

        public int getStyle() {
            return style;
        }
    }

    public interface OnCommandDialogEventListener {
        void onCommandSelected(CommandItem item);

        void onDismissed();
    }
}
