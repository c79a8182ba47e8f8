/*
 * Decides once, at construction, whether this job sits below a supervisor, and reports that
 * through isSupervisor. After initParentJob(null) it reads its own parent handle with a volatile
 * Unsafe read at Engine.parentHandleOffset, and reads each ancestor's handle the same way. The
 * first ancestor whose isSupervisor is true sets the flag. A handle that is not a ChildJobHandle
 * ends the walk with the flag false. handlesChildFailure answers true in every case.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CompletableJob;

import sun.misc.Unsafe;

public class CompletableJobImpl
        extends Engine
        implements CompletableJob
{
    /**
     * Written once in the constructor and not changed afterwards. Because isSupervisor returns it,
     * a job created under another instance whose flag is true also ends up true.
     */
    public final boolean hasSupervisorParent;

    @Override
    public final boolean handlesChildFailure()
    {
        return true;
    }

    @Override
    public final boolean isSupervisor()
    {
        return this.hasSupervisorParent;
    }

    public CompletableJobImpl()
    {
        super(true);
        boolean bool = true;
        initParentJob(null);
        Unsafe localUnsafe = UnsafeAccess.unsafe;
        long l = Engine.parentHandleOffset;
        ChildHandle localChildHandle = (ChildHandle)localUnsafe.getObjectVolatile(this, l);
        JobNode localJobNode;
        if (localChildHandle instanceof ChildJobHandle) {
            localJobNode = (ChildJobHandle)localChildHandle;
        } else {
            localJobNode = null;
        }
        if (localJobNode != null)
        {
            // walk up the parent chain until a parent reports true or the chain ends
            Engine localEngine = localJobNode.getJob();
            for (;;)
            {
                if (localEngine.isSupervisor())
                {
                    this.hasSupervisorParent = bool;
                    return;
                }
                ChildHandle localParentHandle = (ChildHandle)UnsafeAccess.unsafe.getObjectVolatile(localEngine, l);
                JobNode localParentNode;
                if (localParentHandle instanceof ChildJobHandle) {
                    localParentNode = (ChildJobHandle)localParentHandle;
                } else {
                    localParentNode = null;
                }
                if (localParentNode == null) {
                    break;
                }
                localEngine = localParentNode.getJob();
            }
        }
        // Reached when a handle, this job's own or an ancestor's, is not a ChildJobHandle and no
        // ancestor before it was a supervisor.
        bool = false;
        this.hasSupervisorParent = bool;
    }
}
