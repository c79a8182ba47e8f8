package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public enum FragmentViewState
// This class represents the visibility state of a fragment's view.
{
	REMOVED,
	VISIBLE,
	GONE,
	INVISIBLE;

	public static FragmentViewState from(int n) {
		// 0, 8 and 4 are the View.VISIBLE, GONE and INVISIBLE constants; REMOVED is never produced
		// here.
		switch (n) {
			case 0:
				return VISIBLE;
			case 8:
				return GONE;
			case 4:
				return INVISIBLE;
			default:
				// Any other value is an unknown visibility
				Errors.illegalArgument(TextUtil.concat(n, "Unknown visibility "));
				return null;
		}
	}

	public void applyState(View view) {
		switch (this) {
			case VISIBLE:
				if (androidx.fragment.app.g.G(2)) {
					Objects.toString(view);
				}
				view.setVisibility(View.VISIBLE);
				return;
			case GONE:
				if (androidx.fragment.app.g.G(2)) {
					Objects.toString(view);
				}
				view.setVisibility(View.GONE);
				return;
			case INVISIBLE:
				if (androidx.fragment.app.g.G(2)) {
					Objects.toString(view);
				}
				view.setVisibility(View.INVISIBLE);
				return;
			// REMOVED only detaches the view from its parent, if it has one, and leaves its
			// visibility flag untouched.
			case REMOVED: {
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null) {
					if (androidx.fragment.app.g.G(2)) {
						view.toString();
						parent.toString();
					}
					parent.removeView(view);
				}
				break;
			}
			default:
				break;
		}
	}

	// This method returns the corresponding FragmentViewState for a given View object.
	public static FragmentViewState from(View view) {
		// A visible view with zero alpha counts as INVISIBLE, since nothing of it shows.
		return view.getAlpha() == 0.0f && view.getVisibility() == 0 ? INVISIBLE : from(view.getVisibility());
	}

}
