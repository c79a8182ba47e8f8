/*
 * An ArithmeticException whose text comes from an attached `ExceptionContext`. That context holds
 * either the general arithmetic-error code or a caller's localizable pattern and arguments.
 */
package unnamed;

import org.apache.commons.math3.exception.util.ExceptionContextProvider;
import org.apache.commons.math3.exception.util.Localizable;

public class ContextArithmeticException extends ArithmeticException implements ExceptionContextProvider {
    private static final long serialVersionUID = -6024911025449780478L;
    
    private final ExceptionContext context;
    
    public ContextArithmeticException() {
        // The context is built with this exception as its owner before any message is added to it.
        context=new ExceptionContext(this);
        context.addMessage(MathErrorCode.ARITHMETIC_EXCEPTION);
    }
    
    public ContextArithmeticException(Localizable pattern, Object... arguments) {
        context=new ExceptionContext(this);
        context.addMessage(pattern, arguments);
    }
    
    public ExceptionContext getContext() {
        return context;
    }
    
    @Override
    public String getLocalizedMessage() {
        // Both message getters read from the context, since the constructors pass no detail
        // message to the superclass.
        return context.getLocalizedMessage();
    }
    
    @Override
    public String getMessage() {
        return context.getMessage();
    }
}
