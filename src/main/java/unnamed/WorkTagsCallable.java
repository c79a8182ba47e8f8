/*
 * Reads a work item's data from the WorkManager database: it appends every tag stored for the
 * given id to a caller-supplied list, then looks up and returns that item's WorkSpec. The tags are
 * collected first, so the list is filled even though only the spec is returned.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkTagDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

public final class WorkTagsCallable implements Callable {
    public final ArrayList tags;
    public final String workSpecId;
    public final WorkTagsOwner owner;

    public WorkTagsCallable(WorkTagsOwner workTagsOwner, ArrayList arrayList, String string) {
        this.owner = workTagsOwner;
        this.tags = arrayList;
        this.workSpecId = string;
    }

    @Override
    public final Object call() {
        Object object = this.owner.database;
        Object object2 = ((WorkDatabase)object).workTagDao();
        Object object3 = this.workSpecId;
        object2 = ((WorkTagDao)object2).getTagsForWorkSpecId((String)object3);
        object3 = this.tags;
        ((ArrayList)object3).addAll((Collection)object2);
        object = ((WorkDatabase)object).workSpecDao();
        object2 = this.workSpecId;
        // The WorkSpec lookup uses the same id as the tag query.
        return ((WorkSpecDao)object).getWorkSpec((String)object2);
    }
}
