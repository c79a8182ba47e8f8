/*
 * Three load phases, declared in the order preview, success, done, which fixes their ordinal
 * values.
 */
package unnamed;

public enum LoadPhase
{
    PREVIEW,
    SUCCESS, 
    DONE;
}
