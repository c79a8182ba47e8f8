/*
 * Hands out the next id from a counter kept in the WorkDatabase preference table: kind 0 uses the
 * alarm-manager counter, any other kind the job-scheduler counter. Each call reads the stored long
 * (absent counts as 0), narrows it to int, returns it and stores that value plus one.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class NextIdCallable
    implements Callable
{

    public final int kind;
    public final PushMessageHandler owner;

    @Override
    public final Object call()
    {
        int i = 0;
        WorkDatabase workdatabase;
        Object obj;
        int j;
        int k;
        switch (kind)
        {
        case 0: // '\0'
            workdatabase = (WorkDatabase)owner.target;
            obj = workdatabase.preferenceDao().getLongValue("next_alarm_manager_id");
            if (obj != null)
            {
                k = (int)((Long) (obj)).longValue();
            } else
            {
                k = 0;
            }
            // At Integer.MAX_VALUE the increment would overflow, so the stored next id wraps to 0;
            // a stored 2147483647 is returned and 0 is written.
            j = k + 1;
            if (k == 0x7fffffff)
            {
                j = 0;
            }
            workdatabase.preferenceDao().insertPreference(new PreferenceEntry("next_alarm_manager_id", (long) j));
            return Integer.valueOf(k);

        default:
            workdatabase = (WorkDatabase)owner.target;
            obj = workdatabase.preferenceDao().getLongValue("next_job_scheduler_id");
            if (obj != null)
            {
                j = (int)((Long) (obj)).longValue();
            } else
            {
                j = 0;
            }
            k = j + 1;
            if (j == 0x7fffffff)
            {
                k = 0;
            }
            workdatabase.preferenceDao().insertPreference(new PreferenceEntry("next_job_scheduler_id", (long) k));
            i = j;
            // The upper bound holds for any int, so only a negative stored value fails here; then
            // 0 is returned and 1 is stored, so the next call returns 1.
            if (j >= 0 && j <= 0x7fffffff)
            {
                break;
            }
            i = 0;
            workdatabase.preferenceDao().insertPreference(new PreferenceEntry("next_job_scheduler_id", 1L));
            break;
        }
        return Integer.valueOf(i);
    }

    public NextIdCallable(PushMessageHandler pushmessagehandler, int i)
    {
        super();
        kind = i;
        owner = pushmessagehandler;
    }
}
