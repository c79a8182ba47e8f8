/*
 * Returns as the current value the holder's entry at the inherited index, read through getEntry.
 */
package unnamed;

public final class EntryValueBinding extends EntryReader {
   public final EntryHolder source2;

   public EntryValueBinding(EntryHolder src) {
      super(src);
      this.source2 = src;
   }

   @Override
   public final double currentValue() {
      return this.source2.entries.getEntry(this.index);
   }
}
