/*
 * Maps a whole file read-only into memory, and writes a buffer out to a file. Each method opens a
 * RandomAccessFile and its channel and closes both whether or not the operation succeeds. Errors
 * during closing are swallowed, so only the original failure is thrown to the caller.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class MemoryMapUtil {
    /**
     * Position used to rewind a buffer before it is written.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        new AtomicReference<>();
    }

    public static MappedByteBuffer mapFile(File file) throws IOException {
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        MappedByteBuffer mappedBuffer;
        try {
            long length = file.length();
            // FileChannel.map cannot map more than Integer.MAX_VALUE bytes, so larger files fail
            // early with a clear message.
            if (length > 2147483647L) {
                throw new IOException("File too large to map into memory");
            }
            // File.length also returns 0 for a file that does not exist, so missing files fail
            // here too.
            if (length == 0) {
                throw new IOException("File unsuitable for memory mapping");
            }
            randomAccessFile = new RandomAccessFile(file, "r");
            fileChannel = randomAccessFile.getChannel();
            // load reads the contents into physical memory up front; a mapping stays valid after
            // its channel is closed, so the buffer can be returned after the closes below.
            mappedBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, length).load();
        } catch (Throwable th) {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        try {
            fileChannel.close();
        } catch (IOException unused3) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException unused4) {
        }
        return mappedBuffer;
    }

    public static void writeBuffer(ByteBuffer byteBuffer, File file) throws IOException {
        // Rewinds to position 0 so the buffer is written from its start up to its limit, whatever
        // position it had before.
        byteBuffer.position(ZERO);
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            // Mode "rw" creates the file if it is absent and does not truncate it, so bytes beyond
            // the buffer's length in an existing file remain.
            randomAccessFile = new RandomAccessFile(file, "rw");
            fileChannel = randomAccessFile.getChannel();
            fileChannel.write(byteBuffer);
            // Forces the written content, but not the file metadata, to storage before the file is
            // closed.
            fileChannel.force(false);
            fileChannel.close();
            randomAccessFile.close();
        } catch (Throwable th) {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        // These closes repeat the ones in the try block; closing an already closed channel or file
        // has no effect.
        try {
            fileChannel.close();
        } catch (IOException unused3) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException unused4) {
        }
    }
}
