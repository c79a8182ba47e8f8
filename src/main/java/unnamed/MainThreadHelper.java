/*
 * Component built around a host object that owns a listener, a callback and a messenger proxy,
 * each constructed with this instance, plus a handler created on demand; onInitialize reports
 * false.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHelper extends InitializableComponent {
   public final MinuteSelectListener minuteSelectListener = new MinuteSelectListener(this, 13);
   public final MainThreadCallback mainThreadCallback = new MainThreadCallback(this);
   public final MessengerProxy messengerProxy = new MessengerProxy(this);
   public BaseHandler handler;

   public MainThreadHelper(com.google.android.gms.measurement.internal.l host) {
      super(host);
   }

   @Override
   public final boolean onInitialize() {
      return false;
   }

   // Lazily creates the handler bound to the main looper.
   public final void ensureHandler() {
      // The initialization check runs first; the handler is then built only on the first call and
      // reused afterwards.
      this.ensureInitialized();
      if (this.handler == null) {
         this.handler = new BaseHandler(Looper.getMainLooper(), 3, false);
      }

   }
}
