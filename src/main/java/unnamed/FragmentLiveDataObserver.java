/*
 * Observer whose kind picks what a posted value does. Kind 13 takes a Boolean for a
 * BiometricFragment: on true it posts false to the state model's cancel flag, and when I1 returns
 * true it first posts error code 2 with a message. Every other kind takes a LifecycleOwner and,
 * for a DialogFragment, puts the fragment's view into its dialog as the content.
 */
package unnamed;

import android.view.View;
import androidx.biometric.BiometricFragment;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import java.util.Objects;

/** FragmentLiveDataObserver, moved out of CallbackHub (library internals that the app does not call). */
public final class FragmentLiveDataObserver implements Observer {
    public final int kind;
    public Object target;

    public FragmentLiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 13: {
                Boolean result = (Boolean) obj;
                BiometricFragment biometricFragment = (BiometricFragment) this.target;
                if (result) {
                    if (biometricFragment.I1()) {
                        String message = biometricFragment.Z0(androidx.biometric.R.string.fingerprint_not_recognized);
                        // A null not-recognized text falls back to the default error message.
                        if (message == null) {
                            message = biometricFragment.Z0(androidx.biometric.R.string.default_error_msg);
                        }
                        biometricFragment.N0.setErrorCode(2);
                        BiometricStateModel stateModel = biometricFragment.N0;
                        MessageBuilder errorMessage = stateModel.errorMessage;
                        // The holder is created on first use and stored on the state model, so
                        // later posts reach the same holder; the cancel flag below follows the
                        // same rule.
                        if (errorMessage == null) {
                            errorMessage = new MessageBuilder();
                            stateModel.errorMessage = errorMessage;
                        }
                        BiometricStateModel.postMessage(errorMessage, message);
                    }
                    biometricFragment.N0.getClass();
                    BiometricStateModel stateModel = biometricFragment.N0;
                    MessageBuilder cancelFlag = stateModel.cancelFlag;
                    if (cancelFlag == null) {
                        cancelFlag = new MessageBuilder();
                        stateModel.cancelFlag = cancelFlag;
                    }
                    BiometricStateModel.postMessage(cancelFlag, Boolean.FALSE);
                }
                return;
            }
            default: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // A null owner, or T0 being false, leaves the dialog untouched.
                if (lifecycleOwner != null && dialogFragment.T0) {
                    View view = dialogFragment.A1();
                    // The view becomes the dialog's content only while it has no parent; a view
                    // already attached to a container is reported instead, and with a null dialog
                    // nothing is set.
                    if (view.getParent() == null) {
                        if (dialogFragment.X0 != null) {
                            if (androidx.fragment.app.g.G(3)) {
                                Objects.toString(dialogFragment.X0);
                            }
                            dialogFragment.X0.setContentView(view);
                        }
                    } else {
                        ErrorReporter2.reportError("DialogFragment can not be attached to a container view");
                    }
                }
                return;
            }
        }
    }
}
