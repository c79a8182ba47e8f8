/*
 * Creates threads named "glide-<prefix>-thread-<n>" and passes itself to each GlideThread. With
 * the prefix "disk", the first two names are glide-disk-thread-0 and glide-disk-thread-1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class GlideThreadFactory implements ThreadFactory {
   public final boolean daemon;
   public final String namePrefix;
   public int threadCount;

   public GlideThreadFactory(String namePrefix, boolean daemon) {
      this.namePrefix = namePrefix;
      this.daemon = daemon;
   }

   @Override
   public final synchronized Thread newThread(Runnable runnable) {
      GlideThread thread = new GlideThread(this, runnable, "glide-" + this.namePrefix + "-thread-" + this.threadCount);
      this.threadCount++;
      return thread;
   }
}
