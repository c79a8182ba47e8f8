/*
 * Full-screen dialog that shows a poster preview with save and share actions and animates itself
 * out. Clicking save, the backdrop or the image starts the closing animation and then calls the
 * matching OnShareClickedListener callback. dismiss fades the image layout over 200 ms and hides
 * the share layout with a 300 ms circular reveal centred on revealCenterX and revealCenterY. It
 * passes a UiTask built with this dialog to run afterwards. dismissWithoutAnimation reaches
 * Dialog's own dismiss directly.
 */
package unnamed;

import com.midalix.midalix.earnings.showoff.ShareDialog;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.earnings.showoff.ShareDialog.OnShareClickedListener;

public final class PosterShareDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public ImageView imagePreview;
    public RelativeLayout imageLayout;
    public LinearLayout shareLayout;
    public ShareDialog.OnShareClickedListener shareClickedListener;
    /**
     * These are the centre of the circular hide; both stay 0 unless assigned from outside.
     */
    public float revealCenterX;
    public float revealCenterY;

    public PosterShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // Dismisses right away, skipping the closing animation.
    public static void dismissWithoutAnimation(PosterShareDialog dialog) {
        dialog.superDismiss();
    }

    /**
     * dismiss is overridden to animate, so this private bridge is the only route to Dialog's own
     * dismiss.
     */
    private void superDismiss() {
        super.dismiss();
    }

    @Override // unnamed.SkinAwareDialog2
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        // setContentView must run first so that the findViewById calls below find the layout's
        // views.
        setFullScreenWindow();
        this.imagePreview = findViewById(R.id.shareImagePre);
        this.imageLayout = findViewById(R.id.imageLayout);
        this.shareLayout = findViewById(R.id.shareLayout);
        findViewById(R.id.rbSaveNative).setOnClickListener(this);
        findViewById(R.id.transBack).setOnClickListener(this);
        this.imageLayout.setOnClickListener(this);
    }

    public void setOnShareClickedListener(ShareDialog.OnShareClickedListener listener) {
        this.shareClickedListener = listener;
    }

    @Override // unnamed.SkinAwareDialog2, android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        RelativeLayout relativeLayout = this.imageLayout;
        // Before onCreate has set both layouts, dismiss does nothing at all; the dialog is not
        // even closed.
        if (relativeLayout != null && this.shareLayout != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(relativeLayout, "alpha", 1.0f, 0.0f);
            animator.setDuration(200L);
            animator.setStartDelay(0L);
            animator.start();
            ViewUtils.circularRevealHide(this.shareLayout, 300L, this.revealCenterX, this.revealCenterY, new UiTask(this, 23));
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rbSaveNative) {
            // dismiss only starts the animation, so the callback runs while the dialog is still
            // closing.
            dismiss();
            ShareDialog.OnShareClickedListener onShareClickedListener = this.shareClickedListener;
            if (onShareClickedListener != null) {
                onShareClickedListener.onSaveClicked();
            }
        } else if (id == R.id.transBack || id == R.id.imageLayout) {
            dismiss();
            ShareDialog.OnShareClickedListener onShareClickedListener2 = this.shareClickedListener;
            if (onShareClickedListener2 != null) {
                onShareClickedListener2.onShareClicked();
            }
        }
    }
}
