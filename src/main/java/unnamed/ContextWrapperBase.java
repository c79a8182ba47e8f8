/*
 * Abstract ContextWrapper built with a null base context, plus a static check of whether a
 * context's resources are a WrappedResources instance.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextWrapperBase extends ContextWrapper {
    public static final Object PLACEHOLDER = null;

    protected ContextWrapperBase() {
        super(null);
    }

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof WrappedResources)) {
            context.getResources();
            int flag = ResourceSettings.flag;
        }
    }
}
