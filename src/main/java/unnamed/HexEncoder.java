package unnamed;

import java.io.IOException;

/**
 *
 * This class is a subclass of the StandardEncoding class and is responsible for converting a byte array into a hexadecimal string representation.
 */
public final class HexEncoder extends StandardEncoding {
	/**
	 * Entries 0 to 255 hold the high-nibble digit and 256 to 511 the low-nibble digit. Byte 0xAB
	 * (171) reads digits[10] at 171 and digits[11] at 427.
	 */
	public final char[] hexChars = new char[512];

	public HexEncoder(EncodingAlphabet alphabet) {
		super(alphabet, null);
		char[] digits = alphabet.chars;
		// The alphabet must have exactly 16 characters, one per nibble value.
		if (digits.length != 16) {
			ErrorReporter.raise();
			throw null;
		}
		for (int i = 0; i < 256; i++) {
			char[] table = this.hexChars;
			table[i] = digits[i >>> 4];
			table[i | 256] = digits[i & 15];
		}
	}

	@Override
	public final void encode(byte[] bytes, int i, StringBuilder sb) throws IOException {
		CloseUtils.checkRange(0, i, bytes.length);
		for (int index = 0; index < i; index++) {
			// Masking turns negative bytes into 0 to 255, so -1 indexes 255 and encodes as
			// digits[15] twice.
			int value = bytes[index] & 255;
			char[] table = this.hexChars;
			sb.append(table[value]);
			sb.append(table[value | 256]);
		}
	}
}
