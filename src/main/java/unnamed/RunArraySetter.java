/*
 * Writes one element at a given position into one of four repeated child arrays of a CTRImpl run,
 * as a BiConsumer of (index, value). The kind picks footnote references (0), page numbers (1),
 * last rendered page breaks (2) or objects (any other value).
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdnRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTObject;

public final class RunArraySetter implements BiConsumer {

  public final int kind;

  public final CTRImpl target;

  public RunArraySetter(CTRImpl target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object index, Object value) {
    int kind = this.kind;
    CTRImpl target = this.target;
    // Unboxing requires a non-null Integer index, and each value is cast to the setter's element
    // type before the call.
    int position = (Integer)index;
    switch(kind) {
      case 0:
        target.setFootnoteReferenceArray(position, (CTFtnEdnRef)value);
        return;
      case 1:
        target.setPgNumArray(position, (CTEmpty)value);
        return;
      case 2:
        target.setLastRenderedPageBreakArray(position, (CTEmpty)value);
        return;
      default:
        target.setObjectArray(position, (CTObject)value);
    }
  }
}
