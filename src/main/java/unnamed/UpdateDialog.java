/*
 * Dialog that shows an update message, reports confirm and cancel taps to a listener, and can show
 * progress as a percentage with a bar that widens with the fraction done. Views are bound only in
 * onCreate, so showMessage calls show first and then checks the content view before writing.
 * setProgress does nothing while that view is unbound. setOnVersionDialogListener must be called
 * before a tap for either button to have any effect.
 */
package unnamed;

import com.midalix.midalix.dialog.VersionDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.dialog.VersionDialog.OnVersionDialogListener;

public final class UpdateDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public TTFTextView titleView;

    public TTFTextView contentView;

    public TTFTextView confirmButton;

    public SkinCommonView progressBar;

    public TTFTextView progressText;

    public String updateNote;

    public VersionDialog.OnVersionDialogListener listener;

    public final void showMessage(String message, String updateNote) {
        this.show();
        // If the views are still unbound after show, neither the message nor the note is stored.
        if (contentView == null) {
            return;
        }
        contentView.setText(message);
        this.updateNote = updateNote;
    }

    public final void setProgress(double value) {
        // Negative values are ignored. The value is a fraction, so 0.25 is shown as 25 percent and
        // draws a bar a quarter of the full width.
        if (contentView == null || value < 0d) {
            return;
        }
        // Both the text and the bar are made visible on the first update that finds them GONE.
        if (progressText.getVisibility() == View.GONE) {
            progressText.setVisibility(View.VISIBLE);
        }
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        progressText.setText(HashrateFormatter.formatNumber(100 * value, 0) + "%");
        // The full bar width is the title's width minus 64 dp and two side margins. With a 360 px
        // title, 64 dp at 128 px and 16 px margins, that gives 360-128-32=200 px, so a value of
        // 0.5 sets a 100 px bar.
        final int fullWidth = (int) (titleView.getWidth() - DensityUtils.dp2px(getContext(), 64) - ResourceUtils.getDimension(getContext(), R.dimen.both_side_margin) * 2);
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        layoutParams.width = (int) (fullWidth * value);
        progressBar.setLayoutParams(layoutParams);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnVersionDialogListener(VersionDialog.OnVersionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btnSure) {
            if (listener != null) {
                listener.onConfirm();
                // After a confirm that reaches a listener, the button is made unclickable and
                // dimmed to 40 percent alpha so it can't fire again.
                confirmButton.setClickable(false);
                confirmButton.setAlpha(0.4F);
            }
        } else if (vId == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_dialog);
        this.setWrapHeightWindow();
        // Touches outside the window do not cancel this dialog.
        this.setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.dialogTitle);
        contentView = (TTFTextView) findViewById(R.id.dialogContent);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        confirmButton = findViewById(R.id.btnSure);
        confirmButton.setOnClickListener(this);
        progressBar = findViewById(R.id.progressView);
        progressText = findViewById(R.id.progressText);
    }
}
