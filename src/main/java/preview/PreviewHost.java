package preview;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

/** The settings screen whose preview is showing now, and the view it draws into (null: the screen's own). */
public final class PreviewHost {
    private static WeakReference<Activity> host = new WeakReference<>(null);
    private static WeakReference<View> target = new WeakReference<>(null);

    private PreviewHost() {
    }

    public static void bind(Activity activity, View view) {
        host = new WeakReference<>(activity);
        target = new WeakReference<>(view);
    }

    public static Activity getHost() {
        return host.get();
    }

    public static View getTarget() {
        return target.get();
    }
}
