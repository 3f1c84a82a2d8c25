package palettes

/**
 * Palette IDs in the order the palette picker shows them; a picked index is stored as the app
 * palette theme (AppTheme<index>), so slot i holds palette i.
 */
object ThemePalettes {
    @JvmField
    val IDS = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)
}
