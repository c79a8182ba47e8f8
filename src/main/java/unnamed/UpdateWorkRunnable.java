/*
 * Runnable that stores an updated work spec in a WorkDatabase, built from the new spec with
 * several fields kept from the old one. It then replaces the tag rows for workSpecId with the
 * given set. When scheduleFurther is false, it also marks the spec scheduled with -1 and deletes
 * its stored progress.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkTagDao;

import java.util.LinkedHashSet;
import java.util.List;

public final class UpdateWorkRunnable implements Runnable {
    public final WorkDatabase database;
    public final hg4 workSpec;
    public final hg4 oldWorkSpec;
    public final List workSpecIds;
    public final String workSpecId;
    /**
     * A LinkedHashSet, so tags are inserted in the order they were added.
     */
    public final LinkedHashSet tags;
    public final boolean scheduleFurther;

    public UpdateWorkRunnable(WorkDatabase workDatabase, hg4 newWorkSpec, hg4 oldWorkSpec, List workSpecIds, String workSpecId, LinkedHashSet tags, boolean scheduleFurther) {
        this.database = workDatabase;
        this.workSpec = newWorkSpec;
        this.oldWorkSpec = oldWorkSpec;
        this.workSpecIds = workSpecIds;
        this.workSpecId = workSpecId;
        this.tags = tags;
        this.scheduleFurther = scheduleFurther;
    }

    @Override
    public final void run() {
        WorkDatabase workDatabase = this.database;
        String workSpecId = this.workSpecId;
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        WorkTagDao workTagDao = workDatabase.workTagDao();
        hg4 workSpec1 = this.oldWorkSpec;
        hg4 workSpec2 = this.workSpec;
        // Copy of the new spec with several values taken from the old one. Its t is the old spec's
        // t plus one.
        hg4 updated = hg4.b(workSpec2, null, workSpec1.b, workSpec1.k, workSpec1.n, workSpec1.s, workSpec1.t + 1, workSpec1.u, workSpec1.v, 4447229);
        // When the new spec's v is 1, its u carries over and v rises one more.
        if (workSpec2.v == 1) {
            updated.u = workSpec2.u;
            updated.v++;
        }
        // The spec row is written before the tags, all through DAOs from the same database.
        workSpecDao.updateWorkSpec(updated);
        // Deleting before inserting leaves exactly the given tags, so tags dropped from the set do
        // not linger.
        workTagDao.deleteByWorkSpecId(workSpecId);
        workTagDao.insertTags(workSpecId, this.tags);
        if (!this.scheduleFurther) {
            workSpecDao.markWorkSpecScheduled(workSpecId, -1L);
            workDatabase.workProgressDao().delete(workSpecId);
        }
    }
}
