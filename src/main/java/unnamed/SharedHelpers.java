/*
 * Holds two shared helper instances, created once when the class first loads.
 */
package unnamed;

public abstract class SharedHelpers {

  public static final PrimaryHelper primaryHelper = new PrimaryHelper();
  public static final Executors2 secondaryHelper = new Executors2(11);
}
