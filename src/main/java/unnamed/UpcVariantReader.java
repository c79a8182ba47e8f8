/*
 * Decodes one-dimensional product barcodes in four variants on top of UPCEANReader, which calls
 * back into decodeMiddle, decodeEnd and checkChecksum. The variant set in the constructor picks
 * the branch in each override and the format that is reported. Variants 0 to 2 read their digits
 * here, using a four-slot counter array held in scratch that every decode reuses. Variant 3 holds
 * an EAN-13 reader in scratch instead, lets it do the decoding, and rewrites its result as UPC-A.
 */
package unnamed;

import java.util.Map;

/**
 * Reader for EAN-13 (variant 0), UPC-E (1), EAN-8 (2) and UPC-A (3).
 */
public final class UpcVariantReader extends UPCEANReader {
    /**
     * Indexed by leading digit. The entry equal to the six-bit parity mask built in the EAN-13
     * branch of decodeMiddle gives the first digit, which is inserted from the table index rather
     * than read from the row.
     */
    public static final int[] firstDigitEncodings = new int[]{0, 11, 13, 14, 19, 25, 28, 21, 22, 26};

    /**
     * End guard that decodeEnd searches for in UPC-E: six runs of equal width.
     */
    public static final int[] guardPattern = new int[]{1, 1, 1, 1, 1, 1};

    /**
     * Two rows of parity masks for UPC-E. The index of the matching row becomes the leading
     * number-system digit, and the index of the matching column becomes the appended last digit.
     */
    public static final int[][] digitEncodings = new int[][] { new int[] { 56, 52, 50, 49, 44, 38, 35, 42, 41, 37 }, new int[] { 7, 11, 13, 14, 19, 25, 28, 21, 22, 26 }

    };

    public final int variant;
    /**
     * For variants 0 to 2 this holds an int[4] of bar widths that each decodeDigit call
     * overwrites. For variant 3 it holds the wrapped variant-0 reader.
     */
    public final Object scratch;

    // A UPC-A result is an EAN-13 result whose leading digit is '0'.
    public static Result convertToUpcA(Result result) throws FormatException {
        String s = result.text;
        // Any other leading digit cannot be given as UPC-A and is rejected with FormatException.
        // For the text 0123456789012, the result text becomes 123456789012.
        if (s.charAt(0) == '0') {
            return new Result(s.substring(1), null, result.resultPoints, BarcodeFormat.UPC_A);
        } else {
            throw FormatException.getFormatInstance();
        }
    }

    public UpcVariantReader(int variant) {
        super();

        this.variant = variant;
        // Variant 3 gets its own variant-0 reader. Every other variant gets a four-slot counter
        // array.
        this.scratch = switch (variant) {
            case 1 -> new int[4];
            case 2 -> new int[4];
            case 3 -> new UpcVariantReader(0);
            default -> new int[4];
        };
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints) throws NotFoundException, FormatException {
        // Variant 3 runs the whole decode on the wrapped EAN-13 reader and converts the result
        // once it comes back. The two decodeRow overrides below follow the same route.
        return switch (variant) {
            case 3 ->
                    convertToUpcA(((UpcVariantReader) (scratch)).decode(image, hints));
            default -> super.decode(image, hints);
        };
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map hints)
            throws ChecksumException, NotFoundException, FormatException {
        return switch (variant) {
            case 3 ->
                    convertToUpcA(((UpcVariantReader) (scratch)).decodeRow(rowNumber, row, hints));
            default -> super.decodeRow(rowNumber, row, hints);
        };
    }

    @Override
    public boolean checkChecksum(String s) throws FormatException {
        return switch (variant) {
            case 1 -> {
                char[] digits = new char[6];
                // Expands the eight-character UPC-E text into twelve-digit UPC-A form and checks
                // that form, so s needs at least eight characters. The sixth payload digit decides
                // where the zeros go. For example, 01234565 gives the digits 123456, whose last
                // digit 6 takes the default branch, producing 0 + 12345 + 0000 + 6 + check digit 5
                // = 012345000065.
                s.getChars(1, 7, digits, 0);
                StringBuilder builder = new StringBuilder(12);
                builder.append(s.charAt(0));

                switch(digits[5]) {
                    case '0':
                    case '1':
                    case '2':
                        builder.append(digits, 0, 2);
                        builder.append(digits[5]);
                        builder.append("0000");
                        builder.append(digits, 2, 3);
                        break;
                    // When the last digit is 3, the payload 123453 expands to 123, then 00000,
                    // then 45.
                    case '3':
                        builder.append(digits, 0, 3);
                        builder.append("00000");
                        builder.append(digits, 3, 2);
                        break;
                    // When the last digit is 4, the payload 123454 expands to 1234, then 00000,
                    // then 5.
                    case '4':
                        builder.append(digits, 0, 4);
                        builder.append("00000");
                        builder.append(digits[4]);
                        break;
                    default:
                        builder.append(digits, 0, 5);
                        builder.append("0000");
                        builder.append(digits[5]);
                }

                builder.append(s.charAt(7));
                yield super.checkChecksum(builder.toString());
            }
            default -> super.checkChecksum(s);
        };
    }

    @Override
    public int[] decodeEnd(BitArray row, int endStart) throws NotFoundException {
        return switch (variant) {
            case 1 -> {
                int[] counters = new int[6];
                // Searches for guardPattern starting at endStart, using a fresh six-slot counter
                // array.
                yield UPCEANReader.findGuardPattern(row, endStart, true, guardPattern, counters);
            }
            default -> super.decodeEnd(row, endStart);
        };

    }

