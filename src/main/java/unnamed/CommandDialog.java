/*
 * Builds a popup menu of command buttons, one per TypedTable entry, all given the same width. The
 * constructor first measures every entry's label with a scratch text view's paint to find the
 * widest. It turns that into a shared button width, then creates and adds the real buttons,
 * styling each from the entry's secondValue. dismiss also notifies an optional listener, which has
 * to be set through setOnCommandDialogEventListener beforehand to receive it.
 */
package unnamed;

import com.midalix.midalix.dialog.CommonCommandDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.dialog.CommonCommandDialog.OnCommandDialogEventListener;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class CommandDialog extends BasePopupWindow {
    public Object extra;
    public CommonCommandDialog.OnCommandDialogEventListener listener;
    public final View contentView;

    public CommandDialog(Context context, TypedTable[] typedTableArr) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.menu_common_command, (ViewGroup) null);
        this.contentView = inflate;
        inflate.measure(0, 0);
        setContentView(this.contentView);
        // Lifts the shadow view by 5 dp converted to pixels for this context.
        this.contentView.findViewById(R.id.shadowView).setElevation(DensityUtils.dpToPx(context, 5.0f));
        SkinLinearLayout skinLinearLayout = (SkinLinearLayout) this.contentView.findViewById(R.id.menuCommonCommandButtonsLayout);
        // Clears whatever buttons the layout was inflated with, so only the entries passed in
        // appear.
        skinLinearLayout.removeAllViews();
        // This view is never added; it only supplies a Paint with the same text size as the real
        // buttons, so measured widths match theirs.
        TTFTextView tTFTextView = new TTFTextView(context);
        tTFTextView.setTextSize(0, ResourceUtils.getDimension(context, R.dimen.text_size_small));
        // Largest label width seen so far in pixels, truncated to int.
        int i = 0;
        for (TypedTable typedTable : typedTableArr) {
            // Each entry's data must be a String or null, or the cast throws ClassCastException.
            String text = (String) typedTable.data;
            Paint paint = tTFTextView.getPaint();
            // Blank texts are measured trimmed; longer texts only by their first two words.
            boolean blank = true;
            if (text != null) {
                int length = text.length();
                int codePoint;
                // Walks by code point, advancing one or two chars at a time, so a surrogate pair
                // is tested as one character; the first non-whitespace code point ends the scan.
                for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
                    codePoint = text.codePointAt(offset);
                    if (!Character.isWhitespace(codePoint)) {
                        blank = false;
                        break;
                    }
                }
            }
            String label;
            if (!blank) {
                // Splits on runs of whitespace and keeps the pieces TextFilter(1) accepts. With
                // two or fewer, the trimmed text is measured; otherwise the first two are joined
                // by one space, e.g. Delete all files measures as Delete all.
                List words = (List) Arrays.stream(text.split("\\s+")).filter(new TextFilter(1)).collect(Collectors.toList());
                label = words.size() <= 2 ? text.trim() : (String) words.get(0) + " " + (String) words.get(1);
            } else {
                // A null text measures as an empty label rather than throwing.
                label = text == null ? "" : text.trim();
            }
            float measureText = paint.measureText(label);
            if (measureText > i) {
                i = (int) measureText;
            }
        }
        // Width is the widest label plus 12 dp of side room twice; e.g. a 100 px label with 12 dp
        // at 30 px gives 160 px, and the 80 dp floor below wins if it is larger.
        int j = DensityUtils.dpToPx(context, 12.0f) * 2 + i;
        int j2 = DensityUtils.dpToPx(context, 80.0f);
        if (j < j2) {
            j = j2;
        }
        // Second pass creates the visible buttons, each laid out with the same width j computed
        // above.
        for (final TypedTable typedTable2 : typedTableArr) {
            final TTFTextView tTFTextView2 = new TTFTextView(context);
            tTFTextView2.setText((String) typedTable2.data);
            int j3 = DensityUtils.dpToPx(context, 12.0f);
            // Only vertical padding of 12 dp is set; horizontal room comes from the extra width
            // already added to j.
            tTFTextView2.setPadding(0, j3, 0, j3);
            tTFTextView2.setTextSize(0, ResourceUtils.getDimension(context, R.dimen.text_size_small));
            // secondValue 1 gives the select color with the pressed background, and 2 gives the
            // red style. Any other value gives a color list that switches between the select and
            // hard colors by state.
            int i2 = typedTable2.secondValue;
            if (i2 == 1) {
                tTFTextView2.setTextColor(ChainedCalcUtils.getColor(R.color.pool_text_color_select));
                tTFTextView2.setBackgroundResource(R.drawable.command_btn_pressed_back);
            } else if (i2 == 2) {
                tTFTextView2.setTextColor(ChainedCalcUtils.getColor(R.color.common_red));
                tTFTextView2.setBackgroundResource(R.drawable.common_red_btn_pressed_back);
            } else {
                tTFTextView2.setTextColor(new ColorStateList(new int[][]{new int[]{16842919}, new int[0]}, new int[]{ChainedCalcUtils.getColor(R.color.pool_text_color_select), ChainedCalcUtils.getColor(R.color.pool_text_color_hard)}));
                tTFTextView2.setBackgroundResource(R.drawable.command_btn_pressed_selector);
            }
            tTFTextView2.setGravity(1);
            skinLinearLayout.addView(tTFTextView2, j, -2);
            tTFTextView2.setOnClickListener(new ClickHandler(3, this, typedTable2));
        }
    }

    @Override
    public final View getContentView() {
        return this.contentView;
    }

    /**
     * The listener's b is called after the window is dismissed, and only when one has been set.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        CommonCommandDialog.OnCommandDialogEventListener commonCommandDialog$OnCommandDialogEventListener = this.listener;
        if (commonCommandDialog$OnCommandDialogEventListener != null) {
            commonCommandDialog$OnCommandDialogEventListener.b();
        }
    }

    public void setOnCommandDialogEventListener(CommonCommandDialog.OnCommandDialogEventListener commonCommandDialog$OnCommandDialogEventListener) {
        this.listener = commonCommandDialog$OnCommandDialogEventListener;
    }
}
