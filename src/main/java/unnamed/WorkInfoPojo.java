/*
 * A snapshot of one work item's id, state, output, timing, constraints, retry settings, schedule,
 * stop reason, tags and progress, with value equality over all seventeen fields. equals, hashCode
 * and toString each visit the fields in the same order as the constructor takes them.
 */
package unnamed;

import java.util.ArrayList;

public final class WorkInfoPojo {
  public final String workId;
  public final WorkInfoState state;
  public final OutputData output;
  public final long initialDelay;
  public final long intervalDuration;
  public final long flexDuration;
  public final WorkConstraints constraints;
  public final int runAttemptCount;
  public final WorkBackoffPolicy backoffPolicy;
  public final long backoffDelayDuration;
  public final long lastEnqueueTime;
  public final int periodCount;
  public final int generation;
  public final long nextScheduleTimeOverride;
  public final int stopReason;
  /**
   * final fixes only the reference. The constructor stores the given lists without copying them,
   * so later changes to those lists change this object's equality and hash.
   */
  public final ArrayList tags;
  public final ArrayList progress;

  public WorkInfoPojo(
    String workId,
    WorkInfoState state,
    OutputData output,
    long initialDelay,
    long intervalDuration,
    long flexDuration,
    WorkConstraints constraints,
    int runAttemptCount,
    WorkBackoffPolicy backoffPolicy,
    long backoffDelayDuration,
    long lastEnqueueTime,
    int periodCount,
    int generation,
    long nextScheduleTimeOverride,
    int stopReason,
    ArrayList tags,
    ArrayList progress
  )
  {
    // Each argument is stored as given, with no null or range checks.
    this.workId = workId;
    this.state = state;
    this.output = output;
    this.initialDelay = initialDelay;
    this.intervalDuration = intervalDuration;
    this.flexDuration = flexDuration;
    this.constraints = constraints;
    this.runAttemptCount = runAttemptCount;
    this.backoffPolicy = backoffPolicy;
    this.backoffDelayDuration = backoffDelayDuration;
    this.lastEnqueueTime = lastEnqueueTime;
    this.periodCount = periodCount;
    this.generation = generation;
    this.nextScheduleTimeOverride = nextScheduleTimeOverride;
    this.stopReason = stopReason;
    this.tags = tags;
    this.progress = progress;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof unnamed.WorkInfoPojo)) return false;
    unnamed.WorkInfoPojo that = (unnamed.WorkInfoPojo) other;

    // state and backoffPolicy are compared by identity with ==. workId and output go through
    // StringUtils2.areEqual. constraints, tags and progress call equals directly, so this object's
    // values for them must be non-null.
    return StringUtils2.areEqual(workId, that.workId)
        && state == that.state
        && StringUtils2.areEqual(output, that.output)
        && initialDelay == that.initialDelay
        && intervalDuration == that.intervalDuration
        && flexDuration == that.flexDuration
        && constraints.equals(that.constraints)
        && runAttemptCount == that.runAttemptCount
        && backoffPolicy == that.backoffPolicy
        && backoffDelayDuration == that.backoffDelayDuration
        && lastEnqueueTime == that.lastEnqueueTime
        && periodCount == that.periodCount
        && generation == that.generation
        && nextScheduleTimeOverride == that.nextScheduleTimeOverride
        && stopReason == that.stopReason
        && tags.equals(that.tags)
        && progress.equals(that.progress);
  }

  public int hashCode() {
    // Folds every field in with the 31 multiplier, and int overflow wraps silently. For example,
    // if result is 7 before initialDelay 5000 is added, the next value is 31 × 7 + 5000 = 5217,
    // since Long.hashCode(5000) is 5000. Every reference field is dereferenced here, so a null in
    // any of them throws NullPointerException.
    int result = workId.hashCode();
    result = 31 * result + state.hashCode();
    result = 31 * result + output.hashCode();
    result = 31 * result + Long.hashCode(initialDelay);
    result = 31 * result + Long.hashCode(intervalDuration);
    result = 31 * result + Long.hashCode(flexDuration);
    result = 31 * result + constraints.hashCode();
    result = 31 * result + Integer.hashCode(runAttemptCount);
    result = 31 * result + backoffPolicy.hashCode();
    result = 31 * result + Long.hashCode(backoffDelayDuration);
    result = 31 * result + Long.hashCode(lastEnqueueTime);
    result = 31 * result + Integer.hashCode(periodCount);
    result = 31 * result + Integer.hashCode(generation);
    result = 31 * result + Long.hashCode(nextScheduleTimeOverride);
    result = 31 * result + Integer.hashCode(stopReason);
    result = 31 * result + tags.hashCode();
    result = 31 * result + progress.hashCode();
    return result;
  }

  public String toString() {
    // workId is printed under the label "id"; every other label matches its field name.
    return "WorkInfoPojo("
        + "id=" + workId + ", "
        + "state=" + state + ", "
        + "output=" + output + ", "
        + "initialDelay=" + initialDelay + ", "
        + "intervalDuration=" + intervalDuration + ", "
        + "flexDuration=" + flexDuration + ", "
        + "constraints=" + constraints + ", "
        + "runAttemptCount=" + runAttemptCount + ", "
        + "backoffPolicy=" + backoffPolicy + ", "
        + "backoffDelayDuration=" + backoffDelayDuration + ", "
        + "lastEnqueueTime=" + lastEnqueueTime + ", "
        + "periodCount=" + periodCount + ", "
        + "generation=" + generation + ", "
        + "nextScheduleTimeOverride=" + nextScheduleTimeOverride + ", "
        + "stopReason=" + stopReason + ", "
        + "tags=" + tags + ", "
        + "progress=" + progress + ")";
  }
}
