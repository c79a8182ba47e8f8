// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime), which no registry
// serves here: the one member the app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
