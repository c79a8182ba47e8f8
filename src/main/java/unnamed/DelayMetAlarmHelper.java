/*
 * Each alarm is tied to one generation of a work item through a system id kept in the
 * WorkDatabase. scheduleDelayAlarm reuses the stored id, or allocates and saves a new one, and
 * then sets the alarm. The system id is also the PendingIntent request code, so cancelling and
 * setting address the same intent.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.SystemIdInfoDao;

/**
 * Schedules and cancels the alarms that deliver {@code ACTION_DELAY_MET} for delayed work.
 */
public abstract class DelayMetAlarmHelper {
    /**
     * Alarms are scheduled as {@link AlarmManager#RTC_WAKEUP}.
     */
    public static final int ALARM_TYPE;

    static {
        ALARM_TYPE = AlarmManager.RTC_WAKEUP;
        // Runs once when the class loads; its return value is not kept.
        WorkLogger.tagWithPrefix("Alarms");
    }

    public static void scheduleDelayAlarm(
            Context context,
            WorkDatabase workDatabase,
            WorkGenerationalId id,
            long triggerAt) {
        SystemIdInfoDao idInfoDao = workDatabase.systemIdInfoDao();
        SystemIdInfo idInfo = idInfoDao.getSystemIdInfo(id);
        // Reusing the stored id keeps the request code stable, so the old alarm for this work
        // generation is cancelled and replaced rather than left running next to a new one.
        if (idInfo != null) {
            int systemId = idInfo.systemId;
            cancelDelayAlarm(context, id, systemId);
            setAlarm(context, id, systemId, triggerAt);
        } else {
            PushMessageHandler idGenerator = new PushMessageHandler(workDatabase);
            // The next id is drawn inside a database transaction, and the mapping from work spec
            // id and generation to that id is saved before the alarm is set, so a later call finds
            // it and takes the reuse branch.
            Object nextId = workDatabase.runInTransaction(new NextIdCallable(idGenerator, 0));
            int systemId = ((Number) nextId).intValue();
            idInfoDao.insertSystemIdInfo(new SystemIdInfo(id.workSpecId, id.generation, systemId));
            setAlarm(context, id, systemId, triggerAt);
        }
    }

    public static void cancelDelayAlarm(
            Context context,
            WorkGenerationalId id,
            int systemId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String handlerTag = AlarmCommandHandler.LOG_TAG;
        Intent alarmIntent = new Intent(context, SystemAlarmService.class);
        alarmIntent.setAction("ACTION_DELAY_MET");
        AlarmCommandHandler.putWorkGenerationalId(alarmIntent, id);
        // FLAG_NO_CREATE makes getService return null when no matching PendingIntent exists, so
        // cancelling an alarm that was never set does nothing. Matching uses systemId as the
        // request code together with the intent's action and target service.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                systemId,
                alarmIntent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            WorkLogger.getInstance();
            // These two calls produce values that are discarded; the cancel below does not depend
            // on them.
            id.toString();
            alarmManager.cancel(pendingIntent);
        }
    }

    private static void setAlarm(
            Context context,
            WorkGenerationalId id,
            int systemId,
            long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String handlerTag = AlarmCommandHandler.LOG_TAG;
        Intent alarmIntent = new Intent(context, SystemAlarmService.class);
        alarmIntent.setAction("ACTION_DELAY_MET");
        AlarmCommandHandler.putWorkGenerationalId(alarmIntent, id);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so the work id written above is the one delivered. FLAG_IMMUTABLE keeps
        // receivers from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                systemId,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // If the alarm service is unavailable, nothing is scheduled and no error is raised.
        if (alarmManager != null) {
            AlarmScheduler.schedule(alarmManager, ALARM_TYPE, triggerAt, pendingIntent);
        }
    }
}
