/*
 * Supplier of lazily computed values for the setup wizard activity, chosen by mode. Mode 0 returns
 * the activity's theme color. Mode 1 sets the skip button label from the launch source and returns
 * Unit. Mode 2 builds a month drawer for the current time, using the color view model's colors.
 * Any other mode returns the month view settings from the service locator.
 */
package app.widget.settings;

import com.jalvivex.core.presentation.ui.R;
import com.jalvivex.widgets.presentation.activities.WizardActivity;

import app.calendar2.CalendarSettingsView;
import app.calendar2.ThemeColors;
import app.inject.factories.MonthByWeekDrawer;
import app.koin.ColorViewModel;
import app.locator.ServiceLocator;
import app.model.EventModel;
import app.services.ServiceLocatorImpl;
import compat.util.CompatUtils;

public final class WizardLazyProvider implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final WizardActivity activity;

    public WizardLazyProvider(WizardActivity wizardActivity, int mode) {
        this.mode = mode;
        this.activity = wizardActivity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        WizardActivity wizardActivity = this.activity;
        switch (mode) {
            case 0: {
                int defaultValue = WizardActivity.DEFAULT_VALUE;
                return wizardActivity.getThemeColor();
            }
            case 1: {
                int defaultValue = WizardActivity.DEFAULT_VALUE;
                String stringExtra = wizardActivity.getIntent().getStringExtra("launchSource");
                // A missing launchSource extra counts as fromPreferencesScreen and gets the exit
                // label. Only a different explicit value gets skip_setup.
                wizardActivity.setSkipButtonText((stringExtra == null ? "fromPreferencesScreen" : stringExtra).equals("fromPreferencesScreen") ? R.string.exit_setup_wizard : R.string.skip_setup);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int defaultValue = WizardActivity.DEFAULT_VALUE;
                CalendarSettingsView calendarSettings = wizardActivity.getCalendarSettings();
                long currentTimeMillis = System.currentTimeMillis();
                Object value = ((ColorViewModel) wizardActivity.colorViewModelLazy.getValue()).colors.getValue();
                // The color view model must already hold colors, or checkNotNull throws
                // NullPointerException here.
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                EventModel eventModel = CompatUtils.toEventModel((ThemeColors) value);
                MonthByWeekDrawer drawer = new MonthByWeekDrawer(wizardActivity, calendarSettings, 0, 0, currentTimeMillis, 0L, 6, eventModel, true, false, true);
                // The week start is set again from the drawer's own calendar settings. The focus
                // time and range bounds are read only after that call, so setRange gets the values
                // as they stand once the week start is applied.
                drawer.setWeekStart(drawer.calendarSettings.getWeekStart());
                long rangeStart = drawer.rangeStart;
                long rangeEnd = drawer.rangeEnd;
                drawer.setRange(drawer.focusTime, rangeStart, rangeEnd);
                return drawer;
            }
            default:
                // The lazy value must pass both casts, or a ClassCastException is thrown.
                return ((ServiceLocatorImpl) (ServiceLocator) ((kotlin.Lazy) wizardActivity.serviceLocatorLazy).getValue()).getMonthViewSettings();
        }
    }
}
