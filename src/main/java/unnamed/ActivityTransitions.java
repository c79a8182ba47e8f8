package unnamed;

import android.app.Activity;

public abstract class ActivityTransitions {

	// Overrides the transition animations of the given activity.
	public static void applyTransition(Activity context, int enterAnimation,
							   int exitAnimation) {
		// Enter and exit resource ids are forwarded unchanged, and the leading 1 is the same for
		// every call.
		context.overrideActivityTransition(1,
				enterAnimation, exitAnimation);
	}
}
