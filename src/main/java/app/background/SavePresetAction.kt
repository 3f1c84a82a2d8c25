package app.background

import app.calendar2.CalendarViewSettings

suspend fun savePresetAction(
    presenter: WidgetPresenter,
    settings: CalendarViewSettings,
    appWidgetId: Int,
    resourceIndex: Int,
    name: String,
    calendars: Int,
    preset: PresetData
) {
    // Saving goes through the preset manager, which is handed the presenter's savePreset as its
    // callback.
    presenter.widgetSource.savePresetAs(
        settings,
        appWidgetId,
        resourceIndex,
        name,
        calendars,
        presenter::savePreset,
        preset
    )
}
