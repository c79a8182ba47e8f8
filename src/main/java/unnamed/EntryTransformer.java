/*
 * Wraps each Map.Entry it is given in a new MultiSetNode; any other input fails the cast.
 */
package unnamed;

import java.util.Map;

import org.apache.commons.collections4.Transformer;

public final class EntryTransformer implements Transformer {
   @Override
   public final Object transform(Object entry) {
      return new MultiSetNode((Map.Entry)entry);
   }
}
