package unnamed;

/**
 * Low-level static helpers for the UTF-8 character encoding: partial validation, encoding and encoded length.
 */
public abstract class Utf8Utils
{

    public static final ChunkCache CHUNK_CACHE;

    static
    {
        if(PlatformSupport.enabled && PlatformSupport.supported)
        {
            int status = PlatformProbe.status; // value is not used
        }
        CHUNK_CACHE = new ChunkCache(16);
    }

    //**********************************************************************************************************************
    // DECODING
    //**********************************************************************************************************************

    /**
     * Checks the trailing bytes of a partially read UTF-8 sequence.
     *
     * @param index The index just after the first byte of the sequence.
     * @param limit The exclusive end index.
     * @param bytes The bytes to check.
     * @return {@code -1} if the bytes are malformed, otherwise the bytes packed into an int (first byte lowest).
     */
    public static int partialCheck(int index, int limit, byte[] bytes)
    {
        // Reads the lead byte just before index, so index must be at least 1.
        byte byte1 = bytes[index - 1];

        // Bytes are signed. A lead above -12, meaning unsigned above 0xF4 or any ASCII byte, is
        // rejected. A trailing byte above -65 is rejected too, so only 0x80 to 0xBF pass.
        switch(limit - index)
        {
            case 0: // No trailing bytes
                // Singular byte case
                return byte1 > -12 ? -1 : byte1;
            case 1: // One trailing byte
                byte byte2 = bytes[index];
                // Two byte case
                return byte1 > -12 || byte2 > -65 ? -1 : byte1 ^ byte2 << 8;
            case 2: // Two trailing bytes
                byte byte2a = bytes[index];
                byte byte3 = bytes[index + 1];
                // Three byte case
                return byte1 > -12 || byte2a > -65 || byte3 > -65 ? -1 : byte1 ^ byte2a << 8 ^ byte3 << 16;
            default: // more than two trailing bytes
                throw new AssertionError();
        }
    }

    //**********************************************************************************************************************
    // ENCODING
    //**********************************************************************************************************************

    /**
     * Encodes an input string (letters, numbers, other symbols) into the destination byte array.
     *
     * @param input         The input string.
     * @param destination   The output byte array.
     * @param destinationAt The index of the output byte array.
     * @param maxLength     The maximum number of encoded bytes.
     * @return The {@code int} index of the output byte array after the encoded length of the string.
     */
    public static int encodeUtf8(String input, byte[] destination, int destinationAt, int maxLength)
    {
        // Number of UTF-16 chars in the input
        int len = input.length();
        // limit length
        int limit = destinationAt + maxLength;

        // The ASCII pass writes at charAt + destinationAt, so charAt also counts the bytes written
        // so far.
        int charAt;

        // Start by copying all UTF-8, 1-byte characters
        for(charAt = 0; charAt < len; charAt++)
        {
            // Where to place the next byte
            int destAt = charAt + destinationAt;
            // Output is full
            if(destAt >= limit)
                break;

            char c = input.charAt(charAt);
            if(c < 128) // ASCII character
                destination[destAt] = (byte) c;
            else
                break;
        }
        // The whole input was ASCII
        if(charAt == len)
            return destinationAt + len;

        // Resumes at the first char the ASCII pass did not write. If that pass stopped because the
        // output was full, the next char finds no room in any branch and the call throws instead
        // of truncating.
        for(destinationAt += charAt; charAt < len; charAt++)
        {
            // Branches are tried in order with their room checks. A surrogate without room for 4
            // bytes reaches the later unpaired-surrogate test, and any other char without room
            // throws ArrayIndexOutOfBoundsException.
            char c = input.charAt(charAt);

            if(c < 128 && destinationAt < limit) // 0x00000000 to 0x0000007F
                destination[destinationAt++] = (byte) c;
            else if(c < 2048 && destinationAt <= limit - 2) // 0x00000080 to 0x000007FF
            {
                // The cast keeps the low 8 bits, so 960 acts as 0xC0. For example, 'é' (233) gives
                // 0xC3 0xA9.
                destination[destinationAt++] = (byte) (960 | c>>>6);
                destination[destinationAt++] = (byte) (128 | 63 & c);
            }
            else if((c < '\uD800' || c > '\uDFFF') && destinationAt <= limit - 3) // 0x00000800 to 0x0000FFFF
            {
                // Likewise 480 acts as 0xE0, so '€' (0x20AC) gives 0xE2 0x82 0xAC.
                destination[destinationAt++] = (byte) (480 | c>>>12);
                destination[destinationAt++] = (byte) (128 | 63 & c>>>6);
                destination[destinationAt++] = (byte) (128 | 63 & c);
            }
            else if(destinationAt <= limit - 4) // 0x00010000 to 0x0010FFFF
            {
                // A surrogate in the last position cannot form a pair and throws.
                if(charAt + 1 != input.length())
                {
                    char low = input.charAt(charAt + 1);
                    if(Character.isSurrogatePair(c, low))
                    {
                        int codePoint = Character.toCodePoint(c, low);
                        destination[destinationAt++] = (byte) (240 | codePoint>>>18);
                        destination[destinationAt++] = (byte) (128 | 63 & codePoint>>>12);
                        destination[destinationAt++] = (byte) (128 | 63 & codePoint>>>6);
                        destination[destinationAt++] = (byte) (128 | 63 & codePoint);
                        // Consumes the low surrogate, so the loop increment moves past the whole
                        // pair.
                        ++charAt;
                    }
                    else
                        throw new SurrogatePairException(charAt, len);
                }
                else
                    throw new SurrogatePairException(charAt - 1, len);
            }
            else if(c >= '\uD800' && c <= '\uDFFF' && (charAt + 1 == input.length() || !Character.isSurrogatePair(c, input.charAt(charAt + 1))))
                throw new SurrogatePairException(charAt, len);
            else
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + destinationAt);
        }

