/*
 * Kotlin one-argument function that takes a FileChooserCallback, starts an activity for result
 * with request code 8395, and stores a LazyActivityResult wrapping the callback in the activity's
 * v0 field. It always returns true.
 */
package unnamed;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import support.ada.embed.ui.AdaEmbedActivity;

public final class EmbedActivityLauncher extends LambdaBase implements Function1 {

    final AdaEmbedActivity activity;

    public EmbedActivityLauncher(AdaEmbedActivity adaEmbedActivity) {
        super(1);
        this.activity = adaEmbedActivity;
    }

    public final boolean invoke(FileChooserCallback fileChooserCallback) {
        // Calling getClass() acts as a null check: a null callback throws NullPointerException
        // before any activity is started.
        fileChooserCallback.getClass();
        LazyActivityResult lazyActivityResult = new LazyActivityResult(fileChooserCallback);
        AdaEmbedActivity adaEmbedActivity = this.activity;
        adaEmbedActivity.getClass();
        KProperty property = LazyActivityResult.delegatedProperties[0];
        adaEmbedActivity.startActivityForResult((Intent) lazyActivityResult.lazy.getValue(), 8395);
        // The wrapper is stored after the activity is launched, and it replaces whatever v0 held
        // before.
        this.activity.v0 = lazyActivityResult;
        return true;
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(invoke((FileChooserCallback) obj));
    }
}
