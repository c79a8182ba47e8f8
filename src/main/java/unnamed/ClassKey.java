/*
 * Wraps a Class as a map key that can be re-pointed: reset swaps in another class and recomputes
 * the cached name and hash. Ordering uses the class name, while equality compares Class identity.
 */
package unnamed;

import java.io.Serializable;

public final class ClassKey
  implements Comparable<ClassKey>, Serializable
{
  private static final long serialVersionUID = 1L;
  private String _className;
  private Class<?> _class;
  /**
   * Taken from the class name's hash, so same-named classes from different loaders share a hash
   * but stay unequal.
   */
  private int _hashCode;
  
  /**
   * Leaves every field unset, so reset must run before compareTo or hashing gives meaningful
   * results.
   */
  public ClassKey() {}
  
  public ClassKey(Class<?> paramClass)
  {
    _class = paramClass;
    String str = paramClass.getName();
    _className = str;
    _hashCode = str.hashCode();
  }
  
  public final int compareTo(ClassKey paramClassKey)
  {
    return _className.compareTo(paramClassKey._className);
  }
  
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {}
    while ((paramObject != null) && (paramObject.getClass() == ClassKey.class) && (((ClassKey)paramObject)._class == _class)) {
      return true;
    }
    return false;
  }
  
  public final int hashCode()
  {
    return _hashCode;
  }
  
  public final void reset(Class<?> paramClass)
  {
    _class = paramClass;
    String str = paramClass.getName();
    _className = str;
    _hashCode = str.hashCode();
  }
  
  public final String toString()
  {
    return _className;
  }
}
