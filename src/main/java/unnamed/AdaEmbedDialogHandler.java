/*
 * Starts a file chooser from an AdaEmbedDialog when called with a FileChooserCallback. It wraps
 * the callback in a LazyActivityResult2, starts that object's lazily built intent for a result
 * with request code 8395, and stores the object in the dialog's d1 field.
 */
package unnamed;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import support.ada.embed.ui.AdaEmbedDialog;

public final class AdaEmbedDialogHandler extends LambdaBase implements Function1 {
    final AdaEmbedDialog dialog;

    public AdaEmbedDialogHandler(AdaEmbedDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    public final boolean invoke(FileChooserCallback fileChooserCallback) {
        // getClass() is used only for its side effect: a null callback throws a
        // NullPointerException here, before anything is started.
        fileChooserCallback.getClass();

        LazyActivityResult2 lazyActivityResult = new LazyActivityResult2(fileChooserCallback);
        androidx.fragment.app.c fragment = dialog;
        fragment.getClass();
        // 8395 is the request code for this chooser
        fragment.startActivityForResult((Intent) lazyActivityResult.lazyIntent.getValue(), 8395);
        dialog.d1 = lazyActivityResult;

        return true;
    }

    /**
     * Generic Function1 entry point that casts its argument and delegates to the typed invoke, so
     * any argument that is not a FileChooserCallback fails with a ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((FileChooserCallback) o);
    }
}
