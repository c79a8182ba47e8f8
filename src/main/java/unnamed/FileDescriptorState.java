/*
 * Shared volatile state: a single instance slot, a flag, a count, and the /proc/self/fd directory.
 */
package unnamed;

import java.io.File;

public final class FileDescriptorState {
    public static volatile FileDescriptorState instance;
    public static final File fdDirectory = new File("/proc/self/fd");
    public volatile boolean flag;
    public volatile int count;
}
