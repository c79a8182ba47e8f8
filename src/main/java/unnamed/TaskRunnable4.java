/*
 * Carries one long to a measurement component. Mode 0 passes it to a MeasurementTask; any other
 * mode resets the owner's event bus with it and clears the holder's pending task.
 */
package unnamed;

public final class TaskRunnable4 implements Runnable {
    public final MeasurementComponent target;
    public final int taskMode;
    public final long value;

    public TaskRunnable4(MeasurementComponent target, long value, int taskMode) {
        this.taskMode = taskMode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int taskType = this.taskMode;
        long delayTime = this.value;
        MeasurementComponent target = this.target;

        switch (taskType) {
            case 0:
                // In mode 0 the target must be a MeasurementTask, or the cast throws
                // ClassCastException.
                MeasurementTask task = (MeasurementTask) target;
                task.deliverValue(delayTime);
                return;

            default:
                MeasurementHolder holder = (MeasurementHolder) target;
                holder.owner.getEventBus().reset(delayTime);
                // The pending task is cleared only after the reset.
                holder.pendingTask = null;
        }
    }
}
