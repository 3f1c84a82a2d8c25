package wrapper;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding of the preferences_with_preview layout (MonthByWeekPreviewFragment): its root and, as
 * e, the preview canvas above the settings list.
 */
public final class C_2 {
    public final RelativeLayout root;
    public final View e;

    public C_2(RelativeLayout root, View e) {
        this.root = root;
        this.e = e;
    }
}
