/*
 * Three task states, declared in the order pending, running, finished.
 */
package unnamed;

public enum TaskState {

	PENDING,
	RUNNING,
	FINISHED
}
