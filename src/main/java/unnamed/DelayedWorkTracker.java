/*
 * Keeps the WorkScheduler and CallbackHolder it is given, plus an initially empty map for pending
 * work. The static block calls WorkLogger.tagWithPrefix once, when the class loads.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
	public static final int FLAG_NONE = 0;
	public final WorkScheduler scheduler;
	public final CallbackHolder clock;
	/**
	 * Raw HashMap created empty in the constructor.
	 */
	public final HashMap pendingWork;

	static {
		WorkLogger.tagWithPrefix("DelayedWorkTracker");
	}

	public DelayedWorkTracker(WorkScheduler scheduler, CallbackHolder clock, MathFunction mathFunction) {
		this.scheduler = scheduler;
		this.clock = clock;
		this.pendingWork = new HashMap();
	}
}
