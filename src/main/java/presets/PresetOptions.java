package presets;

/**
 * Preset options of the day and week widget, one of the parts DayAndWeekWidgetSource joins. It declares no members; nothing in the build calls one.
 */
public interface PresetOptions {
}
