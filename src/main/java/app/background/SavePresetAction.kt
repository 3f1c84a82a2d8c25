/*
 * Saves a preset by passing the settings, widget id, resource index, name, calendar count and
 * preset unchanged to the presenter's widget source, together with a DayWeekDrawFunction built
 * over the presenter that names its savePreset method.
 */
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
    presenter.widgetSource.savePresetAs(
        settings,
        appWidgetId,
        resourceIndex,
        name,
        calendars,
        app.drawing.DayWeekDrawFunction(4, presenter, WidgetPresenter::class.java, "savePreset", "savePreset(Lapp/calendar2/CalendarViewSettings;III)V", 0, 0, 2),
        preset
    )
}
