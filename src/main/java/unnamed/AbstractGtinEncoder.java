/*
 * Builds a GTIN element string: "(01)", a leading 9, twelve digits read from four ten-wide fields
 * starting at currentPos, then a check digit. appendGtinHeader notes the buffer length after the
 * prefix, so the check digit covers only the thirteen digits that follow it.
 */
package unnamed;

public abstract class AbstractGtinEncoder extends Encoder2 {
    public AbstractGtinEncoder(EncodingConfig information) {
        super(information);
    }

    public final void appendDigitsWithCheckDigit(StringBuilder sb, int currentPos, int initialBufferPosition) {
        int sum = 0;
        for (int block = 0; block < 4; block++) {
            int value = CameraConfig.extractNumericValue(currentPos + (block * 10), 10, (EncodingConfig) ((CameraConfig) this.decoder).information);
            // Pads each value to three digits, so 7 becomes "007" and 42 becomes "042", and four
            // blocks add twelve digits.
            if (value / 100 == 0) {
                sb.append('0');
            }
            if (value / 10 == 0) {
                sb.append('0');
            }
            sb.append(value);
        }
        // Mod-10 check digit, every other digit weighted by 3
        for (int i3 = 0; i3 < 13; i3++) {
            // Counting starts at initialBufferPosition, so the prefix is skipped; the '9' and the
            // other even offsets get weight 3.
            int charAt = sb.charAt(i3 + initialBufferPosition) - '0';
            sum += (i3 & 1) == 0 ? charAt * 3 : charAt;
        }
        // Example: sum 87 gives 10-7=3, but sum 90 gives 10, which the next line turns into 0.
        int i4 = 10 - (sum % 10);
        sb.append(i4 != 10 ? i4 : 0);
    }

    public final void appendGtinHeader(StringBuilder sb, int currentPos) {
        sb.append("(01)");
        int length = sb.length();
        sb.append('9');
        appendDigitsWithCheckDigit(sb, currentPos, length);
    }

}
