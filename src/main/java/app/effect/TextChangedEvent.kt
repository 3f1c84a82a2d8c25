package app.effect

/** The widget's event sort order was chosen: the "|"-joined criteria (null = default). */
data class TextChangedEvent(val sortOrder: String?) : SetSettingAction
