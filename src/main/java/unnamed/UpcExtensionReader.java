/*
 * Decodes a five-digit UPC/EAN extension from one row of bits. It reads the digits and builds a
 * parity mask from the pattern set each digit used. The mask's index in PARITY_PATTERNS must match
 * a checksum computed from the digits, and the digits then become a suggested-price metadata entry
 * where possible.
 */
package unnamed;

import java.util.EnumMap;

public final class UpcExtensionReader {
    /**
     * Indexed by check value: decodeRow accepts a mask only when its index here equals the
     * checksum it computes from the digits.
     */
    public static final int[] PARITY_PATTERNS = new int[]{24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
    public final int[] counters;
    public final StringBuilder resultBuilder;

    public UpcExtensionReader(int i) {
        // Both branches create a four-slot counter array and an empty builder, so the argument
        // leaves the state the same.
        switch (i) {
            case 1:
                this.counters = new int[4];
                this.resultBuilder = new StringBuilder();
                return;
            default:
                this.counters = new int[4];
                this.resultBuilder = new StringBuilder();
                return;
        }
    }

    /**
     * i is the row number used for the result points; iArr holds the range before the extension,
     * and decoding starts at iArr[1]. Each call resets the instance's counters and builder, so
     * calls on one instance must not overlap.
     */
    public ScanResult decodeRow(int i, BitRow tmVar, int[] iArr) throws CodeNotFoundException {
        StringBuilder stringBuilder = this.resultBuilder;
        stringBuilder.setLength(0);
        int[] iArr2 = this.counters;
        iArr2[0] = 0;
        iArr2[1] = 0;
        iArr2[2] = 0;
        iArr2[3] = 0;
        int i5 = tmVar.size;
        int i6 = iArr[1];
        int i7 = 0;
        // The loop stops after five digits or at the row's end; a short row leaves fewer than five
        // characters and fails the length check below.
        for (int i8 = 0; i8 < 5 && i6 < i5; i8++) {
            int i2 = UpcEanDecoder.decodeDigit(tmVar, iArr2, i6, UpcEanDecoder.DIGIT_PATTERNS);
            // Values of 10 and above are folded to a digit by % 10, and they also mark this
            // position in the parity mask.
            stringBuilder.append((char) ((i2 % 10) + 48));
            // Moves past the digit by the total of the widths recorded in the counters.
            for (int counter : iArr2) {
                i6 += counter;
            }
            if (i2 >= 10) {
                // The first digit sets bit 4 and the fifth sets bit 0.
                i7 |= 1 << (4 - i8);
            }
            if (i8 != 4) {
                // Skips the gap between digits by moving to the next set bit and then the next
                // unset one; this is not done after the last digit.
                i6 = tmVar.nextUnset(tmVar.nextSet(i6));
            }
        }
        if (stringBuilder.length() != 5) {
            throw CodeNotFoundException.getNotFoundInstance();
        }
        for (int i3 = 0; i3 < 10; i3++) {
            if (i7 == PARITY_PATTERNS[i3]) {
                String stringBuilder2 = stringBuilder.toString();
                int length = stringBuilder2.length();
                int sum = 0;
                // Worked example for "52495": positions 3 and 1 give 9 + 2 = 11, times 3 gives 33;
                // positions 4, 2 and 0 add 5 + 4 + 5 to give 47; 47 * 3 % 10 = 1, so the mask must
                // be found at index 1.
                for (int i9 = length - 2; i9 >= 0; i9 -= 2) {
                    sum += stringBuilder2.charAt(i9) - 48;
                }
                int checksum = sum * 3;
                for (int i10 = length - 1; i10 >= 0; i10 -= 2) {
                    checksum += stringBuilder2.charAt(i10) - 48;
                }
                if (checksum * 3 % 10 != i3) {
                    throw CodeNotFoundException.getNotFoundInstance();
                }
                EnumMap enumMap;
                String stringBuilder3 = stringBuilder.toString();
                if (stringBuilder3.length() == 5) {
                    char charAt = stringBuilder3.charAt(0);
                    String parseExtension2String;
                    priceParse: {
                        String currency;
                        // The first digit picks the price prefix: '5' gives "$", '0' gives the
                        // escaped symbol, and any other digit gives none. A leading '9' also
                        // checks three special codes before the normal parse.
                        if (charAt != '0') {
                            if (charAt != '5') {
                                currency = "";
                                if (charAt == '9') {
                                    if ("90000".equals(stringBuilder3)) {
                                        parseExtension2String = null;
                                        break priceParse;
                                    }
                                    if ("99991".equals(stringBuilder3)) {
                                        parseExtension2String = "0.00";
                                        break priceParse;
                                    }
                                    if ("99990".equals(stringBuilder3)) {
                                        parseExtension2String = "Used";
                                        break priceParse;
                                    }
                                }
                            } else {
                                currency = "$";
                            }
                        } else {
                            currency = "\u00a3";
                        }
                        // The last four digits are read as hundredths: "52495" gives 2495, then 24
                        // and 95, producing "$24.95".
                        int parseInt = Integer.parseInt(stringBuilder3.substring(1));
                        String valueOf = String.valueOf(parseInt / 100);
                        int hundredths = parseInt % 100;
                        String fraction = hundredths < 10 ? MapBuilder.withPrefix(hundredths, "0") : String.valueOf(hundredths);
                        parseExtension2String = new StringBuilder(currency).append(valueOf).append('.').append(fraction).toString();
                    }
                    // Only "90000" gives a null price, and in that case no metadata map is
                    // attached to the result.
                    if (parseExtension2String != null) {
                        enumMap = new EnumMap(ResultMetadataKey.class);
                        enumMap.put(ResultMetadataKey.SUGGESTED_PRICE, parseExtension2String);
                    } else {
                        enumMap = null;
                    }
                } else {
                    enumMap = null;
                }
                // The start point is the midpoint of iArr[0] and iArr[1], the end point is the
                // position after the fifth digit, and both lie on row i.
                ScanResult result = new ScanResult(stringBuilder3, null, new ScanPoint[]{new ScanPoint((iArr[0] + iArr[1]) / 2.0f, (float) i), new ScanPoint((float) i6, (float) i)}, CodeFormat.UPC_EAN_EXTENSION);
                if (enumMap != null) {
                    result.metadata = enumMap;
                }
                return result;
            }
        }
        throw CodeNotFoundException.getNotFoundInstance();
    }
}
