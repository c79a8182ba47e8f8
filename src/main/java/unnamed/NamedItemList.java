/*
 * Holds an id, label and item list. Equality and hash both use all three fields, and nulls are
 * handled through Objects.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class NamedItemList
{
  public String id;
  public String label;
  public List items;
  
  public NamedItemList() {}
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof NamedItemList)) {
      return false;
    }
    NamedItemList localNamedItemList = (NamedItemList)paramObject;
    return (Objects.equals(id, localNamedItemList.id)) && (Objects.equals(label, localNamedItemList.label)) && (Objects.equals(items, localNamedItemList.items));
  }
  
  public final int hashCode()
  {
    // Since the fields are public and mutable, changing one after the object is placed in a hash
    // set changes its hash.
    return Objects.hash(new Object[] { id, label, items });
  }
}
