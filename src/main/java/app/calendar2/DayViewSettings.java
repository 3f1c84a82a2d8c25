/*
 * Immutable set of drawing preferences: font scaling and text size, a condition for treating timed
 * events as all-day, several colour values as ints, and flags for colour adjustment, location
 * display and dimming past events. It implements SavePresetReference, which adds no members to
 * SettingsPreferences, so it can be passed wherever either type is expected. Two instances are
 * equal only when all eleven fields match, and hashCode combines the same fields in the same
 * order.
 */
package app.calendar2;

public final class DayViewSettings implements SavePresetReference {
    public final boolean useSystemFontScaling;
    public final int textSize;
    public final int timedEventAsAllDayCondition;
    public final int dayOfWeekTextColor;
    public final int hourTextColor;
    public final int hourBgColor;
    public final int primaryBgColor;
    public final int pastTimelineBgColor;
    public final boolean autoAdjustEventColor;
    public final boolean showLocation;
    public final boolean dimPastEvents;
    /**
     * Stores the arguments as given, with no range checks on textSize or the colour values, so
     * validation falls to callers.
     */
    public DayViewSettings(boolean useSystemFontScaling, int textSize, int timedEventAsAllDayCondition, int dayOfWeekTextColor, int hourTextColor, int hourBgColor, int primaryBgColor, int pastTimelineBgColor, boolean autoAdjustEventColor, boolean showLocation, boolean dimPastEvents) {
        this.useSystemFontScaling = useSystemFontScaling;
        this.textSize = textSize;
        this.timedEventAsAllDayCondition = timedEventAsAllDayCondition;
        this.dayOfWeekTextColor = dayOfWeekTextColor;
        this.hourTextColor = hourTextColor;
        this.hourBgColor = hourBgColor;
        this.primaryBgColor = primaryBgColor;
        this.pastTimelineBgColor = pastTimelineBgColor;
        this.autoAdjustEventColor = autoAdjustEventColor;
        this.showLocation = showLocation;
        this.dimPastEvents = dimPastEvents;
    }
    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof DayViewSettings)) return false;
        DayViewSettings c = (DayViewSettings) other;
        if(useSystemFontScaling != c.useSystemFontScaling) return false;
        if(textSize != c.textSize) return false;
        if(timedEventAsAllDayCondition != c.timedEventAsAllDayCondition) return false;
        if(dayOfWeekTextColor != c.dayOfWeekTextColor) return false;
        if(hourTextColor != c.hourTextColor) return false;
        if(hourBgColor != c.hourBgColor) return false;
        if(primaryBgColor != c.primaryBgColor) return false;
        if(pastTimelineBgColor != c.pastTimelineBgColor) return false;
        if(autoAdjustEventColor != c.autoAdjustEventColor) return false;
        if(showLocation != c.showLocation) return false;
        return dimPastEvents == c.dimPastEvents;
    }
    @Override
    public int hashCode() {
        // Booleans contribute 1231 or 1237, the values Boolean.hashCode uses, and ints are added
        // as they are, each step multiplied by 31; overflow simply wraps.
        int result = useSystemFontScaling ? 1231 : 1237;
        result = result * 31 + textSize;
        result = result * 31 + timedEventAsAllDayCondition;
        result = result * 31 + dayOfWeekTextColor;
        result = result * 31 + hourTextColor;
        result = result * 31 + hourBgColor;
        result = result * 31 + primaryBgColor;
        result = result * 31 + pastTimelineBgColor;
        result = result * 31 + (autoAdjustEventColor ? 1231 : 1237);
        result = result * 31 + (showLocation ? 1231 : 1237);
        return result * 31 + (dimPastEvents ? 1231 : 1237);
    }
    @Override
    public String toString() {
        // The printed name is DayAndWeekDrawingSettingsPreferences, not the class name, so any
        // code matching this text must use that label.
        return "DayAndWeekDrawingSettingsPreferences(useSystemFontScaling=" + useSystemFontScaling + ", textSize=" + textSize + ", timedEventAsAllDayCondition=" + timedEventAsAllDayCondition + ", dayOfWeekTextColor=" + dayOfWeekTextColor + ", hourTextColor=" + hourTextColor + ", hourBgColor=" + hourBgColor + ", primaryBgColor=" + primaryBgColor + ", pastTimelineBgColor=" + pastTimelineBgColor + ", autoAdjustEventColor=" + autoAdjustEventColor + ", showLocation=" + showLocation + ", dimPastEvents=" + dimPastEvents + ")";
    }
}
