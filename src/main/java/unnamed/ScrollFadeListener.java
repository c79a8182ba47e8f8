package unnamed;

import android.view.View;

import com.midalix.midalix.mine.vip.VIPActivity;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;

/**
 * Kind 0 drives a settings fragment's title separator. Any other kind fades a VIP activity's title
 * background.
 */
public final class ScrollFadeListener implements View.OnScrollChangeListener {

  public final int kind;

  public final Object target;

  public ScrollFadeListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    int kind = this.kind;
    Object target = this.target;

    switch(kind) {
      case 0:
        ReadOnlySettingsFragment fragment = (ReadOnlySettingsFragment)target;
        View separateLine = fragment.titleSeparateLine;
        // Any nonzero scrollY shows the separator. At the top it becomes INVISIBLE, which keeps
        // its space in the layout.
        if (scrollY != 0) {
          separateLine.setVisibility(View.VISIBLE);
          return;
        }

        separateLine.setVisibility(View.INVISIBLE);
        break;
      default:
        VIPActivity vipActivity = (VIPActivity)target;
        // Fade the title background in over the first 100 pixels of scrolling.
        float alpha = (float)((double)scrollY / 100.0D);
        // The alpha is clamped to 0..1. For example, scrollY 50 gives 0.5, 250 gives 1, and a
        // negative overscroll gives 0.
        if ((double)alpha < 0.0D) {
          alpha = 0.0F;
        }

        if ((double)alpha > 1.0D) {
          alpha = 1.0F;
        }

        vipActivity.titleBackView.setAlpha(alpha);
    }

  }
}
