/*
 * Ten fixed view identifiers; PremiumFeatureAccessState stores one and compares them by identity.
 */
package app.effect;

public enum SettingsView {
  THEME_SPINNER,
  MULTI_WEEK_SWITCH,
  EVENT_DAY_TAP_SPINNER,
  EMPTY_DAY_TAP_SPINNER,
  ALL_DAY_EVENT_TEXT_COLOR_PANEL,
  TIMED_EVENT_TEXT_COLOR_PANEL,
  DURATION_SPINNER,
  EVENT_START_TIME_SWITCH,
  SHOW_SATURDAY_SWITCH,
  SHOW_SUNDAY_SWITCH
}
