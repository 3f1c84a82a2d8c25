package theme

import com.jalvivex.core.presentation.designsystem.R

private val paletteThemes = intArrayOf(
    R.style.AppTheme0, R.style.AppTheme1, R.style.AppTheme2, R.style.AppTheme3,
    R.style.AppTheme4, R.style.AppTheme5, R.style.AppTheme6, R.style.AppTheme7,
    R.style.AppTheme8, R.style.AppTheme9, R.style.AppTheme10, R.style.AppTheme11,
    R.style.AppTheme12, R.style.AppTheme13, R.style.AppTheme14, R.style.AppTheme15,
)

/** Theme of the app palette chosen in "preferences_app_palette_theme"; out-of-range values use the first. */
fun getPaletteThemeResId(palette: Int): Int = paletteThemes.getOrElse(palette) { paletteThemes[0] }
