package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.customview.skinview.SkinHorizontalScrollView;

/**
 * Sizes the account buttons of the Settings tab's horizontal row: when the row's width changes,
 * each button gets a quarter of it, so four of the seven show at a time (the indicator's thumb is
 * 4/7 of its track).
 */
public final class AccountScrollSizeListener implements SkinHorizontalScrollView.OnSizeChangedListener {
    public final SkinHorizontalScrollView scrollLayout;
    public final View[] buttons;

    public AccountScrollSizeListener(SkinHorizontalScrollView scrollLayout, View... buttons) {
        this.scrollLayout = scrollLayout;
        this.buttons = buttons;
    }

    @Override
    public void onWidthChanged(int newWidth) {
        if (newWidth <= 0) {
            return;
        }
        int buttonWidth = newWidth / 4;
        // Posted: changing children's sizes inside onSizeChanged would be ignored by this pass.
        scrollLayout.post(() -> {
            for (View button : buttons) {
                ViewGroup.LayoutParams params = button.getLayoutParams();
                if (params != null && params.width != buttonWidth) {
                    params.width = buttonWidth;
                    button.setLayoutParams(params);
                }
            }
        });
    }
}
