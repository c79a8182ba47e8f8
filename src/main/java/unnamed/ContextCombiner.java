/*
 * Provides several two-argument fold steps over coroutine context elements, chosen by operation.
 * Each step takes the running accumulator and the next element and returns the new accumulator.
 * Operations 0 to 6 build a description, merge an element into a context, test for or copy
 * copyable elements, count elements, or find thread context elements. Any other value fills a
 * ThreadContextState. The caller must pass an accumulator of the type that the chosen operation
 * casts to.
 */
package unnamed;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CopyableThreadContextElement;
import kotlinx.coroutines.ThreadContextElement;

public final class ContextCombiner implements Function2 {
   public final int operation;

   public ContextCombiner(int operation) {
      this.operation = operation;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int operation = this.operation;
      switch(operation) {
      case 0: {
         // joins the element descriptions with commas
         String text = (String)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         // Example: "" and A give "A", then "A" and B give "A, B".
         return text.length() == 0 ? element.toString()
               : new StringBuilder(text).append(", ").append(element).toString();
      }
      case 1: {
         // adds the element to the context, keeping the interceptor last
         CoroutineContext context = (CoroutineContext)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         CoroutineContext result = element;
         // Removing the element's key first means the new element replaces any existing element
         // with the same key.
         CoroutineContext removed = context.minusKey(element.getKey());
         EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
         // If nothing else remains after the removal, the result is the element alone.
         if (removed != empty) {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            ContinuationInterceptor interceptor = (ContinuationInterceptor)removed.get(key);
            if (interceptor == null) {
               result = new CombinedContext(removed, element);
            } else {
               CoroutineContext rest = removed.minusKey(key);
               if (rest == empty) {
                  result = new CombinedContext(result, interceptor);
               } else {
                  // Example: the context (Job, Dispatcher) plus Name gives removed = (Job,
                  // Dispatcher), interceptor = Dispatcher and rest = Job, so the result is ((Job,
                  // Name), Dispatcher).
                  result = new CombinedContext(new CombinedContext(rest, element), interceptor);
               }
            }
         }
         return result;
      }
      case 2: {
         // tells whether any element is copyable
         boolean found = (Boolean)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         return found || element instanceof CopyableThreadContextElement;
      }
      case 3: {
         // copies copyable elements for a child context
         CoroutineContext context = (CoroutineContext)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         return element instanceof CopyableThreadContextElement
               ? context.plus(((CopyableThreadContextElement)element).copyForChild()) : context.plus(element);
      }
      case 4: {
         // Adds one for every element, whatever its type; the element itself is never inspected.
         int count = (Integer)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         return count + 1;
      }
      case 5: {
         // counts thread context elements, or keeps the single one
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         if (element instanceof ThreadContextElement) {
            // An accumulator that is already an element stands for one match, so it counts as 1.
            // Trace: starting from 0, the first match stores the element itself, the second makes
            // 2 and the third makes 3.
            Integer countOrNull = first instanceof Integer ? (Integer)first : null;
            int count = countOrNull != null ? countOrNull : 1;
            if (count == 0) {
               first = element;
            } else {
               first = count + 1;
            }
         }
         return first;
      }
      case 6: {
         // finds the first thread context element
         ThreadContextElement found = (ThreadContextElement)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         Object result = null;
         // Once an element has been found it is kept, so the first match wins.
         if (found != null) {
            result = found;
         } else if (element instanceof ThreadContextElement) {
            result = (ThreadContextElement)element;
         }
         return result;
      }
      default: {
         // stores each thread context element with its updated value
         ThreadContextState state = (ThreadContextState)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         if (element instanceof ThreadContextElement) {
            ThreadContextElement contextElement = (ThreadContextElement)element;
            CoroutineContext context = state.context;
            Object value = contextElement.x();
            Object[] values = state.values;
            // Both arrays need room for every thread context element folded in, or the store
            // throws. Each value and its element share the same slot.
            int index = state.index;
            values[index] = value;
            ThreadContextElement[] elements = state.elements;
            state.index = index + 1;
            elements[index] = contextElement;
         }
         return state;
      }
      }
   }
}
