package binding;

import android.view.View;
import android.view.ViewGroup;

/** View-binding lookup (androidx.viewbinding.ViewBindings.findChildViewById, not on the build). */
public final class Injection {
    private Injection() {
    }

    /** The first descendant of root (not root itself) with the id, or null. */
    public static View findChildView(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
