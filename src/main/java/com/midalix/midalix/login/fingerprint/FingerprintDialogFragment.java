/*
 * Shows a centred, non-cancelable dialog that runs a fingerprint scan while it is in the
 * foreground. The cipher passed to setCipher is wrapped in a CryptoObject when onResume starts the
 * scan, and onPause or the cancel button stops it. Scan results set the status text; lockout shows
 * a toast and closes the dialog; success calls the registered callback. The authCancelled flag
 * keeps error callbacks that follow the dialog's own cancellation from changing the text.
 */
package com.midalix.midalix.login.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.midalix.midalix.R;
import com.midalix.midalix.utils.ToastUtils;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

import javax.crypto.Cipher;

/**
 * FingerprintManager was added in API 23, so this fragment assumes at least that level.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends DialogFragment {

    private Cipher cipher;
    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;

    /**
     * Kept from onAttach and used for toasts and strings inside the scan callbacks.
     */
    private Context context;

    /**
     * Reset at every scan start and set on cancel, so only errors from a live scan reach the UI.
     */
    private boolean authCancelled;
    private TextView statusText;

    private OnFingerPrintVerifyCallBack verifyCallBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Fetched here because onResume, which uses it, always runs after attachment.
        fingerprintManager = context.getSystemService(FingerprintManager.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_midalix_midalix_FingerprintDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        statusText = v.findViewById(R.id.tv_status);

        ((TextView) v.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's handler both closes the dialog and stops the sensor from listening.
                dismiss();
                cancelAuthentication();
            }
        });

        // Back presses and outside taps do not close the dialog, so it ends only through the
        // cancel button, lockout or the host's success handling.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);

        return v;
    }

    @Override
    public void onStart() {
        // 设置 Dialog 的宽高
        Window window = requireDialog().getWindow();
        if (window != null) {
            ViewGroup.LayoutParams layoutParams = window.getAttributes();
            // Width is the first element of DensityUtils.getScreenSize(); height follows the
            // content.
            layoutParams.width = DensityUtils.getScreenSize()[0];
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((WindowManager.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            window.setAttributes((WindowManager.LayoutParams) layoutParams);
        }

        // The window attributes are set before super.onStart() shows the dialog, so it appears at
        // its final size.
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning starts here and is cancelled in onPause.
        startAuthentication(cipher);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelAuthentication();
    }

    /**
     * Must be set before onResume runs, because the scan wraps this cipher in its CryptoObject.
     */
    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    private void startAuthentication(Cipher cipher) {
        // Cleared so errors from this new scan are shown even after an earlier cancel.
        authCancelled = false;

        // A fresh signal each time, because a cancelled CancellationSignal cannot be reused.
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher),
                cancellationSignal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // Cancelling a scan also reports an error; the flag keeps that error off
                        // the status text.
                        if (!authCancelled) {
                            statusText.setText(errString);
                            // Lockout means too many failed attempts. The scan cannot continue, so
                            // a toast is shown and the dialog is dismissed.
                            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                                ToastUtils.show(context,
                                        ResourceUtils.getString(context, R.string.fingerprint_too_many_attempts));
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A rejected finger only updates the text; the scan keeps listening for
                        // another try.
                        statusText.setText(getString(R.string.fingerprint_not_recognized));
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        statusText.setText(helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        // The dialog stays open here; closing it is left to the callback, which in
                        // the host activity dismisses it.
                        ToastUtils.show(context, getString(R.string.fingerprint_recognized));
                        if (verifyCallBack != null) {
                            verifyCallBack.onVerified();
                        }
                    }
                }, null);
    }

    private void cancelAuthentication() {
        // Calling this twice is harmless: the second call finds no signal and leaves the flag
        // untouched.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            authCancelled = true;
        }
    }

    /**
     * Must be set before a scan succeeds, or the success is shown as a toast and nothing else
     * happens.
     */
    public void setVerifyCallBack(OnFingerPrintVerifyCallBack verifyCallBack) {
        this.verifyCallBack = verifyCallBack;
    }

    public interface OnFingerPrintVerifyCallBack {
        void onVerified();
    }
}
