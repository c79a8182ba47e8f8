/*
 * Decodes a QR symbol from a square BitGrid. decodeQr checks the size and tries decodeParsed; if
 * that fails it restores the grid, transposes it and tries once more as a mirrored read.
 * decodeParsed unmasks the grid in place, marks the function-pattern modules, reads the data
 * codewords in a zigzag, spreads them over error-correction blocks, corrects each block and parses
 * the mode segments into text. The grid and parser are shared and changed across both attempts.
 * decodeParsed needs an instance built with kind 24, whose target is the CallbackRouter that does
 * the correction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** QrDecoderParts, moved out of CallbackHub (library internals that the app does not call). */
public final class QrDecoderParts {
    /**
     * Chooses what target holds: 11 an empty AtomicReference, 20 a RepeatSchedule with
     * ScheduleDefaults.DEFAULT, 24 a CallbackRouter over GaloisField.QR_FIELD; any other kind
     * leaves target null.
     */
    public final int kind;
    public Object target;

    public QrDecoderParts(int i7) {
        this.kind = i7;
        switch (i7) {
            case 11:
                this.target = new AtomicReference<>(null);
                return;
            case 20:
                // getClass here and at the mask patterns only dereferences the value; the result
                // is unused.
                TimeUnit.MINUTES.getClass();
                RepeatSchedule repeatSchedule = new RepeatSchedule(ScheduleDefaults.DEFAULT);
                this.target = repeatSchedule;
                return;
            case 24:
                this.target = new CallbackRouter(GaloisField.QR_FIELD, 21);
                return;
            default:
                return;
        }
    }

