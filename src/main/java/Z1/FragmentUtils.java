package Z1;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Fragment helpers of the widget settings screens. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Dismisses (for a dialog) and removes the fragment under the tag, if there is one. */
    public static void removeFragmentByTag(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
