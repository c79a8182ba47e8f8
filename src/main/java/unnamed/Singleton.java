/*
 * Serializable singleton whose readResolve returns INSTANCE in place of any deserialized copy, so
 * identity checks still hold.
 */
package unnamed;

import java.io.Serializable;

public final class Singleton implements Serializable {
   public static final Singleton INSTANCE = new Singleton();

   private Object readResolve() {
      return INSTANCE;
   }
}
