/*
 * Checks and converts values of the script runtime: whole non-negative numbers, equality of two
 * values, command codes, conversion to plain Java numbers, strings, lists and maps, and an
 * instruction counter kept in the context. toJavaValue and toJavaMap call each other to walk
 * nested arrays and maps.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Value helpers of an analytics script runtime (a copy of a measurement library's internals),
 * split out of ViewUtils.
 */
public final class MeasurementValues {
   public static boolean isNonNegativeInteger(zzap value) {
      if (value == null) {
         return false;
      } else {
         Double number = value.c();
         // A NaN value always fails; 3.0 passes, while -1.0 and 2.5 fail.
         return !Double.isNaN(number.doubleValue()) && number.doubleValue() >= (double)0.0F && number.equals(Math.floor(number.doubleValue()));
      }
   }

   public static boolean valuesEqual(zzap a, zzap b) {
      // Values of different classes are never equal, so a NumberValue never equals a StringValue.
      if (!a.getClass().equals(b.getClass())) {
         return false;
      } else if (!(a instanceof UndefinedValue) && !(a instanceof NullValue)) {
         if (a instanceof NumberValue) {
            // NaN on either side gives false, even when both sides are NaN.
            return !Double.isNaN(a.c()) && !Double.isNaN(b.c()) && a.c().equals(b.c());
         } else if (a instanceof StringValue) {
            return a.d().equals(b.d());
         } else if (a instanceof BooleanValue) {
            return a.f().equals(b.f());
         } else {
            return a == b;
         }
      } else {
         return true;
      }
   }

   public static CommandId commandIdOf(String value) {
      CommandId commandId = null;
      if (value != null && !value.isEmpty()) {
         // Non-numeric text makes parseInt throw a NumberFormatException; a null, empty or
         // unmatched code falls through to the report and returns null.
         commandId = CommandId.fromCode(Integer.parseInt(value));
      }
      if (commandId != null) {
         return commandId;
      }
      ErrorReporter2.reportError("Unsupported commandId " + value);
      return null;
   }

   public static Object toJavaValue(zzap value) {
      if (zzap.h.equals(value)) {
         return null;
      } else if (zzap.g.equals(value)) {
         return "";
      } else if (value instanceof MapValue) {
         return toJavaMap((MapValue) value);
      } else if (!(value instanceof ArrayValue)) {
         // The number from c() is returned unless it is NaN, in which case the d() form is
         // returned instead.
         return !value.c().isNaN() ? value.c() : value.d();
      } else {
         ArrayList objectArray = new ArrayList();
         ArrayValue arrayValue = (ArrayValue) value;

         for(int i = 0; i < arrayValue.size(); i++) {
            if (i >= arrayValue.size()) {
               throw new NoSuchElementException("Out of bounds index: " + i);
            }
            Object jsonElement = toJavaValue(arrayValue.elementAt(i));
            // Elements that convert to null are left out, so the list can be shorter than the
            // array.
            if (jsonElement != null) {
               objectArray.add(jsonElement);
            }
         }

         return objectArray;
      }
   }
   public static HashMap toJavaMap(MapValue mapValue) {
      HashMap map = new HashMap();
      ArrayList keys = new ArrayList(mapValue.map.keySet());

      Iterator iterator = keys.iterator();
      while(iterator.hasNext()) {
         Object o = iterator.next();
         String key = (String)o;
         Object jsonElement = toJavaValue(mapValue.get(key));
         // Entries that convert to null are dropped rather than stored with a null value.
         if (jsonElement != null) {
            map.put(key, jsonElement);
         }
      }

      return map;
   }

   public static void checkInstructionLimit(AlarmSettingsRepository context) {
      double incremented = context.getValue("runtime.counter").c() + (double)1.0F;
      int ins_count = ViewUtils.toInt(incremented);
      // A counter of 999999 becomes 1000000 and is stored; at 1000000 the next step gives 1000001,
      // which is reported, and the counter is not updated.
      if (ins_count > 1000000) {
         ErrorReporter2.reportLimit("Instructions allowed exceeded");
      } else {
         context.setValue("runtime.counter", new NumberValue((double)ins_count));
      }

   }
}
