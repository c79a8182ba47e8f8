/*
 * Resumable continuation for SuspendFunctions.execute: L$0 and L$1 keep values across suspension
 * and label the resume point; invokeSuspend stores result, sets label's sign bit and re-enters.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends ChannelSelectFn {
   Object L$0;
   Object L$1;
   int label;
   Object result;

   public SuspendStateMachine(Continuation<? super SuspendStateMachine> continuation) {
      super((Continuation) continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      label |= Integer.MIN_VALUE;
      return SuspendFunctions.execute(null, null, this);
   }
}
