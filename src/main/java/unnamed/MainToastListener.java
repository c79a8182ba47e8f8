package unnamed;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.customview.ToastView;

/**
 * The main screen's tips panel was closed: its dimmed background goes too.
 */
public final class MainToastListener implements ToastView.OnToastViewListener {
    public final MainActivity activity;

    public MainToastListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        ViewUtils.hideView(activity.toastTransBg);
    }
}
