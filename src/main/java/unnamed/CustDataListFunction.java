/*
 * Maps a boxed index to an entry of a PresentationML customer data list: mode 0 returns the
 * existing custData at that index, any other mode inserts a fresh one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCustomerDataListImpl;

public final class CustDataListFunction implements Function {
   // 0 reads the entry at the given index, any other value inserts a new one there
   public final int mode;
   public final CTCustomerDataListImpl customerDataList;

   public CustDataListFunction(CTCustomerDataListImpl customerDataList, int mode) {
      this.mode = mode;
      this.customerDataList = customerDataList;
   }

   @Override
   public final Object apply(Object value) {
      int mode = this.mode;
      CTCustomerDataListImpl customerDataList = this.customerDataList;
      // Unboxing cast: a non-Integer argument throws ClassCastException and a null one throws
      // NullPointerException before either list call runs.
      int index = (Integer)value;
      switch(mode) {
      case 0:
         return customerDataList.getCustDataArray(index);
      default:
         return customerDataList.insertNewCustData(index);
      }
   }
}
