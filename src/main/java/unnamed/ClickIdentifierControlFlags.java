/*
 * Exposes the boolean flag measurement.service.click_identifier_control, which defaults to false,
 * by unboxing its current value in zza.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznk;

public final class ClickIdentifierControlFlags implements zznk {
   public static final Flag clickIdentifierControlFlag = (new FlagBuilder(FlagSource.getDefault(), false, 6)).createBooleanFlag("measurement.service.click_identifier_control", false);

   @Override
   public final boolean zza() {
      return (Boolean)clickIdentifierControlFlag.get();
   }
}
