/*
 * Memberless marker interface shared by the event value types of this package.
 */
package app.calendar.action;

public interface SettingsEvent {}
