/*
 * Six task states as enum constants, whose declaration order fixes each ordinal.
 */
package unnamed;

public enum TaskState2 {
    PENDING,
    RUNNING,
    WAITING_FOR_SIZE,
    COMPLETE,
    FAILED,
    CLEARED;

    TaskState2() {
    }
}
