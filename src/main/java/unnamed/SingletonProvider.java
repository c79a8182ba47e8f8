/*
 * Calls a delegate Provider once, on the first get, and then returns that same object on every
 * later get. Double-checked locking over volatile fields makes concurrent first callers share one
 * result.
 */
package unnamed;

import com.google.android.datatransport.runtime.dagger.Lazy;

import javax.inject.Provider;

public final class SingletonProvider implements Provider, Lazy {
  public static final Object UNINITIALIZED = new Object();

  public volatile Object instance;
  public volatile Provider delegate;

  public static Provider wrapSingleton(Provider delegate) {
    // A provider that is already wrapped comes back unchanged, so no second caching layer is
    // added.
    if (delegate instanceof SingletonProvider) {
      return delegate;
    }
    SingletonProvider singleton = new SingletonProvider();
    singleton.instance = UNINITIALIZED;
    singleton.delegate = delegate;
    return singleton;
  }

  @Override
  public final Object get() {
    // Fast path: once the value is stored, this volatile read returns it without locking.
    Object localObject = instance;
    if (localObject == UNINITIALIZED) {
      synchronized (this) {
        localObject = instance;
        if (localObject == UNINITIALIZED) {
          localObject = delegate.get();
          // A recursive call from the delegate may already have stored a value.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != localObject) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + localObject
                    + ". This is likely due to a circular dependency.");
          }
          instance = localObject;
          // Dropping the delegate lets it be collected; it is never read again, because instance
          // is no longer UNINITIALIZED.
          delegate = null;
        }
      }
    }
    return localObject;
  }
}
