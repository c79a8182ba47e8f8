/*
 * Abstract subclass of AppUtil that adds no members of its own.
 */
package unnamed;

public abstract class BaseWrapper extends AppUtil {}
