/*
 * One type for preset options, event queries and preset storage.
 */
package app.background;

import app.calendar2.EventStore;

import presets.PresetOptions;
import presets.PresetStore;

public interface WidgetDataSource extends PresetOptions, EventStore, PresetStore {
}
