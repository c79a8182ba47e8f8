package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.settings.SettingsFragment;

/**
 * Scroll listener of the Settings tab. Kind 0 is the page's vertical scroll view: the title
 * separator shows once the page has left the top. Kind 1 is the horizontal row of account
 * buttons: the indicator under it follows the scroll position (0 at the start, 1 at the end).
 */
public final class SettingsScrollListener implements View.OnScrollChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsScrollListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (kind == 0) {
            fragment.titleSeparateLine.setVisibility(scrollY != 0 ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        int range = 0;
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            range = ((ViewGroup) view).getChildAt(0).getWidth() - view.getWidth();
        }
        float position = range <= 0 ? 0f : Math.max(0f, Math.min(1f, (float) scrollX / range));
        fragment.horizontalIndicator.position = position;
        fragment.horizontalIndicator.invalidate();
    }
}
