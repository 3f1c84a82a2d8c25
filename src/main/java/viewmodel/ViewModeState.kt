package viewmodel

/** The wizard's month view direction: 1 horizontal (the default), 0 vertical. */
data class ViewModeState(@JvmField val viewMode: Int = 1)
