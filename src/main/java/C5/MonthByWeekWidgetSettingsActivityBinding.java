/*
 * Inflates the month-by-week settings layout and looks up its views once, grouping them into
 * nested holders: the app bar, the preview, the theme colour panel, the general toggles and the
 * advanced panel. The static inflate is the only way to build one. It creates each group from the
 * same inflated root, and the private constructor then hands the groups to the TabbedPanelViews
 * superclass and keeps them in typed fields. Every view is found by id, so a view missing from the
 * layout leaves its field null rather than failing here.
 */
package C5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.settings.binding.ColorPanelViews;
import binding.AdvancedTabViews;
import app.settings.binding.TabbedPanelViews;
import app.settings.binding.ToggleBinding;
import com.jalvivex.widgets.presentation.R;

/**
 * View binding of res/layout/month_by_week_widget_settings_activity.xml, the month-by-week widget
 * settings screen, written out by hand in the shape MonthByWeekWidgetSettingsActivityBase reads:
 * the app bar, the preview (d: preview image, the background MonthWeekImageUpdate sets; f: wizard
 * button; i: preview container) and the
 * theme, general and advanced setting panels. As a TabbedPanelViews it hands the panels to the
 * screen's listeners the way they read them: tabsTag the theme panel (ColorPanelViews, views the
 * layout lacks are null), tabTag the general panel (ToggleBinding), headerTag the advanced panel,
 * toolbar the preview, tabLayout the tabs choosing which panel shows (MonthWeekTabVisibilityUpdate).
 */
public final class MonthByWeekWidgetSettingsActivityBinding extends TabbedPanelViews {
    /**
     * Cast from the inflated view, so the layout's root element must be a LinearLayout or
     * construction throws ClassCastException.
     */
    public final LinearLayout root;
    public final Appbar appbar;
    public final Preview preview;
    public final ColorPanelViews theme;
    public final ToggleBinding general;
    public final Advanced advanced;
    /**
     * The same object as the inherited tabContainer, kept here under this screen's name.
     */
    public final LinearLayout bottomContainer;

    private MonthByWeekWidgetSettingsActivityBinding(View root, ColorPanelViews theme, ToggleBinding general,
            Advanced advanced, Preview preview) {
        // The arguments match the TabbedPanelViews constructor by position, and the null slots are
        // roles this screen has no view for; reordering them would hand the panels to the wrong
        // listeners.
        super((LinearLayout) root, advanced, null, root.findViewById(R.id.mbws_bottom_container), general, preview,
                root.findViewById(R.id.mbws_tabs), theme, null, null);
        this.root = (LinearLayout) root;
        // The app bar is the only group built here rather than in inflate, from the same root.
        this.appbar = new Appbar(root);
        this.preview = preview;
        this.theme = theme;
        this.general = general;
        this.advanced = advanced;
        // Reads the superclass field, which is set by now because the super call has already run.
        this.bottomContainer = tabContainer;
    }

    public static MonthByWeekWidgetSettingsActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view without parent layout
        // params; nothing is attached here, so the views appear only once a caller adds root to a
        // window or parent.
        View root = inflater.inflate(R.layout.month_by_week_widget_settings_activity, null, false);
        // Java evaluates these arguments left to right, so the theme panel, the toggles, the
        // advanced panel and the preview are each looked up from root before the constructor runs.
        return new MonthByWeekWidgetSettingsActivityBinding(root, theme(root), new ToggleBinding(root),
                new Advanced(root), new Preview(root));
    }

    /** The theme panel's views in ColorPanelViews' order (its fields' names, alphabetical by id). */
    private static ColorPanelViews theme(View root) {
        // Arguments bind by position, not by id. Each findViewById result takes its parameter's
        // type, so two swapped ids of the same view class compile and silently wire the wrong
        // control, while swapped classes fail with ClassCastException at runtime.
        return new ColorPanelViews(root.findViewById(R.id.mbws_allday_event_color_panel), null, null,
                root.findViewById(R.id.mbws_auto_adjust_text_color_checkbox), root.findViewById(R.id.mbws_blur_row),
                root.findViewById(R.id.mbws_blur_seek_bar), root.findViewById(R.id.mbws_blur_value),
                root.findViewById(R.id.mbws_color_scheme_spinner), root.findViewById(R.id.mbws_color_scheme_row), null, root.findViewById(R.id.mbws_custom_background_row),
                root.findViewById(R.id.mbws_date_seek_bar), root.findViewById(R.id.mbws_date_size_value),
                root.findViewById(R.id.mbws_day_of_week_colors_row), root.findViewById(R.id.mbws_day_of_week_bg_color_panel),
                root.findViewById(R.id.mbws_day_of_week_text_color_panel),
                root.findViewById(R.id.mbws_default_background_color_panel), root.findViewById(R.id.mbws_default_colors_row),
                root.findViewById(R.id.mbws_default_date_color_panel),
                root.findViewById(R.id.mbws_default_label_color_panel),
                root.findViewById(R.id.mbws_dim_past_events_checkbox),
                root.findViewById(R.id.mbws_draw_round_rect_checkbox),
                root.findViewById(R.id.mbws_draw_timed_events_as_allday_checkbox),
                root.findViewById(R.id.mbws_event_color_highlight_spinner),
                root.findViewById(R.id.mbws_fade_side_months_checkbox),
                root.findViewById(R.id.mbws_header_color_panel), root.findViewById(R.id.mbws_header_colors_row),
                root.findViewById(R.id.mbws_header_spinner), root.findViewById(R.id.mbws_header_spinner_row),
                root.findViewById(R.id.mbws_header_text_color_panel),
                root.findViewById(R.id.mbws_highlight_holidays_checkbox),
                root.findViewById(R.id.mbws_highlight_multiweek_events_checkbox),
                root.findViewById(R.id.mbws_highlight_saturdays_checkbox),
                root.findViewById(R.id.mbws_highlight_sundays_checkbox),
                root.findViewById(R.id.mbws_highlight_today_day_of_week_checkbox),
                root.findViewById(R.id.mbws_holiday_color_panel),
                root.findViewById(R.id.mbws_line_color_panel), root.findViewById(R.id.mbws_line_color_row),
                root.findViewById(R.id.mbws_primary_month_color_panel),
                root.findViewById(R.id.mbws_saturday_color_panel),
                root.findViewById(R.id.mbws_secondary_month_color_panel),
                root.findViewById(R.id.mbws_show_vertical_line_checkbox),
                root.findViewById(R.id.mbws_sunday_color_panel), root.findViewById(R.id.mbws_theme_spinner),
                root.findViewById(R.id.mbws_theme_tab), root.findViewById(R.id.mbws_timed_event_color_panel),
                root.findViewById(R.id.mbws_title_seek_bar), root.findViewById(R.id.mbws_title_size_value),
                root.findViewById(R.id.mbws_today_color_panel), root.findViewById(R.id.mbws_today_color_row),
                root.findViewById(R.id.mbws_today_highlight_spinner),
                root.findViewById(R.id.mbws_use_arrow_edge_checkbox), root.findViewById(R.id.mbws_use_arrow_edge_row),
                root.findViewById(R.id.mbws_use_custom_background_checkbox), root.findViewById(R.id.mbws_use_custom_background_row),
                root.findViewById(R.id.mbws_use_system_font_scaling_checkbox), root.findViewById(R.id.mbws_week_number_colors_row),
                root.findViewById(R.id.mbws_week_number_bg_color_panel),
                root.findViewById(R.id.mbws_week_number_text_color_panel),
                root.findViewById(R.id.mbws_weekday_color_panel),
                root.findViewById(R.id.mbws_wordwrap_spinner));
    }

    /**
     * Holds the toolbar inside the app bar. It is looked up from the screen root rather than from
     * the app bar view, so its id only has to be unique in the whole layout.
     */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.mbws_toolbar);
        }
    }

    /**
     * Groups the app bar layout with its toolbar; both are found from the same screen root.
     */
    public static final class Appbar {
        public final AppBarLayout appBarLayout;
        public final ToolbarLayout toolbarLayout;
        Appbar(View root) {
            appBarLayout = root.findViewById(R.id.mbws_app_bar_layout);
            toolbarLayout = new ToolbarLayout(root);
        }
    }

    public static final class Preview {
        public final ImageView image;
        public final FloatingActionButton wizardButton;
        public final RelativeLayout container;
        /** The skin drawn over the preview (MonthWeekImageUpdate). */
        public final ImageView skinImage;
        /** The widget header's title and icons over the preview (MonthByWeekTintUpdater, MonthByWeekVisibilityUpdater). */
        public final PreviewHeaderBinding iconBar;
        Preview(View root) {
            // The header comes from the shared preview_header id, not an mbws one.
            // PreviewHeaderBinding reads views off it and casts it to ConstraintLayout, so without
            // that header in the layout this binding fails with a NullPointerException or
            // ClassCastException.
            iconBar = new PreviewHeaderBinding(root.findViewById(R.id.preview_header));
            image = root.findViewById(R.id.mbws_preview_image);
            skinImage = root.findViewById(R.id.mbws_preview_skin);
            wizardButton = root.findViewById(R.id.mbws_wizard_fab);
            container = root.findViewById(R.id.mbws_preview_container);
        }
    }

    /**
     * The advanced panel: its root and time-filtering group go to AdvancedTabViews, and the tap,
     * start view, widget size, lunar date and left-to-right controls are kept here by name.
     */
    public static final class Advanced extends AdvancedTabViews {
        public final CheckBox autoAdvancingCheckbox;
        public final Spinner emptyDayTapSpinner;
        public final CheckBox enableTimeFilteringCheckbox;
        public final CheckBox showLunarDateCheckbox;
        public final Spinner startViewSpinner;
        public final Spinner tapSpinner;
        public final CheckBox useLtrArrowCheckbox;
        public final CheckBox useLtrCheckbox;
        public final Spinner widgetSizeSpinner;
        Advanced(View root) {
            super(root.findViewById(R.id.mbws_advanced_tab), root.findViewById(R.id.mbws_time_filtering_group));
            autoAdvancingCheckbox = root.findViewById(R.id.mbws_auto_advancing_checkbox);
            emptyDayTapSpinner = root.findViewById(R.id.mbws_empty_day_tap_spinner);
            enableTimeFilteringCheckbox = root.findViewById(R.id.mbws_enable_time_filtering_checkbox);
            showLunarDateCheckbox = root.findViewById(R.id.mbws_show_lunar_date_checkbox);
            startViewSpinner = root.findViewById(R.id.mbws_start_view_spinner);
            tapSpinner = root.findViewById(R.id.mbws_tap_spinner);
            useLtrArrowCheckbox = root.findViewById(R.id.mbws_use_ltr_arrow_checkbox);
            useLtrCheckbox = root.findViewById(R.id.mbws_use_ltr_checkbox);
            widgetSizeSpinner = root.findViewById(R.id.mbws_widget_size_spinner);
        }
    }
}
