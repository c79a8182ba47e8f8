/*
 * Base for a coroutine that is its own continuation and scope. Construction links it under the
 * parent Job found in the given context. resumeWith turns a result or a failure into a completion
 * state and hands it to tryComplete. onCompletionState later routes that state to onCancelled or
 * onSuccess, the hooks subclasses override.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class AbstractCoroutine extends Engine implements Continuation, CoroutineScope {
   public final CoroutineContext context;

   public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
      super(active);
      // The parent Job is looked up and registered before the context field is set, so the stored
      // context is the parent context combined with this object.
      Job parent = (Job)parentContext.get(ContextKey.instance);
      initParentJob(parent);
      this.context = parentContext.plus(this);
   }

   @Override
   public final String cancellationMessage() {
      return this.getClass().getSimpleName().concat(" was cancelled");
   }

   @Override
   public final void dispatchCompletion(CompletionHandlerError completionError) {
      ExceptionHandling.handleException(completionError, this.context);
   }

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public final void onCompletionState(Object state) {
      if (state instanceof ClosedSend) {
         ClosedSend summary = (ClosedSend)state;
         // The handled flag is read as a volatile int through Unsafe at ClosedSend.handledOffset,
         // and any nonzero value counts as handled.
         boolean handled = UnsafeAccess.unsafe.getIntVolatile(summary, ClosedSend.handledOffset) != 0;
         this.onCancelled(summary.cause, handled);
      } else {
         this.onSuccess(state);
      }
   }

   public void onCancelled(Throwable cause, boolean handled) {
   }

   public void onSuccess(Object value) {
   }

   @Override
   public final void resumeWith(Object result) {
      Object s;
      Throwable throwable = ResultCompat.exceptionOrNull_impl(result);
      if (throwable != null) {
         // A failed result becomes a ClosedSend with handled set to false, the shape
         // onCompletionState treats as cancellation.
         s = new ClosedSend(throwable, false);
      } else {
         s = result;
      }

      s = this.tryComplete(s);
      // On PENDING, afterResume is skipped; any other returned state is passed to it.
      if (s == ViewUtils.PENDING) {
         return;
      } else {
         this.afterResume(s);
      }
   }
}
