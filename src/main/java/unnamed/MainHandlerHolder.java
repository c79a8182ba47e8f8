package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {

    public Object value;

    public static MainHandlerHolder instance;
    /**
     * value is assigned before this is handed to MainHandlerCallback.
     */
    public MainHandlerHolder(){
        value = new Object();
        // the handler is bound to the main looper and not kept
        new Handler(Looper.getMainLooper(), new MainHandlerCallback(this, 2));
    }

    public MainHandlerHolder(Object value) {
        this.value = value;
    }
}
