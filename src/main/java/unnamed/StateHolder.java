/*
 * Mutable box holding one StateEntry that code sharing the holder can read or replace.
 */
package unnamed;

public final class StateHolder {
    public StateEntry entry;
}