        return destinationAt;
    }

    /**
     * Computes the encoded length of the specified string UTF-8 encoded. This method should be called as a pre-cursor to
     * {@link #encodeUtf8(String, byte[], int, int)} to ensure the output buffer is large enough for the
     * encoding method.
     *
     * @param value The string value to be encoded.
     * @return The encoded length of the string when encoded with UTF-8. This result can be used to ensure the length is
     * no larger than the {@code maxLength} parameter to
     * {@link #encodeUtf8(String, byte[], int, int)}.
     */
    public static int encodedLength(final String value)
    {
        int len = value.length();
        int extra = 0;
        int index;

        // Skip the leading ASCII characters
        for(index = 0; index < len && value.charAt(index) < 128; index++) {}

        // Every char takes at least one byte; additional bytes are added below
        int length = len;
        while(index < len)
        {
            char c = value.charAt(index);
            if(c < 2048)
            {
                // (127 - c) >>> 31 is 1 when c is above 127 and 0 otherwise, since only a negative
                // difference sets the sign bit.
                length += 127 - c >>> 31; // 1 extra byte for non-ASCII characters
                index++;
                continue;
            }

            // From the first char of 2048 or more, the rest of the string is counted in this loop
            // and added once as extra.
            int fullLength = value.length();
            for(; index < fullLength; ++index)
            {
                char letter = value.charAt(index);
                if(letter < 2048)                // 1 or 2 bytes
                    extra += 127 - letter >>> 31; // 0 extra bytes for ASCII, 1 for the rest
                else
                {
                    // 3 or 4 bytes
                    extra += 2;
                    if(letter >= '\uD800' && letter <= '\uDFFF')
                    {
                        // A lone surrogate yields a code point below 65536 and throws.
                        if(Character.codePointAt(value, index) < 1 << 16)
                            throw new SurrogatePairException(index, fullLength);

                        // A valid pair counts 4 bytes: 1 for each char already in len, plus 2
                        // extra on the high surrogate. The low surrogate is skipped so it adds
                        // nothing more.
                        ++index;
                    }
                }
            }
            // Each char adds at most 2 extra, so a huge string can wrap past Integer.MAX_VALUE,
            // but at most once. Adding 2^32 in the message below recovers the true count.
            length += extra;
            break;
        }

        // The sum overflowed
        if(length < len)
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (length + 4294967296L));

        return length;
    }
}
