/*
 * Singleton Kotlin function that maps an object to its runtime class's simple name, throwing on
 * null or non-NamedItem input.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SimpleNameFunction extends LambdaBase implements Function1 {
    public static final SimpleNameFunction INSTANCE;

    static {
        INSTANCE = new SimpleNameFunction();
    }

    @Override
    public final Object invoke(Object obj) {
        ((NamedItem) obj).getClass();
        return obj.getClass().getSimpleName();
    }

    public SimpleNameFunction() {
        super(1);
    }
}
