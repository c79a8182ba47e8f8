/*
 * Resumes a suspended EmitFlow.emit call: it stores the value it was resumed with, sets the top
 * bit of label, and calls emit again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends x11 {
    int label;
    Object result;
    final EmitFlow this$0;

    public EmitContinuation(EmitFlow emitFlow, Continuation<? super EmitContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = emitFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
