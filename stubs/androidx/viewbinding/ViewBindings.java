// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: only what the
// project's view bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * @return the first direct child of rootView with the id, else the first such view in a
     * deeper level, or null
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return (T) child;
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            T found = findChildViewById(group.getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
