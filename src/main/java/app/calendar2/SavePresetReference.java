/*
 * Marker interface that extends SettingsPreferences without adding any members.
 */
package app.calendar2;

public interface SavePresetReference extends SettingsPreferences { }
