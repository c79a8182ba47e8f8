/*
 * Exposes one shared BaseInstance subclass through the static INSTANCE field.
 */
package unnamed;

public final class SharedDefault extends BaseInstance {
   public static final SharedDefault INSTANCE = new SharedDefault();
}
