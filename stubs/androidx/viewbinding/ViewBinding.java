// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: only what the
// project's view bindings call.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
