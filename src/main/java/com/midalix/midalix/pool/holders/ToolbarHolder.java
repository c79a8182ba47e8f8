/*
 * Builds the toolbar row entirely in code. The constructor appends a weighted search field and
 * then nine text views to one horizontal LinearLayout, and their left-to-right order is the order
 * of the calls. Only the search and add buttons get text here; bind later writes the rate into
 * rateText, and the other views start empty.
 */
package com.midalix.midalix.pool.holders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import unnamed.HashrateFormatter;

/**
 * The toolbar row of MultiAdapter (type 2): a search field and its button, the electricity rate,
 * and the add, edit, position, load-more, settings, reload and refresh buttons.
 */
public class ToolbarHolder extends RecyclerView.ViewHolder {
    public final EditText searchInput;
    public final TextView searchButton;
    public final TextView rateText;
    public final TextView addView;
    public final TextView editView;
    public final TextView positionView;
    public final TextView loadMoreView;
    public final TextView settingsView;
    public final TextView reloadView;
    public final TextView refreshView;

    public ToolbarHolder(LinearLayout itemView) {
        super(itemView);
        Context context = itemView.getContext();
        searchInput = new EditText(context);
        // Zero width with weight 1 lets the search field take all space the buttons do not need.
        itemView.addView(searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        searchButton = button(itemView, R.string.Pool_Miner_Model);
        // Passing 0 skips setText, since 0 is no valid string resource; the view starts empty.
        rateText = button(itemView, 0);
        addView = button(itemView, R.string.Pool_Miner_Support_Coin);
        editView = button(itemView, 0);
        positionView = button(itemView, 0);
        loadMoreView = button(itemView, 0);
        settingsView = button(itemView, 0);
        reloadView = button(itemView, 0);
        refreshView = button(itemView, 0);
    }

    /**
     * Appends the view at the end of the row, so calling it in another order moves the buttons.
     */
    private static TextView button(LinearLayout row, int textId) {
        TextView view = new TextView(row.getContext());
        if (textId != 0) {
            view.setText(textId);
        }
        row.addView(view);
        return view;
    }

    public static ToolbarHolder create(Context context, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        // RecyclerView.LayoutParams are needed because the row is attached directly as a
        // RecyclerView item.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ToolbarHolder(row);
    }

    public void bind(float rate) {
        // The rate is shown with two decimal places and is rewritten on every bind, so a recycled
        // toolbar shows the current rate.
        rateText.setText(HashrateFormatter.formatDecimal(rate, 2));
    }
}
