/*
 * Dropdown adapter that highlights the row whose text equals the host popup's current text.
 * updateColors builds a pressed-only ripple tint and a state-based text tint from the host's text
 * colors and tint color. getView then gives the matching row a tint-colored background, wrapped in
 * a ripple when one is available, and gives every other row none.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// Highlights the entry that matches the host's current text with the host's tint color
public final class TintedArrayAdapter extends ArrayAdapter<String> {

    public final DropdownPopup host;
    public ColorStateList rippleTint;
    public ColorStateList textTint;

    public TintedArrayAdapter(DropdownPopup host, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.host = host;
        updateColors();
    }

    /**
     * Reads the host's colors at call time; the constructor calls it once, and rows drawn later
     * use only the tints computed by the latest call.
     */
    public final void updateColors() {
        if (host.textColors != null) {
            // The ripple shows the host's pressed text color only while pressed and is transparent
            // otherwise; with no text colors, there is no ripple.
            this.rippleTint = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{},
                    },
                    new int[]{
                            host.textColors.getColorForState(new int[]{android.R.attr.state_pressed}, 0),
                            Color.TRANSPARENT});
        } else {
            this.rippleTint = null;
        }

        // Selected and hovered states, when not pressed, blend the matching text color with the
        // tint. The empty state set catches every other state and gives the plain tint.
        if (host.tintColor != Color.TRANSPARENT && host.textColors != null) {
            this.textTint = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed},
                            new int[]{}
                    },
                    new int[]{
                            ColorBlender.blend(host.textColors.getColorForState(new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, 0), host.tintColor),
                            ColorBlender.blend(host.textColors.getColorForState(new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed}, 0), host.tintColor),
                            host.tintColor
                    });
        } else {
            this.textTint = null;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            // The match compares full string content, so duplicate entries equal to the host text
            // are all highlighted.
            boolean selected = host.getText().toString().contentEquals(((TextView) view).getText());
            // Non-matching rows get a null background, so a recycled convertView drops any earlier
            // highlight.
            Drawable bg = null;
            // A transparent tint turns off highlighting. textTint is applied only when a ripple is
            // also built; otherwise the row gets a plain color.
            if (selected && host.tintColor != Color.TRANSPARENT) {
                bg = new ColorDrawable(host.tintColor);
                if (rippleTint != null) {
                    bg.setTintList(this.textTint);
                    bg = new RippleDrawable(rippleTint, bg, null);
                }
            }
            ((TextView) view).setBackground(bg);
        }
        return view;
    }

}
