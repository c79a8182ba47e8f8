/*
 * Converts hex text, UTF-8 text and stream bytes into immutable byte strings, reporting bad input
 * through ErrorReporter2.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ByteStrings {
    public static ImmutableBytes decodeHex(String hex) {
        // Only even lengths decode; "abc" is rejected, while "0a1b" gives two bytes, from chars
        // 0-1 and 2-3.
        if (hex.length() % 2 == 0) {
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                // The first digit of each pair fills the high four bits and the second is added as
                // the low four.
                bytes[i] = (byte) ((ApiClient.hexDigit(hex.charAt(i2)) << 4) + ApiClient.hexDigit(hex.charAt(i2 + 1)));
            }
            return new ImmutableBytes(bytes);
        }
        ErrorReporter2.illegalArgument("Unexpected hex string: ".concat(hex));
        return null;
    }

    public static ImmutableBytes encodeUtf8(String text) {
        ImmutableBytes bytes = new ImmutableBytes(text.getBytes(CharsetConstants.UTF_8));
        // The source text is stored on the result alongside its bytes.
        bytes.setUtf8$okio(text);
        return bytes;
    }

    public static ImmutableBytes readByteString(InputStream inputStream, int byteCount) throws IOException {
        if (byteCount >= 0) {
            byte[] bytes = new byte[byteCount];
            int offset = 0;
            // read may return fewer bytes than asked, so the loop continues until byteCount bytes
            // have arrived; a byteCount of 0 reads nothing.
            while (offset < byteCount) {
                int read = inputStream.read(bytes, offset, byteCount - offset);
                if (read == -1) {
                    ErrorReporter2.endOfStream();
                    return null;
                }
                offset += read;
            }
            return new ImmutableBytes(bytes);
        }
        ErrorReporter2.illegalArgument(MapBuilder.joinNumber(byteCount, "byteCount < 0: "));
        return null;
    }
}
