/*
 * Holds one event in final fields: a transport name, an optional integer code, a payload, two
 * millisecond timestamps and a string metadata map, with value equality and a way back to a
 * builder. Metadata lookups turn missing keys into defaults instead of null. toBuilder copies
 * every field into a new AppServiceFactory, rejecting a null transport name or payload before it
 * returns the builder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import com.midalix.midalix.utils.ErrorUtils;

public final class EventInternal {
   public final String transportName;
   public final Integer code;
   public final Payload encodedPayload;
   public final long eventMillis;
   public final long uptimeMillis;
   public final Map<String, String> autoMetadata;

   public EventInternal(String transportName, Integer code, Payload encodedPayload, long eventMillis, long uptimeMillis, HashMap<String, String> autoMetadata) {
      this.transportName = transportName;
      this.code = code;
      this.encodedPayload = encodedPayload;
      this.eventMillis = eventMillis;
      this.uptimeMillis = uptimeMillis;
      this.autoMetadata = autoMetadata;
   }

   public final String getMetadata(String key) {
      String value = this.autoMetadata.get(key);
      // A missing key reads as the empty string, so callers can't tell it from a stored empty
      // value.
      return value == null ? "" : value;
   }

   public final int getMetadataInt(String key) {
      String value = this.autoMetadata.get(key);
      // A missing key reads as 0; a present but non-numeric value such as "abc" makes
      // Integer.valueOf throw NumberFormatException.
      return value == null ? 0 : Integer.valueOf(value);
   }

   public final AppServiceFactory toBuilder() {
      AppServiceFactory builder = new AppServiceFactory(0);
      if (this.transportName == null) {
         ErrorUtils.throwNullPointer("Null transportName");
         return null;
      }
      builder.contextHolder = this.transportName;
      builder.registryHolder = this.code;
      if (this.encodedPayload == null) {
         ErrorUtils.throwNullPointer("Null encodedPayload");
         return null;
      }
      builder.storeHolder = this.encodedPayload;
      builder.dialogHolder = this.eventMillis;
      builder.executorHolder = this.uptimeMillis;
      // The metadata map is copied, so later edits through the builder don't change this event's
      // map.
      builder.guardHolder = new HashMap(this.autoMetadata);
      return builder;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof EventInternal)) {
         return false;
      } else {
         EventInternal that = (EventInternal)o;
         // code is the only field compared with a null check; the two timestamps are compared as
         // primitives.
         return !this.transportName.equals(that.transportName) ? false : (this.code == null ? that.code == null : this.code.equals(that.code)) && this.encodedPayload.equals(that.encodedPayload) && this.eventMillis == that.eventMillis && this.uptimeMillis == that.uptimeMillis && this.autoMetadata.equals(that.autoMetadata);
      }
   }

   @Override
   public int hashCode() {
      int h$ = 1;
      h$ = h$ * 1000003 ^ this.transportName.hashCode();
      h$ *= 1000003;
      h$ ^= this.code == null ? 0 : this.code.hashCode();
      h$ = h$ * 1000003 ^ this.encodedPayload.hashCode();
      h$ *= 1000003;
      // Each long is folded to an int by xoring its high half into its low half, e.g. 2^32 + 5
      // gives 5 ^ 1 = 4.
      h$ ^= (int)(this.eventMillis ^ this.eventMillis >>> 32);
      h$ *= 1000003;
      h$ ^= (int)(this.uptimeMillis ^ this.uptimeMillis >>> 32);
      return h$ * 1000003 ^ this.autoMetadata.hashCode();
   }

   @Override
   public String toString() {
      return "EventInternal{transportName=" + this.transportName + ", code=" + this.code + ", encodedPayload=" + this.encodedPayload + ", eventMillis=" + this.eventMillis + ", uptimeMillis=" + this.uptimeMillis + ", autoMetadata=" + this.autoMetadata + "}";
   }
}
