package C5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvivex.widgets.presentation.R;

/**
 * Header of the day & week (and month-by-week) settings preview: the title with the shown date range and the widget
 * header's icons (WidgetSettingsEventHandler: container, labelText, firstIcon to fourthIcon).
 */
public final class PreviewHeaderBinding {
    public final TextView title;
    public final ConstraintLayout container;
    public final TextView labelText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    /** The tint and visibility updaters' names (DayAndWeekTintUpdater, DayAndWeekVisibilityUpdater). */
    public final TextView titleText;
    public final ImageView startIcon;
    public final ImageView endIcon;
    /** The today and settings icons, shown as the widget's settings choose. */
    public final ImageView firstOptionalIcon;
    public final ImageView secondOptionalIcon;

    public PreviewHeaderBinding(View header) {
        this.title = header.findViewById(R.id.preview_title);
        this.container = (ConstraintLayout) header;
        this.labelText = title;
        this.firstIcon = header.findViewById(R.id.preview_prev);
        this.secondIcon = header.findViewById(R.id.preview_new_event);
        this.thirdIcon = header.findViewById(R.id.preview_settings);
        this.fourthIcon = header.findViewById(R.id.preview_today);
        this.titleText = title;
        this.startIcon = firstIcon;
        this.endIcon = secondIcon;
        this.firstOptionalIcon = fourthIcon;
        this.secondOptionalIcon = thirdIcon;
    }
}
