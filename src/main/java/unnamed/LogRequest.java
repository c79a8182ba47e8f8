/*
 * Immutable value holding one logging request: two long values, client details, a nullable numeric
 * and named log source, the event list and a tier. equals and hashCode use the same seven fields,
 * so two requests built from equal arguments match each other and can serve as interchangeable map
 * keys.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
  public final long requestTimeMs;
  public final long requestUptimeMs;
  public final ClientInfo clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  public final ArrayList logEvents;
  public final QosTier qosTier;

  public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, QosTier qosTier) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
    this.qosTier = qosTier;
  }

  /**
   * clientInfo and logEvents are dereferenced without null checks, so they must be non-null.
   * logSource, logSourceName and qosTier may be null, and a null one matches only another null.
   */
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof LogRequestBase)) {
      return false;
    } else {
      LogRequest logRequest = (LogRequest) (LogRequestBase) obj;
      if (this.requestTimeMs == logRequest.requestTimeMs) {
        if (this.requestUptimeMs == logRequest.requestUptimeMs) {
          if (this.clientInfo.equals(logRequest.clientInfo)) {
            if (this.logSource == null ? logRequest.logSource  == null : this.logSource.equals(logRequest.logSource)) {
              if (this.logSourceName == null ? logRequest.logSourceName  == null : this.logSourceName.equals(logRequest.logSourceName)) {
                if (this.logEvents.equals(logRequest.logEvents)) {
                  if (this.qosTier != null) {
                    if (this.qosTier.equals(logRequest.qosTier)) {
                        return true;
                    }
                  } else if (logRequest.qosTier == null) {
                      return true;
                  }
                }
              }
            }
          }
        }
      }
      return false;
    }
  }

  public final int hashCode() {
    // Folds the long into an int by XORing its high and low halves, e.g. 0x100000002 gives 1 ^ 2 =
    // 3.
    int hashCode = (int)(this.requestTimeMs ^ this.requestTimeMs >>> 32);
    // Each field is mixed in by an XOR and then a multiply by 1000003, so the order of the fields
    // changes the result.
    int hashCode2 = (1000003 ^ hashCode) * 1000003;
    hashCode = (int)(this.requestUptimeMs ^ this.requestUptimeMs >>> 32);
    hashCode2 = (((hashCode2 ^ hashCode) * 1000003) ^ this.clientInfo.hashCode()) * 1000003;
    hashCode = this.logSource == null ? 0 : this.logSource.hashCode();
    hashCode = (hashCode2 ^ hashCode) * 1000003;
    hashCode2 = this.logSourceName == null ? 0 : this.logSourceName.hashCode();
    hashCode = ((hashCode ^ hashCode2) * 1000003) ^ this.logEvents.hashCode();
    // This last multiply comes before qosTier is XORed in, so qosTier is the only field not
    // followed by a multiply.
    hashCode2 = (hashCode * 1000003) ;
    hashCode = this.qosTier == null ? 0 : this.qosTier.hashCode();
    return hashCode ^ hashCode2 ;
  }

  public final String toString() {
    return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
  }
}
