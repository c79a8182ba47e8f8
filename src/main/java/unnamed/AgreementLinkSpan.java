/*
 * Clickable text span on the add-device authorization screen that opens one of two web pages in an
 * external viewer, chosen by the mode fixed at construction, and draws its text without an
 * underline.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.midalix.midalix.settings.security.device_manage.AddDeviceAuthActivity;

public final class AgreementLinkSpan
extends ClickableSpan {
    /**
     * Mode 0 opens the terms page; any other value opens the privacy page.
     */
    public final int mode;
    public final AddDeviceAuthActivity activity;

    public AgreementLinkSpan(AddDeviceAuthActivity addDeviceAuthActivity, int n) {
        this.mode = n;
        this.activity = addDeviceAuthActivity;
    }

    /**
     * Case 0 leaves the switch and reaches the terms intent below, while every other mode starts
     * the privacy intent and returns, so mode 1 opens the privacy page.
     */
    @Override
    public final void onClick(View view) {
        int n = this.mode;
        AddDeviceAuthActivity addDeviceAuthActivity = this.activity;
        switch (n) {
            default: {
                addDeviceAuthActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.miningpool.example/privacy")));
                return;
            }
            case 0: 
        }
        addDeviceAuthActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.miningpool.example/terms")));
    }

    /**
     * Keeps ClickableSpan's link styling but turns off the underline, the same way for every mode.
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            default: {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
            }
            case 0: 
        }
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
