/*
 * Holds one ApiClient reference in a final field that is fixed at construction.
 */
package unnamed;

public final class ValueHolder {
   public final ApiClient value;

   public ValueHolder(ApiClient value) {
      this.value = value;
   }
}
