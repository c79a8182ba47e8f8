/*
 * Builds a short random id from a random UUID. The 16 UUID bytes, plus a copy of the first byte,
 * get fixed top bits on byte 0 and are then Base64-encoded.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class UuidShortener
{
    public static final byte versionBits;
    public static final byte versionMask = Byte.parseByte("00001111", 2);

    static
    {
        versionBits = Byte.parseByte("01110000", 2);
    }

    public static String generateShortUuid()
    {
        UUID localUUID = UUID.randomUUID();
        ByteBuffer localByteBuffer = ByteBuffer.wrap(new byte[17]);
        localByteBuffer.putLong(localUUID.getMostSignificantBits());
        localByteBuffer.putLong(localUUID.getLeastSignificantBits());
        byte[] localBytes = localByteBuffer.array();
        // keep the original first byte at the end, then stamp the version bits into it
        localBytes[16] = localBytes[0];
        // Example: a first byte of 0xA5 becomes 0x75.
        localBytes[0] = ((byte)(versionBits | localBytes[0] & versionMask));
        // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING. The 17 bytes give 23 characters, and
        // keeping 22 drops the last 4 bits.
        return new String(Base64.encode(localBytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
