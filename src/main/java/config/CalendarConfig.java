package config;

import app.calendar.dialog.CalendarSettings;

/** Calendar-wide options read by the week rows; getInstance() rereads the stored preference. */
public final class CalendarConfig {
    private static final CalendarConfig instance = new CalendarConfig();

    /** 0 follows the first day of week; 1 counts ISO weeks (Monday, four days in the first week). */
    public int weekNumberStandard;

    private CalendarConfig() {
    }

    public static CalendarConfig getInstance() {
        instance.weekNumberStandard = CalendarSettings.getPreferences().getInt("preferences_weeknumber_standard", 0);
        return instance;
    }
}
