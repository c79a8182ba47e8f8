/*
 * Value object for one log event: wall-clock and uptime timestamps, an optional event code, a
 * source extension as bytes or JSON text, a timezone offset and network info. equals, hashCode and
 * toString all read the same seven fields. The byte array is compared, hashed and printed by
 * content rather than by identity, so two events with equal bytes match.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkInfoBase networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkInfoBase networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (otherObj == this) { // fast equals
            return true;
        }
        if (otherObj instanceof LogEventBase) {
            LogEventBase that = (LogEventBase) otherObj;
            LogEvent other = (LogEvent) that;
            // Null reference fields equal only null; sourceExtension goes through Arrays.equals,
            // so arrays with the same bytes count as equal and two null arrays match.
            if (this.eventTimeMs == other.eventTimeMs && ((this.eventCode == null) ?
                (other.eventCode == null) : this.eventCode.equals(other.eventCode)) && (
                this.eventUptimeMs == other.eventUptimeMs) && (Arrays.equals(
                this.sourceExtension,
                that instanceof LogEvent ? ((LogEvent) that).sourceExtension : other.sourceExtension)) && ((
                this.sourceExtensionJsonProto3 == null) ?
                (other.sourceExtensionJsonProto3
                    == null) :
                this.sourceExtensionJsonProto3.equals(other.sourceExtensionJsonProto3)) && (
                this.timezoneOffsetSeconds == other.timezoneOffsetSeconds) && ((this.networkConnectionInfo
                == null) ? (other.networkConnectionInfo ==
                null) :
                this.networkConnectionInfo.equals(other.networkConnectionInfo))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR with 1000003 over each field in order; each long is folded by XORing
        // its high and low halves, (t >>> 32) ^ t, and the compound assignment narrows it to int.
        int h = 1;
        h *= 1000003;
        h ^= (eventTimeMs >>> 32) ^ eventTimeMs;
        h *= 1000003;
        h ^= (eventCode == null) ? 0 : eventCode.hashCode();
        h *= 1000003;
        h ^= (eventUptimeMs >>> 32) ^ eventUptimeMs;
        h *= 1000003;
        // Arrays.hashCode hashes by content, which keeps hashCode consistent with the
        // Arrays.equals check in equals; a null array contributes 0.
        h ^= Arrays.hashCode(sourceExtension);
        h *= 1000003;
        h ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
        h *= 1000003;
        h ^= (timezoneOffsetSeconds >>> 32) ^ timezoneOffsetSeconds;
        h *= 1000003;
        h ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the bytes as a list such as "[1, 2]", or "null" for a null array.
        return "LogEvent{"
            + "eventTimeMs=" + eventTimeMs
            + ", eventCode=" + eventCode
            + ", eventUptimeMs=" + eventUptimeMs
            + ", sourceExtension=" + Arrays.toString(sourceExtension)
            + ", sourceExtensionJsonProto3=" + sourceExtensionJsonProto3
            + ", timezoneOffsetSeconds=" + timezoneOffsetSeconds
            + ", networkConnectionInfo=" + networkConnectionInfo
            + "}";
    }

}
