package support.ada.embed.ui;

// STAND-IN: the Ada embed chat SDK (support.ada.embed) is not served to this build. This file
// stands in for it with only the members the app calls (the type), so references compile.

import androidx.fragment.app.DialogFragment;

/** Stand-in for the SDK's chat dialog (a DialogFragment). */
public class AdaEmbedDialog extends DialogFragment {
}
