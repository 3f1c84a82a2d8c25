/*
 * Immutable bundle of widget display and behaviour settings, covering colours, a start/end hour
 * and minute window, paging, tap actions and many flags, each stored by the constructor and never
 * changed afterwards. copy$default builds a modified copy, choosing field by field between an
 * existing instance and a supplied argument according to two bit masks. equals, hashCode and
 * toString each cover every field, and hashCode and toString also fold in fixed values that no
 * field holds. getSize, required by SizedItem, reports daysPerPage, so anything handling SizedItem
 * sees the number of days per page as the size.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetSettings implements SizedItem
{
    /**
     * Every field is public and final, so changing a setting means building a new instance, for
     * example with copy$default.
     */
    public final int todayDayOfWeekColor;
    
    public final int endMinute;
    
    public final int eventDayTapAction;
    
    public final boolean showWeekNumber;
    
    public final int dayOfWeekAlignment;
    
    public final int blur;
    
    public final int timedEventAsAllDayCondition;
    
    public final int dayOfWeekTextColor;
    
    public final boolean useCustomBackground;
    
    public final boolean hideDeclinedEvents;
    
    public final int eventColorHighlightOption;
    
    public final int todayHighlightColor;
    
    public final int theme;
    
    public final int eventDuration;
    
    public final boolean indentByOriginalStartTime;
    
    public final int primaryBgColor;
    
    public final int secondaryBgColor;
    
    public final boolean timeFilteringEnabled;
    
    public final int alpha;
    
    public final boolean dimPastEvents;
    
    public final boolean showDates;
    
    public final int hourTextColor;
    
    /**
     * The constructor does not check this for null; equals compares it null-safely and hashCode
     * counts null as 0, so null works as an ordinary value.
     */
    public final String calendarsToDisplay;
    
    public final int headerColor;
    
    public final int eventTextColor;
    
    public final boolean filterDuplicateEvents;
    
    public final int weekNumberStandard;
    
    public final int firstDayOfWeek;
    
    public final int headerTextColor;
    
    public final int maximumAllDayEventLines;
    
    public final int eventTextSize;
    
    public final int endHour;
    
    public final int daysPerPage;
    
    public final boolean drawBackgroundsOverSkin;
    
    public final int startMinute;
    
    public final int scheme;
    
    public final boolean use24Hour;
    
    public final int startHour;
    
    public final int lineColor;
    
    public final int type;
    
    public final boolean useDoubleLineHeader;
    
    public final int emptyDayTapAction;
    
    /**
     * Handled like calendarsToDisplay: it may be null, equals compares it with areEqual and
     * hashCode counts null as 0.
     */
    public final String blurBackgroundUri;
    
    public final boolean showTodayIcon;
    
    public final boolean showSettingsIcon;
    
    public final int overlappingEventsDisplay;
    
    public final int overlappingEventsThreshold;
    
    public final int dayOfWeekBgColor;
    
    public final boolean autoAdvancingAtMidnight;
    
    public final int hourBgColor;
    
    public final boolean adjustEventTextColor;
    
    public final boolean highlightTodayDayOfWeek;
    
    /**
     * Stores each argument unchanged, with no range or null checks. copy$default's final call
     * passes values in exactly this parameter order, so adding or moving a field means updating
     * that call, the mask bits, equals, hashCode and toString together.
     */
    public WidgetSettings(final int theme, final int scheme, final int headerColor, final int headerTextColor, final int dayOfWeekTextColor, final int dayOfWeekBgColor, final int hourTextColor, final int hourBgColor, final int primaryBgColor, final int secondaryBgColor, final int todayHighlightColor, final int lineColor, final int dayOfWeekAlignment, final String calendarsToDisplay, final int firstDayOfWeek, final boolean useDoubleLineHeader, final boolean hideDeclinedEvents, final int alpha, final int type, final int blur, final int weekNumberStandard, final int eventColorHighlightOption, final boolean adjustEventTextColor, final boolean autoAdvancingAtMidnight, final boolean timeFilteringEnabled, final int startHour, final int endHour, final int startMinute, final int endMinute, final boolean highlightTodayDayOfWeek, final int todayDayOfWeekColor, final int maximumAllDayEventLines, final int daysPerPage, final int eventTextColor, final int eventDayTapAction, final int emptyDayTapAction, final boolean showWeekNumber, final int overlappingEventsDisplay, final int overlappingEventsThreshold, final boolean showDates, final boolean use24Hour, final boolean drawBackgroundsOverSkin, final int eventTextSize, final boolean indentByOriginalStartTime, final int timedEventAsAllDayCondition, final boolean dimPastEvents, final boolean filterDuplicateEvents, final String blurBackgroundUri, final boolean useCustomBackground, final int eventDuration, final boolean showTodayIcon, final boolean showSettingsIcon) {
        this.theme = theme;
        this.scheme = scheme;
        this.headerColor = headerColor;
        this.headerTextColor = headerTextColor;
        this.dayOfWeekTextColor = dayOfWeekTextColor;
        this.dayOfWeekBgColor = dayOfWeekBgColor;
        this.hourTextColor = hourTextColor;
        this.hourBgColor = hourBgColor;
        this.primaryBgColor = primaryBgColor;
        this.secondaryBgColor = secondaryBgColor;
        this.todayHighlightColor = todayHighlightColor;
        this.lineColor = lineColor;
        this.dayOfWeekAlignment = dayOfWeekAlignment;
        this.calendarsToDisplay = calendarsToDisplay;
        this.firstDayOfWeek = firstDayOfWeek;
        this.useDoubleLineHeader = useDoubleLineHeader;
        this.hideDeclinedEvents = hideDeclinedEvents;
        this.alpha = alpha;
        this.type = type;
        this.blur = blur;
        this.weekNumberStandard = weekNumberStandard;
        this.eventColorHighlightOption = eventColorHighlightOption;
        this.adjustEventTextColor = adjustEventTextColor;
        this.autoAdvancingAtMidnight = autoAdvancingAtMidnight;
        this.timeFilteringEnabled = timeFilteringEnabled;
        this.startHour = startHour;
        this.endHour = endHour;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        this.highlightTodayDayOfWeek = highlightTodayDayOfWeek;
        this.todayDayOfWeekColor = todayDayOfWeekColor;
        this.maximumAllDayEventLines = maximumAllDayEventLines;
        this.daysPerPage = daysPerPage;
        this.eventTextColor = eventTextColor;
        this.eventDayTapAction = eventDayTapAction;
        this.emptyDayTapAction = emptyDayTapAction;
        this.showWeekNumber = showWeekNumber;
        this.overlappingEventsDisplay = overlappingEventsDisplay;
        this.overlappingEventsThreshold = overlappingEventsThreshold;
        this.showDates = showDates;
        this.use24Hour = use24Hour;
        this.drawBackgroundsOverSkin = drawBackgroundsOverSkin;
        this.eventTextSize = eventTextSize;
        this.indentByOriginalStartTime = indentByOriginalStartTime;
        this.timedEventAsAllDayCondition = timedEventAsAllDayCondition;
        this.dimPastEvents = dimPastEvents;
        this.filterDuplicateEvents = filterDuplicateEvents;
        this.blurBackgroundUri = blurBackgroundUri;
        this.useCustomBackground = useCustomBackground;
        this.eventDuration = eventDuration;
        this.showTodayIcon = showTodayIcon;
        this.showSettingsIcon = showSettingsIcon;
    }
    
    // A set bit in mask/mask2 takes the value from the given instance instead of the argument.
    public static WidgetSettings copy$default(final WidgetSettings widgetSettings, final int theme, final int scheme, final int headerColor, final int headerTextColor, final int dayOfWeekTextColor, final int dayOfWeekBgColor, final int hourTextColor, final int hourBgColor, final int primaryBgColor, final int secondaryBgColor, final int todayHighlightColor, final int lineColor, final String calendarsToDisplay, final int firstDayOfWeek, final boolean useDoubleLineHeader, final boolean hideDeclinedEvents, final int alpha, final int blur, final int eventColorHighlightOption, final boolean adjustEventTextColor, final boolean autoAdvancingAtMidnight, final boolean timeFilteringEnabled, final int startHour, final int endHour, final int startMinute, final int endMinute, final boolean highlightTodayDayOfWeek, final int maximumAllDayEventLines, final int daysPerPage, final int eventTextColor, final int eventDayTapAction, final int emptyDayTapAction, final boolean showWeekNumber, final int overlappingEventsDisplay, final int overlappingEventsThreshold, final boolean showDates, final boolean use24Hour, final boolean drawBackgroundsOverSkin, final int eventTextSize, final boolean indentByOriginalStartTime, final int timedEventAsAllDayCondition, final boolean dimPastEvents, final boolean filterDuplicateEvents, final String blurBackgroundUri, final boolean useCustomBackground, final int eventDuration, final boolean showTodayIcon, final boolean showSettingsIcon, final int mask, final int mask2) {
        // Example: mask = 0x1 | 0x40000 with mask2 = 0 keeps theme and alpha from widgetSettings
        // and takes every other mask-controlled field from the arguments. mask = -1 (all 32 bits)
        // with mask2 = 0xFFFFFF keeps every field, so the result equals widgetSettings whatever
        // the arguments are. widgetSettings is read unconditionally for four fields, so it must be
        // non-null even when both masks are zero.
        int theme2;
        // Bits of mask go upward from 0x1 for theme, each field testing only its own bit.
        if ((mask & 0x1) != 0x0) {
            theme2 = widgetSettings.theme;
        }
        else {
            theme2 = theme;
        }
        int scheme2;
        if ((mask & 0x2) != 0x0) {
            scheme2 = widgetSettings.scheme;
        }
        else {
            scheme2 = scheme;
        }
        int headerColor2;
        if ((mask & 0x4) != 0x0) {
            headerColor2 = widgetSettings.headerColor;
        }
        else {
            headerColor2 = headerColor;
        }
        int headerTextColor2;
        if ((mask & 0x8) != 0x0) {
            headerTextColor2 = widgetSettings.headerTextColor;
        }
        else {
            headerTextColor2 = headerTextColor;
        }
        int dayOfWeekTextColor2;
        if ((mask & 0x10) != 0x0) {
            dayOfWeekTextColor2 = widgetSettings.dayOfWeekTextColor;
        }
        else {
            dayOfWeekTextColor2 = dayOfWeekTextColor;
        }
        int dayOfWeekBgColor2;
        if ((mask & 0x20) != 0x0) {
            dayOfWeekBgColor2 = widgetSettings.dayOfWeekBgColor;
        }
        else {
            dayOfWeekBgColor2 = dayOfWeekBgColor;
        }
        int hourTextColor2;
        if ((mask & 0x40) != 0x0) {
            hourTextColor2 = widgetSettings.hourTextColor;
        }
        else {
            hourTextColor2 = hourTextColor;
        }
        int hourBgColor2;
        if ((mask & 0x80) != 0x0) {
            hourBgColor2 = widgetSettings.hourBgColor;
        }
        else {
            hourBgColor2 = hourBgColor;
        }
        int primaryBgColor2;
        if ((mask & 0x100) != 0x0) {
            primaryBgColor2 = widgetSettings.primaryBgColor;
        }
        else {
            primaryBgColor2 = primaryBgColor;
        }
        int secondaryBgColor2;
        if ((mask & 0x200) != 0x0) {
            secondaryBgColor2 = widgetSettings.secondaryBgColor;
        }
        else {
            secondaryBgColor2 = secondaryBgColor;
        }
        int todayHighlightColor2;
        if ((mask & 0x400) != 0x0) {
            todayHighlightColor2 = widgetSettings.todayHighlightColor;
        }
        else {
            todayHighlightColor2 = todayHighlightColor;
        }
        int lineColor2;
        if ((mask & 0x800) != 0x0) {
            lineColor2 = widgetSettings.lineColor;
        }
        else {
            lineColor2 = lineColor;
        }
        // dayOfWeekAlignment has no parameter here and bit 0x1000 is never tested, so it always
        // comes from widgetSettings.
        final int dayOfWeekAlignment = widgetSettings.dayOfWeekAlignment;
        String calendarsToDisplay2;
        // calendarsToDisplay uses bit 0x2000, not 0x1000, because bit positions keep counting
        // across fields that have no parameter; callers building a mask must leave those positions
        // out.
        if ((mask & 0x2000) != 0x0) {
            calendarsToDisplay2 = widgetSettings.calendarsToDisplay;
        }
        else {
            calendarsToDisplay2 = calendarsToDisplay;
        }
        int firstDayOfWeek2;
        if ((mask & 0x4000) != 0x0) {
            firstDayOfWeek2 = widgetSettings.firstDayOfWeek;
        }
        else {
            firstDayOfWeek2 = firstDayOfWeek;
        }
        boolean useDoubleLineHeader2;
        // Bit 0x8000 is skipped as well: useDoubleLineHeader reads 0x10000, the next bit after
        // firstDayOfWeek's 0x4000 and the untested 0x8000.
        if ((mask & 0x10000) != 0x0) {
            useDoubleLineHeader2 = widgetSettings.useDoubleLineHeader;
        }
        else {
            useDoubleLineHeader2 = useDoubleLineHeader;
        }
        boolean hideDeclinedEvents2;
        if ((mask & 0x20000) != 0x0) {
            hideDeclinedEvents2 = widgetSettings.hideDeclinedEvents;
        }
        else {
            hideDeclinedEvents2 = hideDeclinedEvents;
        }
        int alpha2;
        if ((mask & 0x40000) != 0x0) {
            alpha2 = widgetSettings.alpha;
        }
        else {
            alpha2 = alpha;
        }
        // type has neither a parameter nor a bit and is always copied from widgetSettings.
        final int type2 = widgetSettings.type;
        int blur2;
        // blur uses 0x400000; the bits 0x80000, 0x100000 and 0x200000 between alpha and blur are
        // never tested, so setting them has no effect.
        if ((mask & 0x400000) != 0x0) {
            blur2 = widgetSettings.blur;
        }
        else {
            blur2 = blur;
        }
        // weekNumberStandard is likewise always taken from widgetSettings, and bits 0x800000 and
        // 0x1000000 are never tested.
        final int weekNumberStandard = widgetSettings.weekNumberStandard;
        int eventColorHighlightOption2;
        if ((mask & 0x2000000) != 0x0) {
            eventColorHighlightOption2 = widgetSettings.eventColorHighlightOption;
        }
        else {
            eventColorHighlightOption2 = eventColorHighlightOption;
        }
        boolean adjustEventTextColor2;
        if ((mask & 0x4000000) != 0x0) {
            adjustEventTextColor2 = widgetSettings.adjustEventTextColor;
        }
        else {
            adjustEventTextColor2 = adjustEventTextColor;
        }
        boolean autoAdvancingAtMidnight2;
        if ((mask & 0x8000000) != 0x0) {
            autoAdvancingAtMidnight2 = widgetSettings.autoAdvancingAtMidnight;
        }
        else {
            autoAdvancingAtMidnight2 = autoAdvancingAtMidnight;
        }
        boolean timeFilteringEnabled2;
        if ((mask & 0x10000000) != 0x0) {
            timeFilteringEnabled2 = widgetSettings.timeFilteringEnabled;
        }
        else {
            timeFilteringEnabled2 = timeFilteringEnabled;
        }
        int startHour2;
        if ((mask & 0x20000000) != 0x0) {
            startHour2 = widgetSettings.startHour;
        }
        else {
            startHour2 = startHour;
        }
        int endHour2;
        if ((mask & 0x40000000) != 0x0) {
            endHour2 = widgetSettings.endHour;
        }
        else {
            endHour2 = endHour;
        }
        int startMinute2;
        // Integer.MIN_VALUE is 0x80000000, the top bit, so startMinute is the last field mask
        // controls; the remaining fields are selected by mask2.
        if ((mask & Integer.MIN_VALUE) != 0x0) {
            startMinute2 = widgetSettings.startMinute;
        }
        else {
            startMinute2 = startMinute;
        }
        int endMinute2;
        // mask2 starts again at bit 0x1, with endMinute.
        if ((mask2 & 0x1) != 0x0) {
            endMinute2 = widgetSettings.endMinute;
        }
        else {
            endMinute2 = endMinute;
        }
        boolean highlightTodayDayOfWeek2;
        if ((mask2 & 0x2) != 0x0) {
            highlightTodayDayOfWeek2 = widgetSettings.highlightTodayDayOfWeek;
        }
        else {
            highlightTodayDayOfWeek2 = highlightTodayDayOfWeek;
        }
        // todayDayOfWeekColor has no parameter and bit 0x4 of mask2 is never tested, so the
        // instance's value is always kept.
        final int todayDayOfWeekColor2 = widgetSettings.todayDayOfWeekColor;
        int maximumAllDayEventLines2;
        if ((mask2 & 0x8) != 0x0) {
            maximumAllDayEventLines2 = widgetSettings.maximumAllDayEventLines;
        }
        else {
            maximumAllDayEventLines2 = maximumAllDayEventLines;
        }
        int daysPerPage2;
        if ((mask2 & 0x10) != 0x0) {
            daysPerPage2 = widgetSettings.daysPerPage;
        }
        else {
            daysPerPage2 = daysPerPage;
        }
        int eventTextColor2;
        if ((mask2 & 0x20) != 0x0) {
            eventTextColor2 = widgetSettings.eventTextColor;
        }
        else {
            eventTextColor2 = eventTextColor;
        }
        int eventDayTapAction2;
        if ((mask2 & 0x40) != 0x0) {
            eventDayTapAction2 = widgetSettings.eventDayTapAction;
        }
        else {
            eventDayTapAction2 = eventDayTapAction;
        }
        int emptyDayTapAction2;
        if ((mask2 & 0x80) != 0x0) {
            emptyDayTapAction2 = widgetSettings.emptyDayTapAction;
        }
        else {
            emptyDayTapAction2 = emptyDayTapAction;
        }
        boolean showWeekNumber2;
        if ((mask2 & 0x100) != 0x0) {
            showWeekNumber2 = widgetSettings.showWeekNumber;
        }
        else {
            showWeekNumber2 = showWeekNumber;
        }
        int overlappingEventsDisplay2;
        if ((mask2 & 0x200) != 0x0) {
            overlappingEventsDisplay2 = widgetSettings.overlappingEventsDisplay;
        }
        else {
            overlappingEventsDisplay2 = overlappingEventsDisplay;
        }
        int overlappingEventsThreshold2;
        if ((mask2 & 0x400) != 0x0) {
            overlappingEventsThreshold2 = widgetSettings.overlappingEventsThreshold;
        }
        else {
            overlappingEventsThreshold2 = overlappingEventsThreshold;
        }
        boolean showDates2;
        if ((mask2 & 0x800) != 0x0) {
            showDates2 = widgetSettings.showDates;
        }
        else {
            showDates2 = showDates;
        }
        boolean use24Hour2;
        if ((mask2 & 0x1000) != 0x0) {
            use24Hour2 = widgetSettings.use24Hour;
        }
        else {
            use24Hour2 = use24Hour;
        }
        boolean drawBackgroundsOverSkin2;
        if ((mask2 & 0x2000) != 0x0) {
            drawBackgroundsOverSkin2 = widgetSettings.drawBackgroundsOverSkin;
        }
        else {
            drawBackgroundsOverSkin2 = drawBackgroundsOverSkin;
        }
        int eventTextSize2;
        if ((mask2 & 0x4000) != 0x0) {
            eventTextSize2 = widgetSettings.eventTextSize;
        }
        else {
            eventTextSize2 = eventTextSize;
        }
        boolean indentByOriginalStartTime2;
        if ((mask2 & 0x8000) != 0x0) {
            indentByOriginalStartTime2 = widgetSettings.indentByOriginalStartTime;
        }
        else {
            indentByOriginalStartTime2 = indentByOriginalStartTime;
        }
        int timedEventAsAllDayCondition2;
        if ((mask2 & 0x10000) != 0x0) {
            timedEventAsAllDayCondition2 = widgetSettings.timedEventAsAllDayCondition;
        }
        else {
            timedEventAsAllDayCondition2 = timedEventAsAllDayCondition;
        }
        boolean dimPastEvents2;
        if ((mask2 & 0x20000) != 0x0) {
            dimPastEvents2 = widgetSettings.dimPastEvents;
        }
        else {
            dimPastEvents2 = dimPastEvents;
        }
        boolean filterDuplicateEvents2;
        if ((mask2 & 0x40000) != 0x0) {
            filterDuplicateEvents2 = widgetSettings.filterDuplicateEvents;
        }
        else {
            filterDuplicateEvents2 = filterDuplicateEvents;
        }
        String blurBackgroundUri2;
        if ((mask2 & 0x80000) != 0x0) {
            blurBackgroundUri2 = widgetSettings.blurBackgroundUri;
        }
        else {
            blurBackgroundUri2 = blurBackgroundUri;
        }
        boolean useCustomBackground2;
        if ((mask2 & 0x100000) != 0x0) {
            useCustomBackground2 = widgetSettings.useCustomBackground;
        }
        else {
            useCustomBackground2 = useCustomBackground;
        }
        int eventDuration2;
        if ((mask2 & 0x200000) != 0x0) {
            eventDuration2 = widgetSettings.eventDuration;
        }
        else {
            eventDuration2 = eventDuration;
        }
        boolean showTodayIcon2;
        if ((mask2 & 0x400000) != 0x0) {
            showTodayIcon2 = widgetSettings.showTodayIcon;
        }
        else {
            showTodayIcon2 = showTodayIcon;
        }
        boolean showSettingsIcon2;
        // 0x800000 is the highest bit of mask2 that is tested; any higher bits are ignored.
        if ((mask2 & 0x800000) != 0x0) {
            showSettingsIcon2 = widgetSettings.showSettingsIcon;
        }
        else {
            showSettingsIcon2 = showSettingsIcon;
        }
        // Values go in constructor order, with the four always-copied fields (dayOfWeekAlignment,
        // type, weekNumberStandard, todayDayOfWeekColor) in their constructor slots.
        return new WidgetSettings(theme2, scheme2, headerColor2, headerTextColor2, dayOfWeekTextColor2, dayOfWeekBgColor2, hourTextColor2, hourBgColor2, primaryBgColor2, secondaryBgColor2, todayHighlightColor2, lineColor2, dayOfWeekAlignment, calendarsToDisplay2, firstDayOfWeek2, useDoubleLineHeader2, hideDeclinedEvents2, alpha2, type2, blur2, weekNumberStandard, eventColorHighlightOption2, adjustEventTextColor2, autoAdvancingAtMidnight2, timeFilteringEnabled2, startHour2, endHour2, startMinute2, endMinute2, highlightTodayDayOfWeek2, todayDayOfWeekColor2, maximumAllDayEventLines2, daysPerPage2, eventTextColor2, eventDayTapAction2, emptyDayTapAction2, showWeekNumber2, overlappingEventsDisplay2, overlappingEventsThreshold2, showDates2, use24Hour2, drawBackgroundsOverSkin2, eventTextSize2, indentByOriginalStartTime2, timedEventAsAllDayCondition2, dimPastEvents2, filterDuplicateEvents2, blurBackgroundUri2, useCustomBackground2, eventDuration2, showTodayIcon2, showSettingsIcon2);
    }
    
    /**
     * Only some fields have getters; the rest are read through the public final fields.
     */
    public final int getStartHour() {
        return this.startHour;
    }
    
    public final String getCalendarsToDisplay() {
        return this.calendarsToDisplay;
    }
    
    public final int getStartMinute() {
        return this.startMinute;
    }
    
    public final int getEndMinute() {
        return this.endMinute;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Returns true for the same instance; otherwise the other object must be a WidgetSettings
        // with every field equal.
        if (this != o) {
            if (o instanceof WidgetSettings) {
                final WidgetSettings other = (WidgetSettings)o;
                // Ints and booleans compare with ==. The two strings go through
                // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals,
                // so a null and a non-null value are unequal.
                if (this.theme == other.theme && this.scheme == other.scheme && this.headerColor == other.headerColor && this.headerTextColor == other.headerTextColor && this.dayOfWeekTextColor == other.dayOfWeekTextColor && this.dayOfWeekBgColor == other.dayOfWeekBgColor && this.hourTextColor == other.hourTextColor && this.hourBgColor == other.hourBgColor && this.primaryBgColor == other.primaryBgColor && this.secondaryBgColor == other.secondaryBgColor && this.todayHighlightColor == other.todayHighlightColor && this.lineColor == other.lineColor && this.dayOfWeekAlignment == other.dayOfWeekAlignment && Intrinsics.areEqual(this.calendarsToDisplay, other.calendarsToDisplay) && this.firstDayOfWeek == other.firstDayOfWeek && this.useDoubleLineHeader == other.useDoubleLineHeader && this.hideDeclinedEvents == other.hideDeclinedEvents && this.alpha == other.alpha && this.type == other.type && this.blur == other.blur && this.weekNumberStandard == other.weekNumberStandard && this.eventColorHighlightOption == other.eventColorHighlightOption && this.adjustEventTextColor == other.adjustEventTextColor && this.autoAdvancingAtMidnight == other.autoAdvancingAtMidnight && this.timeFilteringEnabled == other.timeFilteringEnabled && this.startHour == other.startHour && this.endHour == other.endHour && this.startMinute == other.startMinute && this.endMinute == other.endMinute && this.highlightTodayDayOfWeek == other.highlightTodayDayOfWeek && this.todayDayOfWeekColor == other.todayDayOfWeekColor && this.maximumAllDayEventLines == other.maximumAllDayEventLines && this.daysPerPage == other.daysPerPage && this.eventTextColor == other.eventTextColor && this.eventDayTapAction == other.eventDayTapAction && this.emptyDayTapAction == other.emptyDayTapAction && this.showWeekNumber == other.showWeekNumber && this.overlappingEventsDisplay == other.overlappingEventsDisplay && this.overlappingEventsThreshold == other.overlappingEventsThreshold && this.showDates == other.showDates && this.use24Hour == other.use24Hour && this.drawBackgroundsOverSkin == other.drawBackgroundsOverSkin && this.eventTextSize == other.eventTextSize && this.indentByOriginalStartTime == other.indentByOriginalStartTime && this.timedEventAsAllDayCondition == other.timedEventAsAllDayCondition && this.dimPastEvents == other.dimPastEvents && this.filterDuplicateEvents == other.filterDuplicateEvents && Intrinsics.areEqual(this.blurBackgroundUri, other.blurBackgroundUri) && this.useCustomBackground == other.useCustomBackground && this.eventDuration == other.eventDuration && this.showTodayIcon == other.showTodayIcon && this.showSettingsIcon == other.showSettingsIcon) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int getSize() {
        // Satisfies SizedItem with daysPerPage, so the reported size is the number of days per
        // page, not a count of fields or events.
        return this.daysPerPage;
    }
    
    /**
     * Combines every field that equals compares, in constructor order, multiplying by 31 at each
     * step, so equal instances always hash equally. Ints enter as themselves, booleans as 1231 for
     * true and 1237 for false, the same values Boolean.hashCode uses, and strings as their
     * hashCode, or 0 when null. int overflow wraps without error.
     */
    @Override
    public final int hashCode() {
        // The literal 1237/1231/961 terms stand for the fixed showSideColumn, showSaturday, showSunday and startView values.
        int result = (((((((((((((((((((((((((((((((((((((((((((((((((((((this.theme * 31 + this.scheme) * 31 + this.headerColor) * 31 + this.headerTextColor) * 31 + this.dayOfWeekTextColor) * 31 + this.dayOfWeekBgColor) * 31 + this.hourTextColor) * 31 + this.hourBgColor) * 31 + this.primaryBgColor) * 31 + this.secondaryBgColor) * 31 + this.todayHighlightColor) * 31 + this.lineColor) * 31 + this.dayOfWeekAlignment) * 31 + ((this.calendarsToDisplay != null) ? this.calendarsToDisplay.hashCode() : 0)) * 31 + this.firstDayOfWeek) * 31 + 1237) * 31 + (this.useDoubleLineHeader ? 1231 : 1237)) * 31 + (this.hideDeclinedEvents ? 1231 : 1237)) * 31 + this.alpha) * 31 + 1231) * 31 + 1231) * 31 + this.type) * 31 + this.blur) * 31 + this.weekNumberStandard) * 961 + this.eventColorHighlightOption) * 31 + (this.adjustEventTextColor ? 1231 : 1237)) * 31 + (this.autoAdvancingAtMidnight ? 1231 : 1237)) * 31 + (this.timeFilteringEnabled ? 1231 : 1237)) * 31 + this.startHour) * 31 + this.endHour) * 31 + this.startMinute) * 31 + this.endMinute) * 31 + (this.highlightTodayDayOfWeek ? 1231 : 1237)) * 31 + this.todayDayOfWeekColor) * 31 + this.maximumAllDayEventLines) * 31 + this.daysPerPage) * 31 + this.eventTextColor) * 31 + this.eventDayTapAction) * 31 + this.emptyDayTapAction) * 31 + (this.showWeekNumber ? 1231 : 1237)) * 31 + this.overlappingEventsDisplay) * 31 + this.overlappingEventsThreshold) * 31 + (this.showDates ? 1231 : 1237)) * 31 + (this.use24Hour ? 1231 : 1237)) * 31 + (this.drawBackgroundsOverSkin ? 1231 : 1237)) * 31 + this.eventTextSize) * 31 + (this.indentByOriginalStartTime ? 1231 : 1237)) * 31 + this.timedEventAsAllDayCondition) * 31 + (this.dimPastEvents ? 1231 : 1237)) * 31 + (this.filterDuplicateEvents ? 1231 : 1237)) * 31 + ((this.blurBackgroundUri != null) ? this.blurBackgroundUri.hashCode() : 0)) * 31 + (this.useCustomBackground ? 1231 : 1237)) * 31 + this.eventDuration) * 31 + (this.showTodayIcon ? 1231 : 1237)) * 31;
        // The last field is added after the final multiply, so it is the only term not scaled by
        // 31.
        return result + (this.showSettingsIcon ? 1231 : 1237);
    }
    
    public final int getAlpha() {
        return this.alpha;
    }
    
    public final String getBlurBackgroundUri() {
        return this.blurBackgroundUri;
    }
    
    public final int getDaysPerPage() {
        return this.daysPerPage;
    }
    
    public final int getEndHour() {
        return this.endHour;
    }
    
    public final int getOverlappingEventsThreshold() {
        return this.overlappingEventsThreshold;
    }
    
    public final int getScheme() {
        return this.scheme;
    }
    
    @Override
    public final String toString() {
        // Writes every field as name=value in constructor order; showSideColumn, showSaturday,
        // showSunday and startView appear as fixed literals because no field holds them.
        return "DayAndWeekThemeVO(theme=" + this.theme + ", scheme=" + this.scheme + ", headerColor=" + this.headerColor + ", headerTextColor=" + this.headerTextColor + ", dayOfWeekTextColor=" + this.dayOfWeekTextColor + ", dayOfWeekBgColor=" + this.dayOfWeekBgColor + ", hourTextColor=" + this.hourTextColor + ", hourBgColor=" + this.hourBgColor + ", primaryBgColor=" + this.primaryBgColor + ", secondaryBgColor=" + this.secondaryBgColor + ", todayHighlightColor=" + this.todayHighlightColor + ", lineColor=" + this.lineColor + ", dayOfWeekAlignment=" + this.dayOfWeekAlignment + ", calendarsToDisplay=" + this.calendarsToDisplay + ", firstDayOfWeek=" + this.firstDayOfWeek + ", showSideColumn=false, useDoubleLineHeader=" + this.useDoubleLineHeader + ", hideDeclinedEvents=" + this.hideDeclinedEvents + ", alpha=" + this.alpha + ", showSaturday=true, showSunday=true, type=" + this.type + ", blur=" + this.blur + ", weekNumberStandard=" + this.weekNumberStandard + ", startView=0, eventColorHighlightOption=" + this.eventColorHighlightOption + ", adjustEventTextColor=" + this.adjustEventTextColor + ", autoAdvancingAtMidnight=" + this.autoAdvancingAtMidnight + ", timeFilteringEnabled=" + this.timeFilteringEnabled + ", startHour=" + this.startHour + ", endHour=" + this.endHour + ", startMinute=" + this.startMinute + ", endMinute=" + this.endMinute + ", highlightTodayDayOfWeek=" + this.highlightTodayDayOfWeek + ", todayDayOfWeekColor=" + this.todayDayOfWeekColor + ", maximumAllDayEventLines=" + this.maximumAllDayEventLines + ", daysPerPage=" + this.daysPerPage + ", eventTextColor=" + this.eventTextColor + ", eventDayTapAction=" + this.eventDayTapAction + ", emptyDayTapAction=" + this.emptyDayTapAction + ", showWeekNumber=" + this.showWeekNumber + ", overlappingEventsDisplay=" + this.overlappingEventsDisplay + ", overlappingEventsThreshold=" + this.overlappingEventsThreshold + ", showDates=" + this.showDates + ", use24Hour=" + this.use24Hour + ", drawBackgroundsOverSkin=" + this.drawBackgroundsOverSkin + ", eventTextSize=" + this.eventTextSize + ", indentByOriginalStartTime=" + this.indentByOriginalStartTime + ", timedEventAsAllDayCondition=" + this.timedEventAsAllDayCondition + ", dimPastEvents=" + this.dimPastEvents + ", filterDuplicateEvents=" + this.filterDuplicateEvents + ", blurBackgroundUri=" + this.blurBackgroundUri + ", useCustomBackground=" + this.useCustomBackground + ", eventDuration=" + this.eventDuration + ", showTodayIcon=" + this.showTodayIcon + ", showSettingsIcon=" + this.showSettingsIcon + ")";
    }
}
