package app.drawing

/**
 * Captures theme, widget id, type and mode before handing them to the preset store.
 */
suspend fun WidgetConfigViewModel.SavePresetState() {
    val repo = repository as DayAndWeekWidgetRepository
    val result = requireTheme()
    val userId = widgetId
    val presetId = widgetType
    val id = mode

    repo.presetStore.save(
        theme = result,
        widgetId = userId,
        widgetType = presetId,
        mode = id,
        saveFunction = repo::savePreset,
        onComplete = RestoreCallback::invoke
    )
}
