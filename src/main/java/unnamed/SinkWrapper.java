/*
 * Moves bytes from BufferedSource2 segments to a destination under a TimeoutWatchdog, in one of
 * two modes fixed by the constructor. Mode 1 copies segment bytes straight to an OutputStream,
 * checking the deadline before each copy and recycling emptied segments. Mode 0 wraps another
 * SinkWrapper and brackets every write, flush and close in timeout.enter() and timeout.exit(). If
 * the deadline has passed when exit() is called, the call ends with the watchdog's timeout
 * exception.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import okio.Sink;

public final class SinkWrapper implements Sink {
  public final TimeoutWatchdog timeout;
  /**
   * Holds an OutputStream in mode 1 or a SinkWrapper in mode 0, and each method casts it according
   * to mode.
   */
  public final Object sink;
  public final int mode;

  public SinkWrapper(OutputStream sink, TimeoutWatchdog timeout) {
    mode = 1;
    this.sink = sink;
    this.timeout = timeout;
  }

  public SinkWrapper(TimeoutWatchdog timeout, SinkWrapper sink) {
    mode = 0;
    this.timeout = timeout;
    this.sink = sink;
  }

  @Override
  public void write(BufferedSource2 source, long byteCount) throws IOException {
    switch (mode) {
      case 0:
        ApiClient.checkOffsetAndCount(source.size, 0L, byteCount);
        while (byteCount > 0L) {
          // Count how many bytes to write. This loop guarantees we split on a segment boundary.
          long toWrite = 0L;
          BufferSegment s = source.head;
          // Each chunk ends on a segment boundary and holds at least 0x10000 bytes (64 KiB),
          // unless fewer bytes remain. For example, with 8192-byte segments and byteCount 100000,
          // the first chunk is 65536 bytes and the second 34464.
          while (toWrite < 0x10000L) {
            int segmentSize = s.limit - s.pos;
            toWrite += segmentSize;
            if (toWrite >= byteCount) {
              toWrite = byteCount;
              break;
            }
            s = s.next;
          }

          // Emit one write() call.
          timeout.enter();
          try {
            try {
              ((SinkWrapper) sink).write(source, toWrite);
            } catch (IOException e) {
              // If the delegate fails and exit() reports that the deadline passed, the IOException
              // becomes the cause of a timeout exception. Otherwise it is rethrown unchanged.
              throw timeout.exit() ? timeout.newTimeoutException(e) : e;
            }
          } catch (Throwable e) {
            timeout.exit();
            throw e;
          }
          // A write that completed after the deadline still fails, with a timeout exception that
          // has no cause.
          if (timeout.exit()) throw timeout.newTimeoutException(null);
          byteCount -= toWrite;
        }
        return;
      default:
        ApiClient.checkOffsetAndCount(source.size, 0L, byteCount);
        while (byteCount > 0L) {
          // Checked before every segment copy, so a long write can stop between segments.
          this.timeout.throwIfReached();

          BufferSegment head = source.head;
          int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
          ((OutputStream) this.sink).write(head.data, head.pos, toCopy);

          head.pos += toCopy;
          byteCount -= toCopy;
          source.size -= toCopy;

          // A fully drained head segment is unlinked with pop() and handed to SegmentRecycler.
          if (head.pos == head.limit) {
            source.head = head.pop();
            SegmentRecycler.recycle(head);
          }
        }
    }
  }

  @Override
  public void flush() throws IOException {
    switch (mode) {
      case 0:
        timeout.enter();
        try {
          try {
            ((SinkWrapper) sink).flush();
          } catch (IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
          }
        } catch (Throwable e) {
          timeout.exit();
          throw e;
        }
        if (timeout.exit()) throw timeout.newTimeoutException(null);
        return;
      default:
        ((OutputStream) sink).flush();
    }
  }

  @Override
  public void close() throws IOException {
    switch (mode) {
      case 0:
        timeout.enter();
        try {
          try {
            ((SinkWrapper) sink).close();
          } catch (IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
          }
        } catch (Throwable e) {
          timeout.exit();
          throw e;
        }
        if (timeout.exit()) throw timeout.newTimeoutException(null);
        return;
      default:
        ((OutputStream) sink).close();
    }
  }

  @Override
  public BaseTimeout timeout() {
    return timeout;
  }

  @Override
  public String toString() {
    switch (mode) {
      case 0:
        return "AsyncTimeout.sink(" + (sink) + ")";
      default:
        // Mode 0's label names the timeout wrapper, and mode 1's label plain sink; both show the
        // wrapped destination.
        return "sink(" + sink + ")";
    }
  }
}
