/*
 * A view model factory whose three create overloads funnel into one: the Kotlin class form
 * converts to a Java class, the extras are ignored, and newViewModel builds the instance.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public class ViewModelInstanceFactory implements ViewModelProvider.Factory {
    public static ViewModelInstanceFactory instance;

    @Override
    public final CloseableViewModel create(KotlinClassHolder kh, CreationExtrasBase extras) {
        return create(ViewUtils.toJavaClass(kh), extras);
    }

    @Override
    public CloseableViewModel create(Class klass, CreationExtrasBase extras) {
        return create(klass);
    }

    @Override
    public CloseableViewModel create(Class klass) {
        return TextViewEmojiHelperBase.newViewModel(klass);
    }
}
