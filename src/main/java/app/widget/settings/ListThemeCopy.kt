package app.widget.settings

import app.calendar2.ListThemeVO

/** The list theme with its switches set, under WidgetCheckChangeListener's names (ListThemeVO is Java: no named copy). */
fun ListThemeVO.copy(
    isShowSwatches: Boolean = this.isShowSwatches, isShowTitle: Boolean = this.isShowTitle,
    isHideDeclined: Boolean = this.isHideDeclined, isShowOnTap: Boolean = this.isShowOnTap, isShowBlur: Boolean = this.isShowBlur
): ListThemeVO = ListThemeVO(theme, type, alpha, blur, headerResourceIndex, headerColor, dayOfWeekColor, dateColor, eventTitleColor,
    eventTimeColor, eventLocationColor, calendarsToDisplay, todayDayOfWeekSize, todayDateSize, dateSize, titleSize, timeSize, locationSize,
    leftRightPadding, topBottomPadding, dateTopBottomPadding, isShowTitle, eventColorHighlightOption, isShowBlur, blurBackgroundUri,
    isShowSwatches, headerTextIconColor, isShowOnTap, isHideDeclined, themeColorProvider)
