package unnamed;

/** AztecDecoderParts, moved out of CallbackHub (library internals that the app does not call). */
public final class AztecDecoderParts {
    public final int kind;
    public Object target;

    public AztecDecoderParts(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static final String[] UPPER_TABLE = {"CTRL_PS", " ", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "CTRL_LL", "CTRL_ML", "CTRL_DL", "CTRL_BS"};
    public static final String[] LOWER_TABLE = {"CTRL_PS", " ", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "CTRL_US", "CTRL_ML", "CTRL_DL", "CTRL_BS"};
    public static final String[] MIXED_TABLE = {"CTRL_PS", " ", "\u0001", "\u0002", "\u0003", "\u0004", "\u0005", "\u0006",
            "\u0007", "\b", "\t", "\n", "\u000b", "\f", "\r", "\u001b", "\u001c", "\u001d", "\u001e", "\u001f", "@",
            "\\", "^", "_", "`", "|", "~", "\u007f", "CTRL_LL", "CTRL_UL", "CTRL_PL", "CTRL_BS"};
    public static final String[] PUNCT_TABLE = {"", "\r", "\r\n", ". ", ", ", ": ", "!", "\"", "#", "$", "%", "&", "'", "(", ")",
            "*", "+", ",", "-", ".", "/", ":", ";", "<", "=", ">", "?", "[", "]", "{", "}", "CTRL_UL"};
    public static final String[] DIGIT_TABLE = {"CTRL_PS", " ", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ",", ".",
            "CTRL_UL", "CTRL_US"};

    public static int readBits(boolean[] rawbits, int startIndex, int bitLength) {
        int ret = 0;
        for (int bitIndex = startIndex; bitIndex < startIndex + bitLength; ++bitIndex) {
            ret <<= 1;
            if (rawbits[bitIndex]) {
                ret |= 1;
            }
        }
        return ret;
    }

    // Reads the data layers of an Aztec symbol, corrects them and decodes the text.
    public DecodeResult decodeAztec(AztecDetection detection) throws FormatDecodeException {
        this.target = detection;
        BitGrid matrix = detection.bits;
        boolean compact = detection.compact;
        int layers = detection.layers;
        int baseMatrixSize = layers * 4;
        if (compact) {
            baseMatrixSize += 11;
        } else {
            baseMatrixSize += 14;
        }
        int[] alignmentMap = new int[baseMatrixSize];
        int rawLength = (layers * 16 + (compact ? 88 : 112)) * layers;
        boolean[] rawbits = new boolean[rawLength];
        if (compact) {
            for (int i = 0; i < baseMatrixSize; i++) {
                alignmentMap[i] = i;
            }
        } else {
            int half = baseMatrixSize / 2;
            int center = ((half - 1) / 15 * 2 + (baseMatrixSize + 1)) / 2;
            for (int i = 0; i < half; i++) {
                int newOffset = i / 15 + i;
                alignmentMap[half - i - 1] = center - newOffset - 1;
                alignmentMap[half + i] = newOffset + center + 1;
            }
        }
        int layer = 0;
        int rowOffset = 0;
        int wordSize;
        while (true) {
            wordSize = 12;
            if (layer >= layers) {
                break;
            }
            if (compact) {
                wordSize = 9;
            }
            int rowSize = IntMath.scaledOffset(layers, layer, 4, wordSize);
            int low = layer * 2;
            int high = baseMatrixSize - 1 - low;
            for (int j = 0; j < rowSize; j++) {
                int columnOffset = j * 2;
                for (int k = 0; k < 2; k++) {
                    int lowK = low + k;
                    int mappedLowK = alignmentMap[lowK];
                    int lowJ = low + j;
                    rawbits[rowOffset + columnOffset + k] = matrix.get(mappedLowK, alignmentMap[lowJ]);
                    int mappedLowJ = alignmentMap[lowJ];
                    int highK = high - k;
                    rawbits[rowSize * 2 + rowOffset + columnOffset + k] = matrix.get(mappedLowJ, alignmentMap[highK]);
                    int mappedHighK = alignmentMap[highK];
                    int highJ = high - j;
                    rawbits[rowSize * 4 + rowOffset + columnOffset + k] = matrix.get(mappedHighK, alignmentMap[highJ]);
                    rawbits[rowSize * 6 + rowOffset + columnOffset + k] = matrix.get(alignmentMap[highJ], alignmentMap[lowK]);
                }
            }
            rowOffset += rowSize * 8;
            layer++;
        }
        AztecDetection current = (AztecDetection) this.target;
        int currentLayers = current.layers;
        GaloisField field;
        if (currentLayers <= 2) {
            field = GaloisField.DATA_6_FIELD;
            wordSize = 6;
        } else if (currentLayers <= 8) {
            field = GaloisField.DATA_8_FIELD;
            wordSize = 8;
        } else if (currentLayers <= 22) {
            field = GaloisField.DATA_10_FIELD;
            wordSize = 10;
        } else {
            field = GaloisField.DATA_12_FIELD;
        }
        int dataWords = current.dataBlocks;
        int numCodewords = rawLength / wordSize;
        if (numCodewords < dataWords) {
            throw FormatDecodeException.getFormatInstance();
        }
        int offset = rawLength % wordSize;
        int ecWords = numCodewords - dataWords;
        int[] codewords = new int[numCodewords];
        int index = 0;
        while (index < numCodewords) {
            codewords[index] = readBits(rawbits, offset, wordSize);
            index++;
            offset += wordSize;
        }
        int limit;
        int allOnes;
        int checked;
        int stuffedBits;
        try {
            new CallbackRouter(field, 21).correctErrors(codewords, ecWords);
            limit = 1 << wordSize;
            allOnes = limit - 1;
            checked = 0;
            stuffedBits = 0;
        } catch (CorrectionException e) {
            throw FormatDecodeException.getFormatInstance();
        }
        for (; checked < dataWords; checked++) {
            int dataWord = codewords[checked];
            if (dataWord == 0 || dataWord == allOnes) {
                throw FormatDecodeException.getFormatInstance();
            }
            if (dataWord == 1 || dataWord == limit - 2) {
                stuffedBits++;
            }
        }
        int endIndex = dataWords * wordSize - stuffedBits;
        boolean[] correctedBits = new boolean[endIndex];
        int bitIndex = 0;
        for (int i = 0; i < dataWords; i++) {
            int dataWord = codewords[i];
            if (dataWord != 1 && dataWord != limit - 2) {
                int bit = wordSize - 1;
                while (bit >= 0) {
                    int nextIndex = bitIndex + 1;
                    correctedBits[bitIndex] = (dataWord & 1 << bit) != 0;
                    bit--;
                    bitIndex = nextIndex;
                }
            } else {
                Arrays.fill(correctedBits, bitIndex, bitIndex + wordSize - 1, dataWord > 1);
                bitIndex = wordSize - 1 + bitIndex;
            }
        }
        AztecTable table = AztecTable.UPPER;
        StringBuilder builder = new StringBuilder(20);
        AztecTable latchTable = table;
        int position = 0;
        while (position < endIndex) {
            AztecTable nextTable = AztecTable.BINARY;
            if (table == nextTable) {
                if (endIndex - position >= 5) {
                    int length = readBits(correctedBits, position, 5);
                    int readPosition = position + 5;
                    if (length == 0) {
                        if (endIndex - readPosition < 11) {
                            break;
                        }
                        length = readBits(correctedBits, readPosition, 11) + 31;
                        readPosition = position + 16;
                    }
                    int charCount = 0;
                    while (true) {
                        if (charCount >= length) {
                            position = readPosition;
                            break;
                        }
                        if (endIndex - readPosition < 8) {
                            position = endIndex;
                            break;
                        }
                        builder.append((char) readBits(correctedBits, readPosition, 8));
                        readPosition += 8;
                        charCount++;
                    }
                    table = latchTable;
                    continue;
                }
            } else {
                AztecTable digitTable = AztecTable.DIGIT;
                int size;
                if (table == digitTable) {
                    size = 4;
                } else {
                    size = 5;
                }
                if (endIndex - position >= size) {
                    int code = readBits(correctedBits, position, size);
                    position += size;
                    String s;
                    switch (table) {
                        case UPPER:
                            s = UPPER_TABLE[code];
                            break;
                        case LOWER:
                            s = LOWER_TABLE[code];
                            break;
                        case MIXED:
                            s = MIXED_TABLE[code];
                            break;
                        case PUNCT:
                            s = PUNCT_TABLE[code];
                            break;
                        case DIGIT:
                            s = DIGIT_TABLE[code];
                            break;
                        default:
                            ErrorReporter2.reportError("Bad table");
                            return null;
                    }
                    if (s.startsWith("CTRL_")) {
                        char charAt = s.charAt(5);
                        if (charAt != 'B') {
                            if (charAt != 'D') {
                                if (charAt != 'P') {
                                    if (charAt != 'L') {
                                        if (charAt != 'M') {
                                            nextTable = AztecTable.UPPER;
                                        } else {
                                            nextTable = AztecTable.MIXED;
                                        }
                                    } else {
                                        nextTable = AztecTable.LOWER;
                                    }
                                } else {
                                    nextTable = AztecTable.PUNCT;
                                }
                            } else {
                                nextTable = digitTable;
                            }
                        }
                        // a latch ("L") switches for good, a shift only for the next character
                        if (s.charAt(6) == 'L') {
                            table = nextTable;
                            latchTable = table;
                            continue;
                        }
                        table = nextTable;
                        continue;
                    }
                    builder.append(s);
                    table = latchTable;
                    continue;
                }
            }
            break;
        }
        String s = builder.toString();
        return new DecodeResult(null, s, null, null);
    }
}
