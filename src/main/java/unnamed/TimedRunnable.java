/*
 * Abstract Runnable base holding a mutable delay and a repeating flag for subclasses.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
  public long delay;
  public boolean repeating;

  public TimedRunnable(long delay, boolean repeating) {
    this.delay = delay;
    this.repeating = repeating;
  }
}
