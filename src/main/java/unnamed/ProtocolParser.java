/*
 * Maps a protocol string to its Protocol constant.
 */
package unnamed;

public final class ProtocolParser {
  /**
   * Matching is exact and case-sensitive against each constant's protocol field, in a fixed order,
   * and the first match wins. Any other string is passed inside an error message to
   * PlatformHelper.throwIoError. A null input fails at the first equals call.
   */
  public static Protocol parse(String protocol) {
    if (protocol.equals(Protocol.HTTP_1_0.protocol)) return Protocol.HTTP_1_0;
    if (protocol.equals(Protocol.HTTP_1_1.protocol)) return Protocol.HTTP_1_1;
    if (protocol.equals(Protocol.H2_PRIOR_KNOWLEDGE.protocol)) return Protocol.H2_PRIOR_KNOWLEDGE;
    if (protocol.equals(Protocol.HTTP_2.protocol)) return Protocol.HTTP_2;
    if (protocol.equals(Protocol.SPDY_3.protocol)) return Protocol.SPDY_3;
    if (protocol.equals(Protocol.QUIC.protocol)) return Protocol.QUIC;
    PlatformHelper.throwIoError("Unexpected protocol: " + protocol);
    return null;
  }
}
