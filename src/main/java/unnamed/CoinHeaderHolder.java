/*
 * Holds the views of the coin tab row, each found once by id in the constructor, along with the
 * colour resources for the normal and selected tab text. setNewLaunchBadges turns the two badges
 * on and off. collectChildViews is a static helper that lists every descendant of a view. skinMode
 * copies ChainedCalcUtils.themeMode at construction, so a later theme change is not seen by an
 * existing holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

import java.util.ArrayList;

/**
 * The coin tabs row of the pool list: main coins and lab coins with their "new" badges and the
 * sliding indicator under the selected tab.
 */
public final class CoinHeaderHolder extends BaseViewHolder {
    public final Context context;
    public final View rootView;
    public final TTFTextView mainButton;
    public final TTFTextView labButton;
    public final View indicator;
    public final SkinCommonView mainNewBadge;
    public final SkinCommonView labNewBadge;
    /**
     * These are colour resource ids, not colour values; they must be resolved through a Context
     * before use.
     */
    public final int normalColorId = R.color.pool_text_color_hard;
    public final int selectedColorId = R.color.pool_text_color_select;
    public int skinMode;

    public CoinHeaderHolder(View rootView, Context context) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        this.mainButton = rootView.findViewById(R.id.btnMainCoin);
        this.labButton = rootView.findViewById(R.id.btnCoinLabs);
        this.indicator = rootView.findViewById(R.id.btnPoolCoinsSwitchBack);
        this.mainNewBadge = rootView.findViewById(R.id.newCoinsBadgeMain);
        this.labNewBadge = rootView.findViewById(R.id.newCoinsBadgeLab);
        // A snapshot of the theme taken when the holder is built.
        this.skinMode = ChainedCalcUtils.themeMode;
    }

    /**
     * A badge that is off stays INVISIBLE so the tab keeps its width.
     */
    public final void setNewLaunchBadges(boolean mainNewLaunch, boolean labNewLaunch) {
        mainNewBadge.setVisibility(mainNewLaunch ? View.VISIBLE : View.INVISIBLE);
        labNewBadge.setVisibility(labNewLaunch ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Pre-order, depth-first: each child is listed before its own descendants, and v itself is not
     * included. A layout with children A (which holds A1) and B gives [A, A1, B]; a view that is
     * not a ViewGroup gives an empty list.
     */
    public static ArrayList collectChildViews(View v) {
        ArrayList<View> items = new ArrayList<>();
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                items.add(child);
                items.addAll(collectChildViews(child));
            }
        }
        return items;
    }
}
