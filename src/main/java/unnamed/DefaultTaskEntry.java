/*
 * Final subclass of TaskEntryBase that declares no members of its own.
 */
package unnamed;

public final class DefaultTaskEntry extends TaskEntryBase {}
