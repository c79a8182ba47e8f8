/*
 * Iterates either a LinkedHashMap's values in insertion order or an ArrayList's elements, chosen
 * by which constructor ran.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ItemsIterable implements Iterable {

  public final int kind;

  // A LinkedHashMap whose values are iterated (kind 0) or an ArrayList (kind 1).
  public Object source;

  public ItemsIterable(ArrayList source) {
    this.kind = 1;
    this.source = source;
  }

  public ItemsIterable() {
    this.kind = 0;
  }

  @Override
  public final Iterator iterator() {
    switch(this.kind) {
      case 0:
        LinkedHashMap map = (LinkedHashMap)this.source;
        // The no-argument constructor leaves source null, so until it is set, kind 0 yields an
        // empty iterator rather than failing.
        if (map == null) {
          return Collections.emptyIterator();
        }

        return map.values().iterator();
      default:
        return ((ArrayList)this.source).iterator();
    }
  }
}
