/*
 * An exception for a fragment being added to a ViewGroup that is not a FragmentContainerView; the
 * message names both, and getContainer exposes the container.
 */
package unnamed;

import android.view.ViewGroup;

public final class FragmentContainerException extends FragmentException {

    private final ViewGroup container;

    public FragmentContainerException(androidx.fragment.app.Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to add fragment " + fragment + " to container " + container
                + " which is not a FragmentContainerView");
        this.container = container;
    }

    public final ViewGroup getContainer() {
        return container;
    }
}
