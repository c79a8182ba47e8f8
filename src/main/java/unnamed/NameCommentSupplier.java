/*
 * Exposes one value of a NameCommentRecord as a Supplier chosen by kind: 0 is the record type, 1
 * and 2 are static accessors, 3 is the name text, and any other kind is the comment text.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.NameCommentRecord;

public final class NameCommentSupplier
  implements Supplier
{
  public final int kind;
  public final NameCommentRecord record;
  
  public NameCommentSupplier(NameCommentRecord paramNameCommentRecord, int paramInt)
  {
    kind = paramInt;
    record = paramNameCommentRecord;
  }
  
  public final Object get()
  {
    int i = kind;
    NameCommentRecord localNameCommentRecord = record;
    // The value is read on each get call, so later record changes show up.
    switch (i)
    {
    case 0: 
      return localNameCommentRecord.getRecordType();
    case 1: 
      return NameCommentRecord.b(localNameCommentRecord);
    case 2: 
      return NameCommentRecord.a(localNameCommentRecord);
    case 3: 
      return localNameCommentRecord.getNameText();
    default: 
      return localNameCommentRecord.getCommentText();
    }
  }
}
