/*
 * Connects a job to its parent engine: a(cause) forwards a child's cancellation to the job's
 * childCancelled and returns its answer, while invoke calls the parent's parentCancelled with this
 * handle's job.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;

public final class ChildJobHandle extends AbstractCallback implements ChildHandle {
	public final Engine parentJob;

	public ChildJobHandle(Engine engine) {
		this.parentJob = engine;
	}

	@Override
	public final boolean a(Throwable cause) {
		return getJob().childCancelled(cause);
	}

	@Override
	public final boolean invokesOnCancel() {
		return true;
	}

	@Override
	public final void invoke(Throwable cause) {
		this.parentJob.parentCancelled(getJob());
	}
}
