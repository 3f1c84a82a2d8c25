package app.calendar2;

/**
 * Drawing settings of a calendar view (month, week or day); a kind of ThemeSettings, so screens can
 * pass them wherever widget theme settings go. CalendarSettingsView adds the members.
 */
public interface BaseSettings extends ThemeSettings {
}
