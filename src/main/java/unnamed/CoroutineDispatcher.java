/*
 * Serves as the base of coroutine dispatchers and sits in a coroutine context as its continuation
 * interceptor. u wraps each suspended continuation in a new DispatchedContinuation bound to this
 * dispatcher, and releaseInterceptedContinuation later releases what that wrapper holds.
 * Subclasses supply dispatch, which dispatchYield and LimitedDispatcher build on, while get and
 * minusKey make the dispatcher reachable and removable by key.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public abstract class CoroutineDispatcher extends kotlin.coroutines.a implements ContinuationInterceptor {
   public static final KeyedContextElement Key = new KeyedContextElement(kotlin.coroutines.e.c, new DispatchFunction(0));

   public CoroutineDispatcher() {
      super(kotlin.coroutines.e.c);
   }

   @Override
   public final void releaseInterceptedContinuation(Continuation intercepted) {
      intercepted.getClass();
      // Only a DispatchedContinuation is accepted here; any other type throws ClassCastException,
      // and null already fails at the getClass call above.
      DispatchedContinuation dispatched = (DispatchedContinuation) intercepted;
      Continuation2 continuation;
      Unsafe unsafe;
      long msgAddr;

      // Spin while the slot still holds the busy marker.
      do {
         unsafe = UnsafeAccess.UNSAFE;
         msgAddr = DispatchedContinuation.VALUE_OFFSET;
      } while (unsafe.getObjectVolatile(dispatched, msgAddr) == ArrayUtils.BUSY_MARKER);

      // The slot is read again once the busy marker is gone; anything other than a Continuation2,
      // null included, is left untouched.
      Object currentMsg = unsafe.getObjectVolatile(dispatched, msgAddr);
      if (currentMsg instanceof Continuation2) {
         continuation = (Continuation2) currentMsg;
      } else {
         continuation = null;
      }

      if (continuation != null) {
         continuation.release();
      }
   }

   @Override
   public final CoroutineContext.Element get(CoroutineContext.Key key) {
      key.getClass();
      kotlin.coroutines.b corrected;
      if (key instanceof kotlin.coroutines.b) {
         corrected = (kotlin.coroutines.b) key;
      } else {
         corrected = null;
      }

      // For a key of type b, a match against this dispatcher's stored key, directly or through the
      // key's f field, hands the result to the key's c function, and that result may be null.
      if (corrected != null) {
         kotlin.coroutines.b keyskt = corrected;
         CoroutineContext.Key currentKey = this.c;
         if (currentKey == keyskt || keyskt.f == currentKey) {
            CoroutineContext.Element custom = (CoroutineContext.Element) keyskt.c.invoke(this);
            return custom;
         }
      } else if (kotlin.coroutines.e.c == key) {
         return this;
      }

      return null;
   }

   public void dispatchYield(CoroutineContext context, Runnable block) {
      this.dispatch(context, block);
   }

   public CoroutineDispatcher limitedParallelism(int parallelism) {
      HashrateFormatter.checkParallelism(parallelism);
      return new LimitedDispatcher(this, parallelism);
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      key.getClass();
      kotlin.coroutines.b corrected;
      if (key instanceof kotlin.coroutines.b) {
         corrected = (kotlin.coroutines.b) key;
      } else {
         corrected = null;
      }

      if (corrected != null) {
         kotlin.coroutines.b keyskt = corrected;
         CoroutineContext.Key currentKey = this.c;
         if (currentKey == keyskt || keyskt.f == currentKey) {
            CoroutineContext.Element element = (CoroutineContext.Element) keyskt.c.invoke(this);
            // A matched element is removed, leaving g.INSTANCE, only when the key's function
            // yields one; a null result keeps this dispatcher.
            return element != null ? kotlin.coroutines.g.INSTANCE : this;
         }
      } else if (kotlin.coroutines.e.c == key) {
         return kotlin.coroutines.g.INSTANCE;
      }

      return this;
   }

   public abstract void dispatch(CoroutineContext context, Runnable block);

   /**
    * Returns false only for Unconfined subclasses, so every other dispatcher sends work through
    * dispatch.
    */
   public boolean isDispatchNeeded(CoroutineContext context) {
      return !(this instanceof Unconfined);
   }

   @Override
   public String toString() {
      String name = this.getClass().getSimpleName();
      return new StringBuilder(name)
         .append('@')
         .append(ResourceUtils.hexAddress(this))
         .toString();
   }

   @Override
   public final DispatchedContinuation u(SuspendedContinuation continuation) {
      return new DispatchedContinuation(this, continuation);
   }
}
