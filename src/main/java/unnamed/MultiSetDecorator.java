/*
 * Abstract MultiSet that forwards each operation defined here to the wrapped instance from
 * decorated(), which casts the object held by DecoratorBase to MultiSet.
 */
package unnamed;

import java.util.Set;

import org.apache.commons.collections4.MultiSet;

public abstract class MultiSetDecorator extends DecoratorBase implements MultiSet {
   private static final long serialVersionUID = 20150610L;

   public MultiSetDecorator() {
   }

   public MultiSetDecorator(MultiSet<Object> decorated) {
      super(decorated);
   }

   public int add(Object n, int m) {
      return this.decorated().add(n, m);
   }

   public MultiSet<Object> decorated() {
      return (MultiSet) super.decorated();
   }

   public Set<MultiSet.Entry<Object>> entrySet() {
      return this.decorated().entrySet();
   }

   /**
    * Returns true at once for the same reference; otherwise the wrapped multiset decides. hashCode
    * below delegates the same way.
    */
   public boolean equals(Object o) {
      return o == this ? true : this.decorated().equals(o);
   }

   public int getCount(Object o) {
      return this.decorated().getCount(o);
   }

   public int hashCode() {
      return this.decorated().hashCode();
   }

   public int remove(Object o, int m) {
      return this.decorated().remove(o, m);
   }

   public int setCount(Object n, int m) {
      return this.decorated().setCount(n, m);
   }

   public Set<Object> uniqueSet() {
      return this.decorated().uniqueSet();
   }
}
