package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

/**
 * Finds the end-of-central-directory record of a zip file (a copy of a library's zip reader),
 * split out of ChainedCalcUtils.
 */
public final class ZipCentralDirectoryFinder {
    /**
     * Scans backwards from the last possible record start until it finds the
     * end-of-central-directory signature. A file shorter than the 22-byte minimum record is
     * rejected first.
     */
    public static ZipEndRecord findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        long position = length - 22L;
        long stop = 0L;
        if (position < 0L) {
            StringBuilder message = new StringBuilder();
            message.append("File too short to be a zip file: ");
            message.append(file.length());
            throw new ZipException(message.toString());
        }

        // the record lies within the last 22 bytes plus a comment of at most 65535 bytes
        long earliest = length - 65558L;
        if (earliest >= 0L) {
            stop = earliest;
        }

        // readInt is big-endian and zip fields are little-endian, so both the signature and the
        // fields read below are byte-swapped.
        int signature = Integer.reverseBytes(101010256);

        do {
            file.seek(position);
            if (file.readInt() == signature) {
                // Skips disk number, central-directory start disk, entries on this disk and total
                // entries, 2 bytes each, to reach the size and offset fields.
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                ZipEndRecord record = new ZipEndRecord();
                // Masked to keep the 32-bit field unsigned once widened to long.
                record.centralDirectorySize = (long) Integer.reverseBytes(file.readInt()) & 4294967295L;
                record.centralDirectoryOffset = (long) Integer.reverseBytes(file.readInt()) & 4294967295L;
                return record;
            }

            --position;
        } while (position >= stop);

        XWPFPartFactory.throwZipError("End Of Central Directory signature not found");
        return null;
    }
}
