/*
 * Gives subclasses one shared static java.util.logging Logger named after LoggingBase.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class LoggingBase {
   public static final Logger LOGGER = Logger.getLogger(LoggingBase.class.getName());
}
