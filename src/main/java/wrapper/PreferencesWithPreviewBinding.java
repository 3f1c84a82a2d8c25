package wrapper;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding of the preferences_with_preview layout (MonthByWeekPreviewFragment): its root and the
 * preview canvas above the settings list.
 */
public final class PreferencesWithPreviewBinding {
    public final RelativeLayout root;
    public final View preview;

    public PreferencesWithPreviewBinding(RelativeLayout root, View preview) {
        this.root = root;
        this.preview = preview;
    }
}
