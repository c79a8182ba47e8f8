package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Edge-to-edge (API 35+) padding of the show-off pages: both pages keep the toolbar padding below
 * the status bar inset, and the navigation bar inset below their content.
 */
public final class LayoutInsetsListener implements OnApplyWindowInsetsListener {
    public final int topPadding;
    public final int kind;
    public final View firstPage;
    public final View secondPage;

    public LayoutInsetsListener(int topPadding, int kind, View firstPage, View secondPage) {
        this.topPadding = topPadding;
        this.kind = kind;
        this.firstPage = firstPage;
        this.secondPage = secondPage;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int top = Math.max(topPadding, bars.top);
        firstPage.setPadding(0, top, 0, bars.bottom);
        secondPage.setPadding(0, top, 0, bars.bottom);
        return insets;
    }
}
