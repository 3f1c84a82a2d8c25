package app.widget.settings

import afzkl.development.colorpickerview.view.ColorPanelView
import app.calendar2.ListThemeVO
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase

/** The list theme with its switches set, under WidgetCheckChangeListener's names (ListThemeVO is Java: no named copy). */
fun ListThemeVO.copy(
    isShowSwatches: Boolean = this.isShowSwatches, isShowTitle: Boolean = this.isShowTitle,
    isHideDeclined: Boolean = this.isHideDeclined, isShowOnTap: Boolean = this.isShowOnTap, isShowBlur: Boolean = this.isShowBlur
): ListThemeVO = ListThemeVO(theme, type, alpha, blur, headerResourceIndex, headerColor, dayOfWeekColor, dateColor, eventTitleColor,
    eventTimeColor, eventLocationColor, calendarsToDisplay, todayDayOfWeekSize, todayDateSize, dateSize, titleSize, timeSize, locationSize,
    leftRightPadding, topBottomPadding, dateTopBottomPadding, isShowTitle, eventColorHighlightOption, isShowBlur, blurBackgroundUri,
    isShowSwatches, headerTextIconColor, isShowOnTap, isHideDeclined, themeColorProvider)

/**
 * A colour panel's colour (WidgetClickListener's panels, by their picker titles) as the list theme's
 * colour for it; Int.MIN_VALUE is the theme's own colour, as the widget reads it.
 */
fun ListWidgetSettingsActivityBase.setPanelColor(panel: ColorPanelView, color: Int) {
    val b = binding
    val t = currentTheme
    fun c(p: ColorPanelView?, old: Int) = if (panel === p) color else old
    viewModel.updateTheme(ListThemeVO(t.theme, t.type, t.alpha, t.blur, t.headerResourceIndex, c(b.swatch1, t.headerColor),
        c(b.oldColorPanel, t.dayOfWeekColor), c(b.newColorPanel, t.dateColor), c(b.swatch3, t.eventTitleColor),
        c(b.swatch2, t.eventTimeColor), c(b.swatch4, t.eventLocationColor), t.calendarsToDisplay, t.todayDayOfWeekSize,
        t.todayDateSize, t.dateSize, t.titleSize, t.timeSize, t.locationSize, t.leftRightPadding, t.topBottomPadding,
        t.dateTopBottomPadding, t.ancien, t.eventColorHighlightOption, t.showEmptyDays, t.blurBackgroundUri, t.useCustomBackground,
        c(b.headerTextColorPanel, t.headerTextIconColor), t.useDefaultIconSize, t.adjustEventTextColor, t.themeColorProvider))
    panel.color = color
}
