/*
 * Finds the Main coroutine dispatcher once, during class initialisation. It loads
 * MainDispatcherFactory implementations through ServiceLoader, keeps the first one found, and
 * stores what that factory's a() returns. When no factory is found, the error is reported and the
 * field stays null.
 */
package unnamed;

import java.util.Iterator;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class MainDispatcherLoader {
    public static final HandlerResult mainDispatcher;

    static {
        int propsValue = SystemProps.value;
        Object firstFactory = null;
        String token = null;
        try {
            // A SecurityException while reading the property is swallowed, leaving token null.
            token = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (token != null) {
            Boolean.parseBoolean(token);
        }


        // The factory interface's own class loader is used, so implementations on that loader's
        // classpath are found.
        Iterator loadedFactories = ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();
        loadedFactories.getClass();
        IteratorSupplier supplier = new IteratorSupplier(loadedFactories, 2);

        Iterator factories = CollectionUtils.asIterable(new OnceSequence(supplier)).iterator();

        // the first factory is used; the remaining ones are only walked through
        if (factories.hasNext()) {
            firstFactory = factories.next();
            if (factories.hasNext()) {
                ((MainDispatcherFactory) firstFactory).getClass();

                do {
                    ((MainDispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }

        MainDispatcherFactory factory = (MainDispatcherFactory) firstFactory;

        // Every reader of mainDispatcher has to cope with null when no provider module is present.
        if (factory != null) {
            mainDispatcher = factory.a();
        } else {
            ErrorReporter2.reportError("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            mainDispatcher = null;
        }
    }

}
