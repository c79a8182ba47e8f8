package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.midalix.midalix.mine.vip.VIPActivity;

/**
 * Kind 6: keeps the VIP form above the soft keyboard. The part of the keyboard's bottom inset that
 * exceeds the navigation bar becomes the scroll view's bottom margin, and the focused input is then
 * scrolled into view. The insets are returned unchanged.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final Object target;
    public final int kind;

    public WindowInsetsListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            default: {
                final VIPActivity activity = (VIPActivity) target;
                int margin = Math.max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                        - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.scrollView.getLayoutParams();
                if (params.bottomMargin != margin) {
                    params.bottomMargin = margin;
                    activity.scrollView.setLayoutParams(params);
                    activity.scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View focused = activity.getCurrentFocus();
                            if (focused != null) {
                                activity.scrollView.smoothScrollTo(0, focused.getBottom());
                            }
                        }
                    }, 100L);
                }
                return insets;
            }
        }
    }
}
