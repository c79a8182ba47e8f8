/*
 * Iterator over a ReadOnlyList that starts at a checked position. It moves backwards itself, takes
 * forward movement from ListIteratorBase, and rejects add and set with
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends ListIteratorBase implements ListIterator {
   public final ReadOnlyList list;

   public ReadOnlyListIterator(ReadOnlyList list, int index) {
      super(list);
      this.list = list;
      ReadOnlyListChecks.checkPosition(index, list.size());
      this.index = index;
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean hasPrevious() {
      return this.index > 0;
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         // The index is decremented before reading. From index 2 this returns element 1 and leaves
         // the index at 1, so nextIndex then reports 1.
         this.index--;
         return this.list.get(this.index);
      } else {
         ApiAdapter.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int previousIndex() {
      // Returns -1 when the iterator is at the start.
      return this.index - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
