/*
 * Builds a coin row in code and binds a CurrencyItem to it. create assembles the views and passes
 * the name text, menu container, icon and divider to the constructor; bind sets the text and the
 * divider's visibility for each row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

/**
 * A currency row of MultiAdapter (type 3): its display code, a menu button with its icon, and a
 * divider under the row when asked for.
 */
public final class CurrencyHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final View menuButton;
    public final ImageView menuIcon;
    public final View lineBreak;

    public CurrencyHolder(View itemView, TextView nameText, View menuButton, ImageView menuIcon, View lineBreak) {
        super(itemView);
        this.nameText = nameText;
        this.menuButton = menuButton;
        this.menuIcon = menuIcon;
        this.lineBreak = lineBreak;
    }

    public static CurrencyHolder create(Context context, ViewGroup parent) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams suit the root because the row is added to a RecyclerView; it
        // fills the width and wraps its height.
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        // Width 0 with weight 1 gives the name all the width the menu leaves, so the menu sits at
        // the row's right end.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout menu = new LinearLayout(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.icon_currency_expand);
        menu.addView(icon);
        row.addView(menu);
        column.addView(row);
        View line = new View(context);
        line.setBackgroundResource(R.drawable.color_gray_back);
        // The divider is 1dp tall, converted to pixels for the screen density.
        column.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1)));
        return new CurrencyHolder(column, name, menu, icon, line);
    }

    public void bind(CurrencyItem currency, boolean showLineBreak) {
        nameText.setText(currency.getDisplay_code());
        // GONE, not INVISIBLE, so a row without a divider loses the 1dp of height as well.
        lineBreak.setVisibility(showLineBreak ? View.VISIBLE : View.GONE);
    }
}