    // Decodes a QR symbol; when that fails, retries on the mirrored image.
    public DecodeResult decodeQr(BitGrid bits, Map hints) {
        try {
            int dimension = bits.height;
            QrBitParser parser = new QrBitParser();
            int height = bits.height;
            // The side of a QR symbol is 4×version+17, so it is at least 21 and leaves remainder 1
            // when divided by 4: 25 passes (25 & 3 = 1), 24 and 17 fail. Only the height is
            // checked.
            if (height < 21 || (height & 3) != 1) {
                throw FormatDecodeException.getFormatInstance();
            }
            parser.bitGrid = bits;
            // The first attempt's errors are kept so that they, not the mirrored attempt's, are
            // thrown if both attempts fail.
            FormatDecodeException formatError = null;
            ChecksumMismatchException checksumError = null;
            try {
                return decodeParsed(parser, hints);
            } catch (FormatDecodeException e) {
                formatError = e;
            } catch (ChecksumMismatchException e) {
                checksumError = e;
            }
            ReadException mirroredError;
            try {
                // If the first attempt got as far as the format info, it left the grid unmasked;
                // flipping the same mask modules again (XOR) restores the grid as it was scanned.
                // A mask outside 0..7 throws IllegalArgumentException, which leaves through
                // sneakyThrow unchanged.
                FormatInfo formatInfo = (FormatInfo) parser.parsedFormatInfo;
                int i = 0;
                if (formatInfo != null) {
                    byte mask = formatInfo.dataMask;
                    if (mask < 0 || mask > 7) {
                        throw new IllegalArgumentException();
                    }
                    MaskPattern pattern = MaskPattern.VALUES[mask];
                    pattern.getClass();
                    // undo the data mask applied by the first attempt
                    for (int y = 0; y < dimension; y++) {
                        for (int x = 0; x < dimension; x++) {
                            if (pattern.isMasked(y, x)) {
                                bits.flip(x, y);
                            }
                        }
                    }
                }
                // Clears the version and format info the parser stored, and sets its mirror flag,
                // before reading both again.
                parser.parsedVersion = null;
                parser.parsedFormatInfo = null;
                parser.mirror = true;
                parser.readVersion();
                parser.readFormatInformation();
                int next;
                // Swaps each module (i, j) above the diagonal with (j, i) by flipping both when
                // they differ, which transposes the grid. For example, a set (0,3) and a clear
                // (3,0) become a clear (0,3) and a set (3,0).
                for (; i < bits.width; i = next) {
                    int j;
                    next = j = i + 1;
                    for (; j < dimension; j++) {
                        if (bits.get(i, j) != bits.get(j, i)) {
                            bits.flip(j, i);
                            bits.flip(i, j);
                        }
                    }
                }
                DecodeResult result = decodeParsed(parser, hints);
                // Only a success on the mirrored pass carries MirrorMetadata.
                result.metadata = new MirrorMetadata();
                return result;
            } catch (FormatDecodeException e) {
                mirroredError = e;
            } catch (ChecksumMismatchException e) {
                mirroredError = e;
            }
            // When both attempts fail, a format error from the first attempt wins, then its
            // checksum error, and only then the mirrored attempt's error.
            if (formatError != null) {
                throw formatError;
            }
            if (checksumError != null) {
                throw checksumError;
            }
            throw mirroredError;
        } catch (Throwable thrown) {
            // Rethrows any Throwable as it is, including the checked read exceptions, without
            // decodeQr having to declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Reads the codewords of an unmasked QR symbol, corrects them and decodes the segments.
    public DecodeResult decodeParsed(QrBitParser parser, Map hints) throws ChecksumMismatchException, FormatDecodeException {
        // Version and format info are each read twice. version and ecLevel choose the block layout
        // and the character-count widths, while readVersion gives the module layout. The two
        // versions are compared at the codeword-count check below.
        QrVersion version = parser.readVersion();
        EcLevel ecLevel = parser.readFormatInformation().ecLevel;
        FormatInfo formatInfo = parser.readFormatInformation();
        QrVersion readVersion = parser.readVersion();
        byte mask = formatInfo.dataMask;
        // A mask outside 0..7 skips all decoding and ends in FailureHelper.fail.
        if (mask >= 0 && mask <= 7) {
            MaskPattern pattern = MaskPattern.VALUES[mask];
            BitGrid bits = (BitGrid) parser.bitGrid;
            int dimension = bits.height;
            pattern.getClass();
            // Unmasks in place; the grid stays unmasked after the method returns, which decodeQr's
            // retry depends on.
            for (int y = 0; y < dimension; y++) {
                for (int x = 0; x < dimension; x++) {
                    if (pattern.isMasked(y, x)) {
                        bits.flip(x, y);
                    }
                }
            }
            // For version 2, base is 8 and size 25. farEdge is 17, so the regions beside the other
            // two finders start at column 17 and at row 17. The 9-module span covers each finder
            // together with its separator and format bits.
            int base = readVersion.number * 4;
            int size = base + 17;
            int totalCodewords = readVersion.totalCodewords;
            BitGrid functionPattern = new BitGrid(size, size);
            functionPattern.setRegion(0, 0, 9, 9);
            int farEdge = base + 9;
            functionPattern.setRegion(farEdge, 0, 8, 9);
            functionPattern.setRegion(0, farEdge, 9, 8);
            int[] centers = readVersion.alignmentCenters;
            int centerCount = centers.length;
            // Marks a 5×5 block around each pair of alignment centres. It skips the three pairs
            // that fall on finder corners: first/first, first/last and last/first.
            for (int x = 0; x < centerCount; x++) {
                int top = centers[x] - 2;
                for (int y = 0; y < centerCount; y++) {
                    if ((x != 0 || y != 0 && y != centerCount - 1) && (x != centerCount - 1 || y != 0)) {
                        functionPattern.setRegion(centers[y] - 2, top, 5, 5);
                    }
                }
            }
            // Row and column 6 hold the timing patterns between the finders. From version 7 on,
            // two 6×3 blocks near the far corners hold the version info.
            functionPattern.setRegion(6, 9, 1, base);
            functionPattern.setRegion(9, 6, base, 1);
            if (readVersion.number > 6) {
                int versionStart = base + 6;
                functionPattern.setRegion(versionStart, 0, 3, 6);
                functionPattern.setRegion(0, versionStart, 6, 3);
            }
            // Reads two-column strips from the right edge leftwards, alternating bottom-up and
            // top-down. Column 6 is stepped over so the vertical timing column is never read. Each
            // module that is not a function module adds one bit, most significant first, and every
            // 8 bits become a codeword.
            byte[] codewords = new byte[totalCodewords];
            int column;
            int lastIndex = column = dimension - 1;
            int readingUp = 1;
            int resultOffset = 0;
            int bitsRead = 0;
            int currentByte = 0;
            for (; column > 0; column -= 2) {
                if (column == 6) {
                    column--;
                }
                for (int count = 0; count < dimension; count++) {
                    int row;
                    if (readingUp != 0) {
                        row = lastIndex - count;
                    } else {
                        row = count;
                    }
                    for (int col = 0; col < 2; col++) {
                        int x = column - col;
                        if (!functionPattern.get(x, row)) {
                            bitsRead++;
                            currentByte <<= 1;
                            if (bits.get(x, row)) {
                                currentByte |= 1;
                            }
                            if (bitsRead == 8) {
                                codewords[resultOffset] = (byte) currentByte;
                                resultOffset++;
                                bitsRead = 0;
                                currentByte = 0;
                            }
                        }
                    }
                }
                readingUp ^= 1;
            }
            // A count that differs from the version's total means the layout was wrong, and that
            // is reported as a format error.
            if (resultOffset != totalCodewords) {
                throw FormatDecodeException.getFormatInstance();
            }
            // When the two version reads give different totals, decoding stops at
            // FailureHelper.fail.
            if (totalCodewords == version.totalCodewords) {
                EcBlockSet blockSet = version.ecBlocksByLevel[ecLevel.ordinal()];
                EcBlock[] ecBlocks = (EcBlock[]) blockSet.blocks;
                int ecPerBlock = blockSet.ecCodewordsPerBlock;
                int totalBlocks = 0;
                for (EcBlock ecBlock : ecBlocks) {
                    totalBlocks += ecBlock.count;
                }
                // Each block holds its data codewords followed by ecPerBlock error-correction
                // codewords. The blocks go in the order of the version's EC block groups.
                CodewordBlock[] blocks = new CodewordBlock[totalBlocks];
                int blockCount = 0;
                for (EcBlock ecBlock : ecBlocks) {
                    int j = 0;
                    while (j < ecBlock.count) {
                        int dataCodewords = ecBlock.dataCodewords;
                        byte[] blockBytes = new byte[ecPerBlock + dataCodewords];
                        blocks[blockCount] = new CodewordBlock(dataCodewords, blockBytes);
                        j++;
                        blockCount++;
                    }
                }
                // Blocks of the shorter length come first, and longerStart ends at the first
                // longer block. When all blocks are equal, the scan stops at the last block and
                // longerStart becomes totalBlocks. Example: lengths 33,33,34,34 with 18 EC each
                // give longerStart 2 and shorterData 15.
                int shorterLength = blocks[0].codewords.length;
                int longerStart;
                for (longerStart = totalBlocks - 1; longerStart >= 0 && blocks[longerStart].codewords.length != shorterLength; longerStart--) {}
                longerStart++;
                int shorterData = shorterLength - ecPerBlock;
                int rawOffset = 0;
                // Codewords were interleaved round-robin, so they are dealt back the same way.
                // First come shorterData rounds over every block, then one extra data codeword for
                // each longer block. In the example that is 60 plus 2.
                for (int k = 0; k < shorterData; k++) {
                    int j = 0;
                    while (j < blockCount) {
                        blocks[j].codewords[k] = codewords[rawOffset];
                        j++;
                        rawOffset++;
                    }
                }
                int longer = longerStart;
                while (longer < blockCount) {
                    blocks[longer].codewords[shorterData] = codewords[rawOffset];
                    longer++;
                    rawOffset++;
                }
                // The error-correction codewords follow in rounds; a longer block's index is
                // shifted by one past its extra data codeword. The example adds 18 rounds of 4,
                // for 134 codewords in all.
                int maxLength = blocks[0].codewords.length;
                for (; shorterData < maxLength; shorterData++) {
                    int j = 0;
                    while (j < blockCount) {
                        int index = j < longerStart ? shorterData : shorterData + 1;
                        blocks[j].codewords[index] = codewords[rawOffset];
                        j++;
                        rawOffset++;
                    }
                }
                int totalData = 0;
                for (int k = 0; k < totalBlocks; k++) {
                    totalData += blocks[k].dataCount;
                }
                byte[] resultBytes = new byte[totalData];
                int resultIndex = 0;
                for (int k = 0; k < totalBlocks; k++) {
                    CodewordBlock block = blocks[k];
                    byte[] blockCodewords = block.codewords;
                    int dataCount = block.dataCount;
                    int codewordLength = blockCodewords.length;
                    int[] codewordInts = new int[codewordLength];
                    // Bytes become unsigned ints for correction. correctErrors fixes them in
                    // place, and only the data part is copied back.
                    for (int m = 0; m < codewordLength; m++) {
                        codewordInts[m] = blockCodewords[m] & 0xff;
                    }
                    int ecCount = blockCodewords.length - dataCount;
                    int copied;
                    try {
                        ((CallbackRouter) this.target).correctErrors(codewordInts, ecCount);
                        copied = 0;
                    } catch (CorrectionException e) {
                        // An uncorrectable block is reported as a checksum mismatch, which lets
                        // decodeQr try the mirrored read.
                        throw ChecksumMismatchException.getChecksumInstance();
                    }
                    for (; copied < dataCount; copied++) {
                        blockCodewords[copied] = (byte) codewordInts[copied];
                    }
                    int n = 0;
                    while (n < dataCount) {
                        resultBytes[resultIndex] = blockCodewords[n];
                        n++;
                        resultIndex++;
                    }
                }
                BitReader reader = new BitReader(resultBytes);
                StringBuilder builder = new StringBuilder(50);
                ArrayList list = new ArrayList<>(1);
                int saSequence = -1;
                int saParity = -1;
                CharsetEci eci = null;
                boolean fnc1 = false;
                try {
                    QrMode mode;
                    QrMode terminator;
                    do {
                        // Fewer than 4 bits left counts as the terminator. Otherwise each 4-bit
                        // mode indicator picks how the segment after it is read.
                        mode = reader.available() < 4 ? QrMode.TERMINATOR : QrMode.forBits(reader.readBits(4));
                        terminator = QrMode.TERMINATOR;
                        if (mode != terminator) {
                            if (mode != QrMode.FNC1_FIRST_POSITION && mode != QrMode.FNC1_SECOND_POSITION) {
                                if (mode == QrMode.STRUCTURED_APPEND) {
                                    if (reader.available() < 16) {
                                        throw FormatDecodeException.getFormatInstance();
                                    }
                                    // Structured append carries an 8-bit sequence and an 8-bit
                                    // parity; both stay -1 if no such segment appears.
                                    saSequence = reader.readBits(8);
                                    saParity = reader.readBits(8);
                                } else if (mode == QrMode.ECI) {
                                    int first = reader.readBits(8);
                                    int eciValue;
                                    // The ECI number is 1, 2 or 3 bytes, told apart by its leading
                                    // bits: 0xxxxxxx gives 7 bits, 10xxxxxx plus one byte gives
                                    // 14, 110xxxxx plus two bytes gives 21. For example 0x81 then
                                    // 0x23 gives (1 << 8) | 0x23 = 291.
                                    if ((first & 0x80) == 0) {
                                        eciValue = first & 0x7f;
                                    } else {
                                        int rest;
                                        int high;
                                        if ((first & 0xc0) == 128) {
                                            rest = reader.readBits(8);
                                            high = (first & 0x3f) << 8;
                                        } else {
                                            if ((first & 0xe0) != 192) {
                                                throw FormatDecodeException.getFormatInstance();
                                            }
                                            rest = reader.readBits(16);
                                            high = (first & 0x1f) << 16;
                                        }
                                        eciValue = rest | high;
                                    }
                                    // An unknown ECI value is a format error. A known one sets the
                                    // charset that later byte segments are decoded with.
                                    eci = CharsetEci.getCharacterSetECIByValue(eciValue);
                                    if (eci == null) {
                                        throw FormatDecodeException.getFormatInstance();
                                    }
                                } else if (mode == QrMode.HANZI) {
                                    int subset = reader.readBits(4);
                                    int count = reader.readBits(mode.getCharacterCountBits(version));
                                    // Only subset 1 is decoded; for any other subset the count is
                                    // read but no characters are.
                                    if (subset == 1) {
                                        SegmentDecoder.decodeHanzi(reader, builder, count);
                                    }
                                } else {
                                    int count = reader.readBits(mode.getCharacterCountBits(version));
                                    if (mode == QrMode.NUMERIC) {
                                        SegmentDecoder.decodeNumeric(reader, builder, count);
                                    } else if (mode == QrMode.ALPHANUMERIC) {
                                        SegmentDecoder.decodeAlphanumeric(reader, builder, count, fnc1);
                                    } else if (mode == QrMode.BYTE) {
                                        SegmentDecoder.decodeByte(reader, builder, count, eci, list, hints);
                                    } else {
                                        if (mode != QrMode.KANJI) {
                                            throw FormatDecodeException.getFormatInstance();
                                        }
                                        SegmentDecoder.decodeKanji(reader, builder, count);
                                    }
                                }
                            } else {
                                // FNC1 in either position only sets the flag passed to later
                                // alphanumeric segments.
                                fnc1 = true;
                            }
                        }
                    } while (mode != terminator);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from reading or decoding the segments is
                    // reported as a format error.
                    throw FormatDecodeException.getFormatInstance();
                }
                String text = builder.toString();
                // byteSegments is null when the list stayed empty.
                ArrayList byteSegments = list.isEmpty() ? null : list;
                String ecLevelName = ecLevel.toString();
                // The result carries the corrected data bytes and the decoded text. It also
                // carries the EC level's name and the structured-append sequence and parity.
                return new DecodeResult(resultBytes, text, byteSegments, ecLevelName, saSequence, saParity);
            }
            FailureHelper.fail();
            return null;
        }
        FailureHelper.fail();
        return null;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
