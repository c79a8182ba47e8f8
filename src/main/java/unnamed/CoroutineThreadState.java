/*
 * Holds a CoroutineContext with two parallel arrays of the same given size, one for values and one
 * for ThreadContextElement instances; i starts at zero.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class CoroutineThreadState {
   public int i;
   public final Object[] values;
   public final ThreadContextElement[] elements;
   public final CoroutineContext context;

   public CoroutineThreadState(int size, CoroutineContext context) {
      this.context = context;
      this.values = new Object[size];
      this.elements = new ThreadContextElement[size];
   }
}
