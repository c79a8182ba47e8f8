/*
 * Bit 1 of defaultsMask resets capacity to 0 and bit 2 resets the policy to SUSPEND; the capacity
 * then picks the channel. For example capacity 5 with DROP_OLDEST gives OverflowChannel(5,
 * DROP_OLDEST), while 5 with SUSPEND gives CapacityChannel(5).
 */
package unnamed;

/**
 * Picks the channel implementation for a capacity and overflow policy (a copy of a coroutines
 * library's internals), split out of ViewUtils.
 */
public final class ChannelFactory {
   // Special capacities: -2 buffered, -1 conflated, 0 rendezvous, Integer.MAX_VALUE unlimited
   public static CapacityChannel createChannel(int capacity, OverflowPolicy onOverflow, int defaultsMask) {
      if ((defaultsMask & 1) != 0) {
         capacity = 0;
      }
      if ((defaultsMask & 2) != 0) {
         onOverflow = OverflowPolicy.SUSPEND;
      }
      if (capacity != -2) {
         if (capacity != -1) {
            if (capacity != 0) {
               if (capacity != Integer.MAX_VALUE) {
                  if (onOverflow == OverflowPolicy.SUSPEND) {
                     return new CapacityChannel(capacity);
                  }
                  return new OverflowChannel(capacity, onOverflow);
               }
               return new CapacityChannel(Integer.MAX_VALUE);
            }
            if (onOverflow == OverflowPolicy.SUSPEND) {
               return new CapacityChannel(0);
            }
            // A rendezvous with a non-suspending policy becomes a one-slot buffer that applies
            // that policy.
            return new OverflowChannel(1, onOverflow);
         }
         if (onOverflow == OverflowPolicy.SUSPEND) {
            // Conflated is a one-slot buffer that drops the oldest value; any other policy is
            // reported and null is returned.
            return new OverflowChannel(1, OverflowPolicy.DROP_OLDEST);
         }
         ErrorReporter2.reportError("CONFLATED capacity cannot be used with non-default onBufferOverflow");
         return null;
      }
      if (onOverflow == OverflowPolicy.SUSPEND) {
         return new CapacityChannel(ChannelDefaults.defaultCapacity);
      }
      return new OverflowChannel(1, onOverflow);
   }
}
