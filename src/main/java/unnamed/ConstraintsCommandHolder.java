/*
 * Builds a constraints tracker from the work spec in the processor state's config and keeps it
 * alongside the caller's index.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHolder
{
    static
    {
        WorkLogger.tagWithPrefix("ConstraintsCmdHandler");
    }

    public final  ConstraintsTracker tracker;
    public final  int                index;

    public ConstraintsCommandHolder(Context context, MathFunction dispatcher, int i,
                                    ProcessorState workManagerImpl)
    {
        index = i;
        WorkSpec workSpec = workManagerImpl.config.workSpec;
        tracker = new ConstraintsTracker(workSpec);
    }
}
