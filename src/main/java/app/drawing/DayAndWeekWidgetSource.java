/*
 * Merges preset options, event queries and preset storage into one interface for the day-and-week
 * widget.
 */
package app.drawing;

import presets.PresetOptions;
import presets.PresetStore;
import app.calendar2.EventStore;

public interface DayAndWeekWidgetSource extends PresetOptions, EventStore, PresetStore {
}
