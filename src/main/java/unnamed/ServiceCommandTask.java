/*
 * Runs one of two steps of a serial command queue kept in a ProcessorState. Mode 0 takes the head
 * of the intent list as the current command and handles it while holding a wake lock named after
 * its action and start id. Afterwards it always schedules mode 1 on the main executor, even when
 * handling throws. Mode 1 removes the finished head, then either reports the queue finished or
 * starts the next command.
 */
package unnamed;

import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public final class ServiceCommandTask implements Runnable {
    /**
     * 0 processes the head command; any other value runs the after-command step.
     */
    public final int mode;
    public final ProcessorState service;

    public ServiceCommandTask(ProcessorState processorState, int i) {
        this.mode = i;
        this.service = processorState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                synchronized (this.service.intents) {
                    ProcessorState processorState = this.service;
                    // Expects at least one queued intent; the head is only read here, and mode 1
                    // removes it once handling is done, which keeps it available for the equality
                    // check there.
                    processorState.currentIntent = (Intent) processorState.intents.get(0);
                }
                Intent intent = this.service.currentIntent;
                if (intent != null) {
                    String action = intent.getAction();
                    // The start id defaults to 0 when the intent lacks KEY_START_ID; e.g. action A
                    // with id 7 gives the wake-lock tag A (7).
                    int intExtra = this.service.currentIntent.getIntExtra("KEY_START_ID", 0);
                    WorkLogger.getInstance().getClass();
                    PowerManager.WakeLock createWakeLock = WakeLocks.createWakeLock(this.service.context, action + " (" + intExtra + ")");
                    try {
                        WorkLogger.getInstance().getClass();
                        createWakeLock.acquire();
                        ProcessorState processorState2 = this.service;
                        processorState2.commandProcessor.handleCommand(processorState2.currentIntent, intExtra, processorState2);
                    } catch (Throwable e) {
                        WorkLogger.getInstance().error(e, ProcessorState.TAG, "Unexpected error in onHandleIntent");
                    } finally {
                        WorkLogger.getInstance().getClass();
                        createWakeLock.release();
                        this.service.taskExecutor.getMainExecutor().execute(new ServiceCommandTask(this.service, 1));
                    }
                }
                return;
            default:
                ProcessorState processorState3 = this.service;
                WorkLogger.getInstance().getClass();
                ProcessorState.verifyThread();
                synchronized (processorState3.intents) {
                    if (processorState3.currentIntent != null) {
                        WorkLogger.getInstance().getClass();
                        // The removed head must equal the command just handled; any other intent
                        // at the head raises IllegalStateException.
                        if (!((Intent) processorState3.intents.remove(0)).equals(processorState3.currentIntent)) {
                            throw new IllegalStateException("Dequeue-d command is not the first.");
                        }
                        processorState3.currentIntent = null;
                    }
                    TaskQueueExecutor taskQueueExecutor = processorState3.taskExecutor.getSerialTaskExecutor();
                    AlarmCommandProcessor commandProcessor = processorState3.commandProcessor;
                    boolean noPendingCommands;
                    synchronized (commandProcessor.lock) {
                        noPendingCommands = commandProcessor.pendingCommands.isEmpty();
                    }
                    boolean completed = false;
                    // Finishing needs three empty queues: the processor's pending commands, the
                    // intent list and the serial executor's tasks, each read under its own lock
                    // where one exists.
                    if (noPendingCommands && processorState3.intents.isEmpty()) {
                        boolean noPendingTasks;
                        synchronized (taskQueueExecutor.lock) {
                            noPendingTasks = taskQueueExecutor.tasks.isEmpty();
                        }
                        if (noPendingTasks) {
                            WorkLogger.getInstance().getClass();
                            SystemAlarmService alarmService = processorState3.alarmService;
                            if (alarmService != null) {
                                // alarmService.a is called only when all queues are empty and a
                                // service is attached; completed is set even when none is
                                // attached.
                                alarmService.a();
                            }
                            completed = true;
                        }
                    }
                    // Otherwise, with intents still queued, the next command is started; when only
                    // pending commands or executor tasks remain, nothing is started here.
                    if (!completed && !processorState3.intents.isEmpty()) {
                        processorState3.processNextCommand();
                    }
                }
                return;
        }
    }
}
