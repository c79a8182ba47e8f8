/*
 * Looks up, once when the class loads, the reflection methods for reading java.lang.Record
 * components. A failed lookup does not make class loading fail: the static initializer keeps the
 * RuntimeException in INIT_ERROR and leaves INSTANCE null. Callers must check one of the two
 * before use.
 */
package unnamed;

import java.lang.reflect.Method;
import com.midalix.midalix.utils.ErrorUtils;

public final class RecordAccessor {
    public final Method getRecordComponentsMethod;
    public final Method getNameMethod;
    public final Method getTypeMethod;

    public static final RecordAccessor INSTANCE;
    public static final RuntimeException INIT_ERROR;

    public RecordAccessor() {
        try {
            getRecordComponentsMethod = Class.class.getMethod("getRecordComponents");
            var recordComponentCls = Class.forName("java.lang.reflect.RecordComponent");
            getNameMethod = recordComponentCls.getMethod("getName");
            getTypeMethod = recordComponentCls.getMethod("getType");
        } catch (Exception e) {
            ErrorUtils.throwRuntimeWithCause(StringUtils.concat("Failed to access Methods needed to support `java.lang.Record`: (",
                    e.getClass().getName(), ") ", e.getMessage()), e);
            // throw null satisfies the compiler's definite-assignment rule for the final fields.
            // If control ever reached it, it would raise a NullPointerException, which the static
            // initializer would also catch.
            throw null;
        }
    }

    static {
        RecordAccessor recordAccessor = null;
        RuntimeException initException = null;
        try {
            recordAccessor = new RecordAccessor();
        } catch (RuntimeException e) {
            initException = e;
        }
        INSTANCE = recordAccessor;
        INIT_ERROR = initException;
    }
}
