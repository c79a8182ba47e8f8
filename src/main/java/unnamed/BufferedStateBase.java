/*
 * Base state object that pairs a MessageQueue source with a TypedTable target and sets fixed
 * defaults: scale 1.0, one channel, enabled, depth 4 and offset 0.
 */
package unnamed;

public abstract class BufferedStateBase
{
    public static final StateThreadLocal threadLocal = new StateThreadLocal(0);
    public final double scale;
    public final boolean enabled;
    public final NumericArrays threadState;
    public MessageQueue source;
    public TypedTable target;
    public DoubleArrayHolder filter;
    public final int channels;
    public int depth;
    public int offset;
    
    public BufferedStateBase(final MessageQueue source, final TypedTable target) {
        this.source = source;
        this.target = target;
        // Fetched once here and kept in a final field, so the instance keeps this object even if
        // it is later used on another thread.
        this.threadState = (NumericArrays)BufferedStateBase.threadLocal.get();
        // Eight values, four 0.0 then four 1.0, handed over with length 8.
        this.filter = new DoubleArrayHolder(new double[] { 0.0, 0.0, 0.0, 0.0, 1.0, 1.0, 1.0, 1.0 }, 8);
        this.scale = 1.0;
        this.channels = 1;
        this.depth = 4;
        this.offset = 0;
        this.enabled = true;
    }
}
