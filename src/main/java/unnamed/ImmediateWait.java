package unnamed;

/**
 * A {@link TimedTask} that ignores every setting applied to it.
 */
public final class ImmediateWait extends TimedTask {
  @Override
  public void reset() {
    // no-op
  }

  @Override
  public TimedTask withDelay(final long delay) {
    // Ignores the delay and returns this instance, so chained calls continue unchanged.
    return this;
  }

  @Override
  public TimedTask withMillis(final long delayInMillis) {
    return this;
  }
}