    @Override
    public final int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException {
        return switch (variant) {
            // EAN-13
            case 0 -> {
                int[] counters = (int[]) scratch;
                // The counters are cleared first because the same array is reused on every call.
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int end = row.size;
                int offset = startRange[1];
                int parity = 0;

                // The loop stops early if the row runs out, which leaves fewer than six digits
                // appended.
                for (int i = 0; i < 6 && offset < end; ++i) {
                    int bestMatch = UPCEANReader.decodeDigit(row, counters, offset, UPCEANReader.L_AND_G_PATTERNS);
                    result.append((char) (bestMatch % 10 + '0'));

                    for (int counter : counters) {
                        offset += counter;
                    }

                    // A match at index 10 or higher came from the second half of the combined
                    // table, and digit i then sets bit 5 - i. For example, matches 3, 12, 1, 15,
                    // 16, 7 append the digits 321567 and build the mask 16 + 4 + 2 = 22.
                    if (bestMatch >= 10) {
                        parity |= 1 << 5 - i;
                    }
                }

                for (int digit = 0; digit < 10; ++digit) {
                    if (parity == firstDigitEncodings[digit]) {
                        result.insert(0, (char) ('0' + digit));
                        // The middle guard is located from the point where the sixth digit ended.
                        // The right half is read after the guard and matched against L_PATTERNS
                        // only.
                        int[] middleRange = UPCEANReader.findGuardPattern(row, offset, true, UPCEANReader.MIDDLE_PATTERN, new int[5]);
                        offset = middleRange[1];

                        for (int i = 0; i < 6 && offset < end; ++i) {
                            int bestMatch = UPCEANReader.decodeDigit(row, counters, offset, UPCEANReader.L_PATTERNS);
                            result.append((char) ('0' + bestMatch));

                            for (int counter : counters) {
                                offset += counter;
                            }
                        }

                        yield offset;
                    }
                }

                // A mask that equals no table entry means no leading digit can be derived, so the
                // row is rejected.
                throw NotFoundException.getNotFoundInstance();
            }
            // UPC-E
            case 1 -> {
                int[] counters = (int[]) scratch;
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int end = row.size;
                int offset = startRange[1];
                int parity = 0;

                for (int i = 0; i < 6 && offset < end; ++i) {
                    int bestMatch = UPCEANReader.decodeDigit(row, counters, offset, UPCEANReader.L_AND_G_PATTERNS);
                    result.append((char) ('0' + bestMatch % 10));

                    for (int counter : counters) {
                        offset += counter;
                    }

                    if (bestMatch >= 10) {
                        parity |= 1 << 5 - i;
                    }
                }

                // Row 0 is tried before row 1, so a mask found in both rows would resolve to
                // number system 0. The result becomes the number system, six digits, then the
                // matched column digit, which checkChecksum reads at index 7.
                for (int numberSystem = 0; numberSystem <= 1; ++numberSystem) {
                    for (int digit = 0; digit < 10; ++digit) {
                        if (parity == digitEncodings[numberSystem][digit]) {
                            result.insert(0, (char) ('0' + numberSystem));
                            result.append((char) (48 + digit));
                            yield offset;
                        }
                    }
                }

                throw NotFoundException.getNotFoundInstance();

            }
            case 2 -> {
                // EAN-8
                int[] scratch = (int[]) this.scratch;
                scratch[0] = 0;
                scratch[1] = 0;
                scratch[2] = 0;
                scratch[3] = 0;
                int rowOffset = row.size;
                int offset = startRange[1];

                // EAN-8 reads four left digits, a middle guard and four right digits, all matched
                // against L_PATTERNS alone, so no parity is collected.
                for (int i = 0; i < 4 && offset < rowOffset; i++) {
                    int bestMatch = UPCEANReader.decodeDigit(row, scratch, offset, UPCEANReader.L_PATTERNS);
                    result.append((char) ('0' + bestMatch));

                    for (int counter : scratch) {
                        offset += counter;
                    }
                }

                int[] middleRange = UPCEANReader.findGuardPattern(row, offset, true, UPCEANReader.MIDDLE_PATTERN, new int[5]);
                offset = middleRange[1];

                for (int i = 0; i < 4 && offset < rowOffset; i++) {
                    int bestMatch = UPCEANReader.decodeDigit(row, scratch, offset, UPCEANReader.L_PATTERNS);
                    result.append((char) ('0' + bestMatch));
                    for (int counter : scratch) {
                        offset += counter;
                    }
                }
                yield offset;
            }
            // For variant 3, scratch is the wrapped reader, and it decodes the middle as EAN-13.
            default ->
                ((UpcVariantReader) scratch).decodeMiddle(row, startRange, result);
        };
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, int[] startGuardRange, Map hints)
            throws ChecksumException, NotFoundException, FormatException {
        return switch (variant) {
            case 3 ->
                    convertToUpcA(((UpcVariantReader) (scratch)).decodeRow(rowNumber, row, startGuardRange, hints));
            default -> super.decodeRow(rowNumber, row, startGuardRange, hints);
        };
    }

    @Override
    public final BarcodeFormat getBarcodeFormat() {
        return switch (variant) {
            case 0 -> BarcodeFormat.EAN_13;
            case 1 -> BarcodeFormat.UPC_E;
            case 2 -> BarcodeFormat.EAN_8;
            // Every variant other than 0, 1 and 2 reports UPC_A.
            default -> BarcodeFormat.UPC_A;
        };
    }

}
