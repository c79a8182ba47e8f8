package unnamed;

/**
 * Marker values of a job's state machine (a copy of a coroutines library's internals), split out
 * of ViewUtils.
 */
public final class JobSupportSymbols {
   public static final MetadataSource COMPLETING_ALREADY = new MetadataSource("COMPLETING_ALREADY", 1);
   public static final MetadataSource COMPLETING_WAITING_CHILDREN = new MetadataSource("COMPLETING_WAITING_CHILDREN", 1);
   public static final MetadataSource COMPLETING_RETRY = new MetadataSource("COMPLETING_RETRY", 1);
   public static final MetadataSource TOO_LATE_TO_CANCEL = new MetadataSource("TOO_LATE_TO_CANCEL", 1);
   public static final MetadataSource SEALED = new MetadataSource("SEALED", 1);
   public static final BoolFlag FALSE_FLAG = new BoolFlag(false);
   public static final BoolFlag TRUE_FLAG = new BoolFlag(true);
}
