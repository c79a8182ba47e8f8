/*
 * Holds a list of property deserializers and runs each of them over buffered tokens to fill a
 * bean.
 */
package unnamed;

import java.util.ArrayList;

public final class DeserializerList {
  public final ArrayList deserializers;

  public DeserializerList() {
    this.deserializers = new ArrayList();
  }

  /**
   * The given list itself is stored, not copied.
   */
  public DeserializerList(ArrayList list) {
    this.deserializers = list;
  }

  /**
   * Each entry gets its own new reader from buffered, advanced by one token, and then reads its
   * value and sets it on bean. An empty list leaves bean untouched.
   */
  public final void deserializeAll(ReadContext context, Object bean, BufferedTokens buffered) {
    ArrayList list = this.deserializers;
    int size = list.size();
    for (int i = 0; i < size; i++) {
      PropertyGetter propertyGetter = (PropertyGetter) list.get(i);
      TokenReader reader = buffered.openReader(buffered.codec);
      reader.nextToken();
      propertyGetter.deserializeAndSet(reader, context, bean);
    }
  }
}
