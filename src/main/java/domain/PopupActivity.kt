package domain

/**
 * A screen shown as a popup over the home screen (the widgets' event list): the clipboard closes
 * it once a paste has been written. Activities implement it; finish() is Activity's.
 */
interface PopupActivity {
    fun finish()
}
