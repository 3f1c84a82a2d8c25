package app.background;

import app.calendar2.EventStore;

import preset.PresetRepository;
import preset.SettingsSource;

/**
 * One type covering settings, events and presets; WidgetPresenter implements it.
 */
public interface WidgetDataSource extends SettingsSource, EventStore, PresetRepository {
}
