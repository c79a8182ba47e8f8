/*
 * Overrides BaseInvocationHandler by kind and defers to the superclass otherwise. Kind 0 supplies
 * executors: b builds a ThreadPoolExecutorFactory with 1, and a wraps a given executor in yn1.
 * Kind 1 handles default interface methods: d reports whether a method is default, and c calls it
 * on the given object.
 */
package unnamed;

import com.midalix.midalix.MainAPI;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class InvocationSupport extends BaseInvocationHandler {
    public final int kind;

    public InvocationSupport(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public ExecutorSupplier a(Executor executor) {
        switch (this.kind) {
            case 0: {
                // A null executor fails at once with AssertionError rather than being wrapped.
                if (executor == null) {
                    throw new AssertionError();
                }

                return new yn1(executor);
            }
            default: {
                return super.a(executor);
            }
        }
    }

    @Override
    public Executor b() {
        switch (this.kind) {
            case 0: {
                return new ThreadPoolExecutorFactory(1);
            }
            default: {
                return super.b();
            }
        }
    }

    @Override
    public Object c(Method method, Object object, Object[] objectArray) throws Throwable {
        switch (this.kind) {
            case 1: {
                Class[] parameterTypes = {Class.class, Integer.TYPE};
                // Opens the private Lookup(Class, int) constructor and builds a lookup for MainAPI
                // with -1, so that unreflectSpecial can bind method to object without virtual
                // dispatch. If the runtime lacks that constructor, the NoSuchMethodException
                // propagates through the throws Throwable clause.
                Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class.getDeclaredConstructor(parameterTypes);
                constructor.setAccessible(true);
                return constructor.newInstance(new Object[]{MainAPI.class, -1}).unreflectSpecial(method, MainAPI.class).bindTo(object).invokeWithArguments(objectArray);
            }
            default: {
                return super.c(method, object, objectArray);
            }
        }
    }

    @Override
    public boolean d(Method method) {
        if (this.kind != 1) {
            return super.d(method);
        }
        return method.isDefault();
    }
}
