/*
 * Lazily calls the wrapped Provider once and caches its result: the first get() fills the volatile
 * instance under the object's lock, and later calls return it without locking.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class DoubleCheckProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider provider;

    public DoubleCheckProvider(Provider provider) {
        this.provider = provider;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        Object obj;
        Object obj2 = this.instance;
        Object obj3 = UNINITIALIZED;
        if (obj2 != obj3) {
            return obj2;
        }
        synchronized (this) {
            obj = this.instance;
            // Rechecked under the lock so two threads that both saw the sentinel call the wrapped
            // provider only once; a null result is cached too, since null differs from the
            // sentinel.
            if (obj == obj3) {
                obj = this.provider.get();
                this.instance = obj;
                this.provider = null;
            }
        }
        return obj;
    }
}
